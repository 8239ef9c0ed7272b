package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Age given as a time span, e.g. "8 weeks old".
 * @generated */
public class ExactAge extends Age {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(ExactAge.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected ExactAge() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public ExactAge(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   */
  public ExactAge(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */  
  public ExactAge(JCas jcas, int begin, int end) {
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
  //* Feature: time

  /** getter for time - gets the time span that states the age
   * @generated
   * @return value of the feature 
   */
  public Time getTime() {
    if (ExactAge_Type.featOkTst && ((ExactAge_Type)jcasType).casFeat_time == null)
      jcasType.jcas.throwFeatMissing("time", "de.gartalor.scie.descriptors.ExactAge");
    return (Time)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((ExactAge_Type)jcasType).casFeatCode_time)));}
    
  /** setter for time - sets the time span that states the age
   * @generated
   * @param v value to set into the feature 
   */
  public void setTime(Time v) {
    if (ExactAge_Type.featOkTst && ((ExactAge_Type)jcasType).casFeat_time == null)
      jcasType.jcas.throwFeatMissing("time", "de.gartalor.scie.descriptors.ExactAge");
    jcasType.ll_cas.ll_setRefValue(addr, ((ExactAge_Type)jcasType).casFeatCode_time, jcasType.ll_cas.ll_getFSRef(v));}    
  }
