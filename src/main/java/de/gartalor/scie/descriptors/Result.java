package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** element specifying a single observation entity e.g. used to determine the two-fold maximum significance level; the result specifies: * statistical measurement: type of the statistical measurement, its significance and the information whether it's a trend. * non-existing PValue means: no information about statistical significance is available
 * @generated */
public class Result extends Aggregated {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Result.class);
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
  protected Result() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Result(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Result(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */
  public Result(JCas jcas, int begin, int end) {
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
  //* Feature: InvestigationMethods

  /** getter for InvestigationMethods - gets 
   * @generated
   * @return value of the feature 
   */
  public InvestigationMethods getInvestigationMethods() {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_InvestigationMethods == null)
      jcasType.jcas.throwFeatMissing("InvestigationMethods", "de.gartalor.scie.descriptors.Result");
    return (InvestigationMethods)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Result_Type)jcasType).casFeatCode_InvestigationMethods)));}
    
  /** setter for InvestigationMethods - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setInvestigationMethods(InvestigationMethods v) {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_InvestigationMethods == null)
      jcasType.jcas.throwFeatMissing("InvestigationMethods", "de.gartalor.scie.descriptors.Result");
    jcasType.ll_cas.ll_setRefValue(addr, ((Result_Type)jcasType).casFeatCode_InvestigationMethods, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: PValue

  /** getter for PValue - gets 
   * @generated
   * @return value of the feature 
   */
  public PValue getPValue() {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_PValue == null)
      jcasType.jcas.throwFeatMissing("PValue", "de.gartalor.scie.descriptors.Result");
    return (PValue)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Result_Type)jcasType).casFeatCode_PValue)));}
    
  /** setter for PValue - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setPValue(PValue v) {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_PValue == null)
      jcasType.jcas.throwFeatMissing("PValue", "de.gartalor.scie.descriptors.Result");
    jcasType.ll_cas.ll_setRefValue(addr, ((Result_Type)jcasType).casFeatCode_PValue, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: Significance

  /** getter for Significance - gets 
   * @generated
   * @return value of the feature 
   */
  public Significance getSignificance() {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_Significance == null)
      jcasType.jcas.throwFeatMissing("Significance", "de.gartalor.scie.descriptors.Result");
    return (Significance)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Result_Type)jcasType).casFeatCode_Significance)));}
    
  /** setter for Significance - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setSignificance(Significance v) {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_Significance == null)
      jcasType.jcas.throwFeatMissing("Significance", "de.gartalor.scie.descriptors.Result");
    jcasType.ll_cas.ll_setRefValue(addr, ((Result_Type)jcasType).casFeatCode_Significance, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: Trend

  /** getter for Trend - gets 
   * @generated
   * @return value of the feature 
   */
  public Trend getTrend() {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_Trend == null)
      jcasType.jcas.throwFeatMissing("Trend", "de.gartalor.scie.descriptors.Result");
    return (Trend)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Result_Type)jcasType).casFeatCode_Trend)));}
    
  /** setter for Trend - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setTrend(Trend v) {
    if (Result_Type.featOkTst && ((Result_Type)jcasType).casFeat_Trend == null)
      jcasType.jcas.throwFeatMissing("Trend", "de.gartalor.scie.descriptors.Result");
    jcasType.ll_cas.ll_setRefValue(addr, ((Result_Type)jcasType).casFeatCode_Trend, jcasType.ll_cas.ll_getFSRef(v));}    
  }
