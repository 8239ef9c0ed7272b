package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Drug extends OntologyReference {
  /** @generated
   * @ordered 
   */
  @Override
  public int getTypeIndexID() {return typeIndexID;}
 
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Drug.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Drug() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Drug(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Drug(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Drug(JCas jcas, int begin, int end) {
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
  //* Feature: isAnesthetic

  /** getter for isAnesthetic - gets 
   * @generated
   * @return value of the feature 
   */
  public boolean getIsAnesthetic() {
    if (Drug_Type.featOkTst && ((Drug_Type)jcasType).casFeat_isAnesthetic == null)
      jcasType.jcas.throwFeatMissing("isAnesthetic", "de.gartalor.scie.descriptors.Drug");
    return jcasType.ll_cas.ll_getBooleanValue(addr, ((Drug_Type)jcasType).casFeatCode_isAnesthetic);}
    
  /** setter for isAnesthetic - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setIsAnesthetic(boolean v) {
    if (Drug_Type.featOkTst && ((Drug_Type)jcasType).casFeat_isAnesthetic == null)
      jcasType.jcas.throwFeatMissing("isAnesthetic", "de.gartalor.scie.descriptors.Drug");
    jcasType.ll_cas.ll_setBooleanValue(addr, ((Drug_Type)jcasType).casFeatCode_isAnesthetic, v);}    
}
