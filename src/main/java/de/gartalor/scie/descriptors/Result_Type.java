package de.gartalor.scie.descriptors;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/**
 * @generated */
public class Result_Type extends Aggregated_Type {

  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (Result_Type.this.useExistingInstance) {
          // Return eq fs instance if already created, otherwise create and register it
          FeatureStructure fs = Result_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Result(addr, Result_Type.this);
            Result_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else {
          return new Result(addr, Result_Type.this);
        }
      }
    };

  /** @generated 
   * @return index of the type  
   */
  public static final int typeIndexID = Result.typeIndexID;

  /** @generated */
  public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Result");
 
  /** @generated */
   final Feature casFeat_InvestigationMethods;
   /** @generated */
   final int     casFeatCode_InvestigationMethods;
   /** getter for InvestigationMethods - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getInvestigationMethods(int addr) {
    if (featOkTst && casFeat_InvestigationMethods == null)
      jcas.throwFeatMissing("InvestigationMethods", "de.gartalor.scie.descriptors.Result");
    return ll_cas.ll_getRefValue(addr, casFeatCode_InvestigationMethods);
  }
  /** setter for InvestigationMethods - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setInvestigationMethods(int addr, int v) {
    if (featOkTst && casFeat_InvestigationMethods == null)
      jcas.throwFeatMissing("InvestigationMethods", "de.gartalor.scie.descriptors.Result");
    ll_cas.ll_setRefValue(addr, casFeatCode_InvestigationMethods, v);}
    
  
 
  /** @generated */
   final Feature casFeat_PValue;
   /** @generated */
   final int     casFeatCode_PValue;
   /** getter for PValue - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getPValue(int addr) {
    if (featOkTst && casFeat_PValue == null)
      jcas.throwFeatMissing("PValue", "de.gartalor.scie.descriptors.Result");
    return ll_cas.ll_getRefValue(addr, casFeatCode_PValue);
  }
  /** setter for PValue - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setPValue(int addr, int v) {
    if (featOkTst && casFeat_PValue == null)
      jcas.throwFeatMissing("PValue", "de.gartalor.scie.descriptors.Result");
    ll_cas.ll_setRefValue(addr, casFeatCode_PValue, v);}
    
  
 
  /** @generated */
   final Feature casFeat_Significance;
   /** @generated */
   final int     casFeatCode_Significance;
   /** getter for Significance - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getSignificance(int addr) {
    if (featOkTst && casFeat_Significance == null)
      jcas.throwFeatMissing("Significance", "de.gartalor.scie.descriptors.Result");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Significance);
  }
  /** setter for Significance - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setSignificance(int addr, int v) {
    if (featOkTst && casFeat_Significance == null)
      jcas.throwFeatMissing("Significance", "de.gartalor.scie.descriptors.Result");
    ll_cas.ll_setRefValue(addr, casFeatCode_Significance, v);}
    
  
 
  /** @generated */
   final Feature casFeat_Trend;
   /** @generated */
   final int     casFeatCode_Trend;
   /** getter for Trend - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getTrend(int addr) {
    if (featOkTst && casFeat_Trend == null)
      jcas.throwFeatMissing("Trend", "de.gartalor.scie.descriptors.Result");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Trend);
  }
  /** setter for Trend - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setTrend(int addr, int v) {
    if (featOkTst && casFeat_Trend == null)
      jcas.throwFeatMissing("Trend", "de.gartalor.scie.descriptors.Result");
    ll_cas.ll_setRefValue(addr, casFeatCode_Trend, v);}
    
  

  /** initialize variables to correspond with Cas Type and Features
	* @generated 
	* @param jcas JCas
	* @param casType Type 
	*/
  public Result_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_InvestigationMethods = jcas.getRequiredFeatureDE(casType, "InvestigationMethods", "de.gartalor.scie.descriptors.InvestigationMethods", featOkTst);
    casFeatCode_InvestigationMethods  = (null == casFeat_InvestigationMethods) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_InvestigationMethods).getCode();

 
    casFeat_PValue = jcas.getRequiredFeatureDE(casType, "PValue", "de.gartalor.scie.descriptors.PValue", featOkTst);
    casFeatCode_PValue  = (null == casFeat_PValue) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_PValue).getCode();

 
    casFeat_Significance = jcas.getRequiredFeatureDE(casType, "Significance", "de.gartalor.scie.descriptors.Significance", featOkTst);
    casFeatCode_Significance  = (null == casFeat_Significance) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Significance).getCode();

 
    casFeat_Trend = jcas.getRequiredFeatureDE(casType, "Trend", "de.gartalor.scie.descriptors.Trend", featOkTst);
    casFeatCode_Trend  = (null == casFeat_Trend) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Trend).getCode();

  }
}
