package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Duration extends Annotation {
  /** @generated
   * @ordered 
   */
  @Override
  public int getTypeIndexID() {return typeIndexID;}
 
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Duration.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Duration() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Duration(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Duration(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Duration(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: Time

  /** getter for Time - gets 
   * @generated
   * @return value of the feature 
   */
  public Time getTime() {
    if (Duration_Type.featOkTst && ((Duration_Type)jcasType).casFeat_Time == null)
      jcasType.jcas.throwFeatMissing("Time", "de.gartalor.scie.descriptors.Duration");
    return (Time)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Duration_Type)jcasType).casFeatCode_Time)));}
    
  /** setter for Time - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setTime(Time v) {
    if (Duration_Type.featOkTst && ((Duration_Type)jcasType).casFeat_Time == null)
      jcasType.jcas.throwFeatMissing("Time", "de.gartalor.scie.descriptors.Duration");
    jcasType.ll_cas.ll_setRefValue(addr, ((Duration_Type)jcasType).casFeatCode_Time, jcasType.ll_cas.ll_getFSRef(v));}    
  }
