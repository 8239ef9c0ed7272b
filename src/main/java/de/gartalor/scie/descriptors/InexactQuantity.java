package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Quantity that is only given by a language quantifier, e.g. "many".
 * @generated */
public class InexactQuantity extends Quantity {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(InexactQuantity.class);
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
  protected InexactQuantity() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public InexactQuantity(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   */
  public InexactQuantity(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */  
  public InexactQuantity(JCas jcas, int begin, int end) {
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
  //* Feature: quantifier

  /** getter for quantifier - gets the language quantifier that states the quantity
   * @generated
   * @return value of the feature 
   */
  public LanguageQuantifier getQuantifier() {
    if (InexactQuantity_Type.featOkTst && ((InexactQuantity_Type)jcasType).casFeat_quantifier == null)
      jcasType.jcas.throwFeatMissing("quantifier", "de.gartalor.scie.descriptors.InexactQuantity");
    return (LanguageQuantifier)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((InexactQuantity_Type)jcasType).casFeatCode_quantifier)));}
    
  /** setter for quantifier - sets the language quantifier that states the quantity
   * @generated
   * @param v value to set into the feature 
   */
  public void setQuantifier(LanguageQuantifier v) {
    if (InexactQuantity_Type.featOkTst && ((InexactQuantity_Type)jcasType).casFeat_quantifier == null)
      jcasType.jcas.throwFeatMissing("quantifier", "de.gartalor.scie.descriptors.InexactQuantity");
    jcasType.ll_cas.ll_setRefValue(addr, ((InexactQuantity_Type)jcasType).casFeatCode_quantifier, jcasType.ll_cas.ll_getFSRef(v));}    
  }
