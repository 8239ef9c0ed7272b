package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Words that act as quantifier but cannot be resolved to a specific quantity. For example: many, some, ... 
 * @generated */
public class LanguageQuantifier extends OntologyReference {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(LanguageQuantifier.class);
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
  @SuppressWarnings ("unused")
  protected LanguageQuantifier() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public LanguageQuantifier(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public LanguageQuantifier(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */
  public LanguageQuantifier(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  @SuppressWarnings ("unused")
  private void readObject() {}
     
 
    
  //*--------------*
  //* Feature: normalizedName

  /** getter for normalizedName
   * @generated
   * @return value of the feature 
   */
  public String getNormalizedName() {
    if (LanguageQuantifier_Type.featOkTst && ((LanguageQuantifier_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.LanguageQuantifier");
    return jcasType.ll_cas.ll_getStringValue(addr, ((LanguageQuantifier_Type)jcasType).casFeatCode_normalizedName);}
    
  /** setter for normalizedName
   * @generated
   * @param v value to set into the feature 
   */
  public void setNormalizedName(String v) {
    if (LanguageQuantifier_Type.featOkTst && ((LanguageQuantifier_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.LanguageQuantifier");
    jcasType.ll_cas.ll_setStringValue(addr, ((LanguageQuantifier_Type)jcasType).casFeatCode_normalizedName, v);}    
  }
