package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class IsIn extends Aggregated {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(IsIn.class);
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
  protected IsIn() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public IsIn(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   */
  public IsIn(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA 
  */  
  public IsIn(JCas jcas, int begin, int end) {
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
  //* Feature: subject

  /** getter for subject - gets 
   * @generated
   * @return value of the feature 
   */
  public City getSubject() {
    if (IsIn_Type.featOkTst && ((IsIn_Type)jcasType).casFeat_subject == null)
      jcasType.jcas.throwFeatMissing("subject", "de.gartalor.scie.descriptors.IsIn");
    return (City)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((IsIn_Type)jcasType).casFeatCode_subject)));}
    
  /** setter for subject - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setSubject(City v) {
    if (IsIn_Type.featOkTst && ((IsIn_Type)jcasType).casFeat_subject == null)
      jcasType.jcas.throwFeatMissing("subject", "de.gartalor.scie.descriptors.IsIn");
    jcasType.ll_cas.ll_setRefValue(addr, ((IsIn_Type)jcasType).casFeatCode_subject, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: object

  /** getter for object - gets 
   * @generated
   * @return value of the feature 
   */
  public Country getObject() {
    if (IsIn_Type.featOkTst && ((IsIn_Type)jcasType).casFeat_object == null)
      jcasType.jcas.throwFeatMissing("object", "de.gartalor.scie.descriptors.IsIn");
    return (Country)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((IsIn_Type)jcasType).casFeatCode_object)));}
    
  /** setter for object - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setObject(Country v) {
    if (IsIn_Type.featOkTst && ((IsIn_Type)jcasType).casFeat_object == null)
      jcasType.jcas.throwFeatMissing("object", "de.gartalor.scie.descriptors.IsIn");
    jcasType.ll_cas.ll_setRefValue(addr, ((IsIn_Type)jcasType).casFeatCode_object, jcasType.ll_cas.ll_getFSRef(v));}    
  }
