package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Text block annotation for font size feature encoding.
 * @generated */
public class TextBlock extends org.apache.uima.jcas.tcas.Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(TextBlock.class);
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
  protected TextBlock() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public TextBlock(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public TextBlock(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public TextBlock(JCas jcas, int begin, int end) {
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
  //* Feature: relativeFontSize

  /** getter for relativeFontSize - gets relative font size of text block
   * @generated
   * @return value of the feature 
   */
  public double getRelativeFontSize() {
    if (TextBlock_Type.featOkTst && ((TextBlock_Type)jcasType).casFeat_relativeFontSize == null)
      jcasType.jcas.throwFeatMissing("relativeFontSize", "de.gartalor.scie.descriptors.TextBlock");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((TextBlock_Type)jcasType).casFeatCode_relativeFontSize);}
    
  /** setter for relativeFontSize - sets relative font size of text block 
   * @generated
   * @param v value to set into the feature 
   */
  public void setRelativeFontSize(double v) {
    if (TextBlock_Type.featOkTst && ((TextBlock_Type)jcasType).casFeat_relativeFontSize == null)
      jcasType.jcas.throwFeatMissing("relativeFontSize", "de.gartalor.scie.descriptors.TextBlock");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((TextBlock_Type)jcasType).casFeatCode_relativeFontSize, v);}    
  }
