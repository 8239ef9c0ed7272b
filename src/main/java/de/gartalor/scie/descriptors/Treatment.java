package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Represents a Treatment of a Group/Animal
 * @generated */
public class Treatment extends Aggregated {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Treatment.class);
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
  protected Treatment() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Treatment(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Treatment(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Treatment(JCas jcas, int begin, int end) {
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
  //* Feature: Drug

  /** getter for Drug - gets The drug which is described in the treatment
   * @generated
   * @return value of the feature 
   */
  public Drug getDrug() {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_Drug == null)
      jcasType.jcas.throwFeatMissing("Drug", "de.gartalor.scie.descriptors.Treatment");
    return (Drug)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_Drug)));}
    
  /** setter for Drug - sets The drug which is described in the treatment 
   * @generated
   * @param v value to set into the feature 
   */
  public void setDrug(Drug v) {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_Drug == null)
      jcasType.jcas.throwFeatMissing("Drug", "de.gartalor.scie.descriptors.Treatment");
    jcasType.ll_cas.ll_setRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_Drug, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: Dose

  /** getter for Dose - gets The Dose of the drug which is described in the treatment, including unit.
   * @generated
   * @return value of the feature 
   */
  public Dose getDose() {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_Dose == null)
      jcasType.jcas.throwFeatMissing("Dose", "de.gartalor.scie.descriptors.Treatment");
    return (Dose)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_Dose)));}
    
  /** setter for Dose - sets The Dose of the drug which is described in the treatment, including unit. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setDose(Dose v) {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_Dose == null)
      jcasType.jcas.throwFeatMissing("Dose", "de.gartalor.scie.descriptors.Treatment");
    jcasType.ll_cas.ll_setRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_Dose, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: Delivery

  /** getter for Delivery - gets The Delivery which has given the dose.
   * @generated
   * @return value of the feature 
   */
  public Delivery getDelivery() {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_Delivery == null)
      jcasType.jcas.throwFeatMissing("Delivery", "de.gartalor.scie.descriptors.Treatment");
    return (Delivery)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_Delivery)));}
    
  /** setter for Delivery - sets The Delivery which has given the dose. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setDelivery(Delivery v) {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_Delivery == null)
      jcasType.jcas.throwFeatMissing("Delivery", "de.gartalor.scie.descriptors.Treatment");
    jcasType.ll_cas.ll_setRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_Delivery, jcasType.ll_cas.ll_getFSRef(v));}    
  }
