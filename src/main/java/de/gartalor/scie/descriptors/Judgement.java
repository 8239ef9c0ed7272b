package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Judgement extends Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Judgement.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Judgement() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Judgement(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   */
  public Judgement(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA 
  */  
  public Judgement(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** 
   * <!-- begin-user-doc -->
   * Write your own initialization here
   * <!-- end-user-doc -->
   *
   * @generated modifiable 
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: isPositiv

  /** getter for isPositiv - gets 
   * @generated
   * @return value of the feature 
   */
  public boolean getIsPositiv() {
    if (Judgement_Type.featOkTst && ((Judgement_Type)jcasType).casFeat_isPositiv == null)
      jcasType.jcas.throwFeatMissing("isPositiv", "de.gartalor.scie.descriptors.Judgement");
    return jcasType.ll_cas.ll_getBooleanValue(addr, ((Judgement_Type)jcasType).casFeatCode_isPositiv);}
    
  /** setter for isPositiv - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setIsPositiv(boolean v) {
    if (Judgement_Type.featOkTst && ((Judgement_Type)jcasType).casFeat_isPositiv == null)
      jcasType.jcas.throwFeatMissing("isPositiv", "de.gartalor.scie.descriptors.Judgement");
    jcasType.ll_cas.ll_setBooleanValue(addr, ((Judgement_Type)jcasType).casFeatCode_isPositiv, v);}    
   
    
  //*--------------*
  //* Feature: isNegative

  /** getter for isNegative - gets 
   * @generated
   * @return value of the feature 
   */
  public boolean getIsNegative() {
    if (Judgement_Type.featOkTst && ((Judgement_Type)jcasType).casFeat_isNegative == null)
      jcasType.jcas.throwFeatMissing("isNegative", "de.gartalor.scie.descriptors.Judgement");
    return jcasType.ll_cas.ll_getBooleanValue(addr, ((Judgement_Type)jcasType).casFeatCode_isNegative);}
    
  /** setter for isNegative - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setIsNegative(boolean v) {
    if (Judgement_Type.featOkTst && ((Judgement_Type)jcasType).casFeat_isNegative == null)
      jcasType.jcas.throwFeatMissing("isNegative", "de.gartalor.scie.descriptors.Judgement");
    jcasType.ll_cas.ll_setBooleanValue(addr, ((Judgement_Type)jcasType).casFeatCode_isNegative, v);}    
   
    
  //*--------------*
  //* Feature: isNeutral

  /** getter for isNeutral - gets 
   * @generated
   * @return value of the feature 
   */
  public boolean getIsNeutral() {
    if (Judgement_Type.featOkTst && ((Judgement_Type)jcasType).casFeat_isNeutral == null)
      jcasType.jcas.throwFeatMissing("isNeutral", "de.gartalor.scie.descriptors.Judgement");
    return jcasType.ll_cas.ll_getBooleanValue(addr, ((Judgement_Type)jcasType).casFeatCode_isNeutral);}
    
  /** setter for isNeutral - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setIsNeutral(boolean v) {
    if (Judgement_Type.featOkTst && ((Judgement_Type)jcasType).casFeat_isNeutral == null)
      jcasType.jcas.throwFeatMissing("isNeutral", "de.gartalor.scie.descriptors.Judgement");
    jcasType.ll_cas.ll_setBooleanValue(addr, ((Judgement_Type)jcasType).casFeatCode_isNeutral, v);}    
  }
