package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Text block that is taken as a section header.
 * @generated */
public class Header extends org.apache.uima.jcas.tcas.Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Header.class);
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
  protected Header() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Header(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   */
  public Header(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */  
  public Header(JCas jcas, int begin, int end) {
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
  //* Feature: confidence

  /** getter for confidence - gets probability that the block is a header
   * @generated
   * @return value of the feature 
   */
  public double getConfidence() {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_confidence == null)
      jcasType.jcas.throwFeatMissing("confidence", "de.gartalor.scie.descriptors.Header");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Header_Type)jcasType).casFeatCode_confidence);}
    
  /** setter for confidence - sets probability that the block is a header
   * @generated
   * @param v value to set into the feature 
   */
  public void setConfidence(double v) {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_confidence == null)
      jcasType.jcas.throwFeatMissing("confidence", "de.gartalor.scie.descriptors.Header");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Header_Type)jcasType).casFeatCode_confidence, v);}         
 
    
  //*--------------*
  //* Feature: normalizedTitle

  /** getter for normalizedTitle - gets normalized section title taken from the header keywords, may be null
   * @generated
   * @return value of the feature 
   */
  public String getNormalizedTitle() {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_normalizedTitle == null)
      jcasType.jcas.throwFeatMissing("normalizedTitle", "de.gartalor.scie.descriptors.Header");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Header_Type)jcasType).casFeatCode_normalizedTitle);}
    
  /** setter for normalizedTitle - sets normalized section title taken from the header keywords, may be null
   * @generated
   * @param v value to set into the feature 
   */
  public void setNormalizedTitle(String v) {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_normalizedTitle == null)
      jcasType.jcas.throwFeatMissing("normalizedTitle", "de.gartalor.scie.descriptors.Header");
    jcasType.ll_cas.ll_setStringValue(addr, ((Header_Type)jcasType).casFeatCode_normalizedTitle, v);}    
  }
