package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** class of Result: if it's of a statistical significance
 * @generated */
public class Significance extends OntologyReference {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Significance.class);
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
  protected Significance() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Significance(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Significance(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */
  public Significance(JCas jcas, int begin, int end) {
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
  //* Feature: isSignificant

  /** getter for isSignificant - gets true if type of result is of statistical significance
   * @generated
   * @return value of the feature 
   */
  public boolean getIsSignificant() {
    if (Significance_Type.featOkTst && ((Significance_Type)jcasType).casFeat_isSignificant == null)
      jcasType.jcas.throwFeatMissing("isSignificant", "de.gartalor.scie.descriptors.Significance");
    return jcasType.ll_cas.ll_getBooleanValue(addr, ((Significance_Type)jcasType).casFeatCode_isSignificant);}
    
  /** setter for isSignificant - sets true if type of result is of statistical significance 
   * @generated
   * @param v value to set into the feature 
   */
  public void setIsSignificant(boolean v) {
    if (Significance_Type.featOkTst && ((Significance_Type)jcasType).casFeat_isSignificant == null)
      jcasType.jcas.throwFeatMissing("isSignificant", "de.gartalor.scie.descriptors.Significance");
    jcasType.ll_cas.ll_setBooleanValue(addr, ((Significance_Type)jcasType).casFeatCode_isSignificant, v);}    
  }
