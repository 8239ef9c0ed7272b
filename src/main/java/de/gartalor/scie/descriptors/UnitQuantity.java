package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class UnitQuantity extends Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(UnitQuantity.class);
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
  protected UnitQuantity() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public UnitQuantity(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public UnitQuantity(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public UnitQuantity(JCas jcas, int begin, int end) {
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
  //* Feature: UnitName

  /** getter for UnitName - gets 
   * @generated
   * @return value of the feature 
   */
  public String getUnitName() {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_UnitName == null)
      jcasType.jcas.throwFeatMissing("UnitName", "de.gartalor.scie.descriptors.UnitQuantity");
    return jcasType.ll_cas.ll_getStringValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_UnitName);
  }
    
  /** setter for UnitName - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setUnitName(String v) {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_UnitName == null)
      jcasType.jcas.throwFeatMissing("UnitName", "de.gartalor.scie.descriptors.UnitQuantity");
    jcasType.ll_cas.ll_setStringValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_UnitName, v);}    
   
    
  //*--------------*
  //* Feature: value

  /** getter for value - gets 
   * @generated
   * @return value of the feature 
   */
  public Quantity getValue() {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.UnitQuantity");
    return (Quantity)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_value)));}
    
  /** setter for value - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setValue(Quantity v) {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.UnitQuantity");
    jcasType.ll_cas.ll_setRefValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_value, jcasType.ll_cas.ll_getFSRef(v));}    
  }
