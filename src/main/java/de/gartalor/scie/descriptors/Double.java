package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Double Type
 * @generated */
public class Double extends Number {
  /** @generated
   * @ordered 
   */
  @Override
  public int getTypeIndexID() {return typeIndexID;}
 
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Double.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Double() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Double(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Double(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Double(JCas jcas, int begin, int end) {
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
  //* Feature: value

  /** getter for value - gets 
   * @generated
   * @return value of the feature 
   */
  public double getValue() {
    if (Double_Type.featOkTst && ((Double_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.Double");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Double_Type)jcasType).casFeatCode_value);}
    
  /** setter for value - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setValue(double v) {
    if (Double_Type.featOkTst && ((Double_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.Double");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Double_Type)jcasType).casFeatCode_value, v);}    
}
