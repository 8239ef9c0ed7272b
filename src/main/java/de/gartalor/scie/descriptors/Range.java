package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class Range extends Quantity {

  /**
   * @see JCasRegistry
   */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(Range.class);
  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;
  /** 
   * @return type TypeIndexID same as type - implement TOP interface
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
  //*--------------*
  //* Feature Loader
 
  /** Never called.  Disable default constructor
   */
  protected Range() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level FeatureStructure reference
   * @param type the type of this FeatureStructure 
   */
  public Range(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  public Range(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  public Range(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /**
   * Hook for custom initialization; does nothing by default.
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: lowVal

  /** getter for lowVal - gets 
   * @generated
   * @return value of the feature 
   */
  public Number getLowVal() {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_lowVal == null)
      jcasType.jcas.throwFeatMissing("lowVal", "de.gartalor.scie.descriptors.Range");
    return (Number)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Range_Type)jcasType).casFeatCode_lowVal)));}
    
  /** setter for lowVal - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setLowVal(Number v) {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_lowVal == null)
      jcasType.jcas.throwFeatMissing("lowVal", "de.gartalor.scie.descriptors.Range");
    jcasType.ll_cas.ll_setRefValue(addr, ((Range_Type)jcasType).casFeatCode_lowVal, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: highVal

  /** getter for highVal - gets 
   * @generated
   * @return value of the feature 
   */
  public Number getHighVal() {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_highVal == null)
      jcasType.jcas.throwFeatMissing("highVal", "de.gartalor.scie.descriptors.Range");
    return (Number)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Range_Type)jcasType).casFeatCode_highVal)));}
    
  /** setter for highVal - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setHighVal(Number v) {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_highVal == null)
      jcasType.jcas.throwFeatMissing("highVal", "de.gartalor.scie.descriptors.Range");
    jcasType.ll_cas.ll_setRefValue(addr, ((Range_Type)jcasType).casFeatCode_highVal, jcasType.ll_cas.ll_getFSRef(v));}    
  }
