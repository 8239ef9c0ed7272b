package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class PValue extends Annotation {

  /**
   * @see JCasRegistry
   */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(PValue.class);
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
  protected PValue() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level FeatureStructure reference
   * @param type the type of this FeatureStructure 
   */
  public PValue(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  public PValue(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  public PValue(JCas jcas, int begin, int end) {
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
  //* Feature: value

  /** getter for value - gets 
   * @generated
   * @return value of the feature 
   */
  public Double getValue() {
    if (PValue_Type.featOkTst && ((PValue_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.PValue");
    return (Double)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((PValue_Type)jcasType).casFeatCode_value)));}
    
  /** setter for value - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setValue(Double v) {
    if (PValue_Type.featOkTst && ((PValue_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.PValue");
    jcasType.ll_cas.ll_setRefValue(addr, ((PValue_Type)jcasType).casFeatCode_value, jcasType.ll_cas.ll_getFSRef(v));}    
  }
