package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Trend extends OntologyReference {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Trend.class);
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
  protected Trend() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Trend(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Trend(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Trend(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc --> Write your own initialization here <!-- end-user-doc -->
  *
  * @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: normalizedName

  /** getter for normalizedName - gets 
   * @generated
   * @return value of the feature 
   */
  public String getNormalizedName() {
    if (Trend_Type.featOkTst && ((Trend_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.Trend");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Trend_Type)jcasType).casFeatCode_normalizedName);
  }
    
  /** setter for normalizedName - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setNormalizedName(String v) {
    if (Trend_Type.featOkTst && ((Trend_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.Trend");
    jcasType.ll_cas.ll_setStringValue(addr, ((Trend_Type)jcasType).casFeatCode_normalizedName, v);}    
  }
