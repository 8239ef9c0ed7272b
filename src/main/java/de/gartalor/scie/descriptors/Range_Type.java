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
public class Range_Type extends Quantity_Type {

  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (Range_Type.this.useExistingInstance) {
          // Return eq fs instance if already created, otherwise create and register it
          FeatureStructure fs = Range_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Range(addr, Range_Type.this);
            Range_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else {
          return new Range(addr, Range_Type.this);
        }
      }
    };

  /** @generated 
   * @return index of the type  
   */
  public static final int typeIndexID = Range.typeIndexID;

  /** @generated */
  public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Range");
 
  /** @generated */
   final Feature casFeat_lowVal;
   /** @generated */
   final int     casFeatCode_lowVal;
   /** getter for lowVal - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getLowVal(int addr) {
    if (featOkTst && casFeat_lowVal == null)
      jcas.throwFeatMissing("lowVal", "de.gartalor.scie.descriptors.Range");
    return ll_cas.ll_getRefValue(addr, casFeatCode_lowVal);
  }
  /** setter for lowVal - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setLowVal(int addr, int v) {
    if (featOkTst && casFeat_lowVal == null)
      jcas.throwFeatMissing("lowVal", "de.gartalor.scie.descriptors.Range");
    ll_cas.ll_setRefValue(addr, casFeatCode_lowVal, v);}
    
  
 
  /** @generated */
   final Feature casFeat_highVal;
   /** @generated */
   final int     casFeatCode_highVal;
   /** getter for highVal - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getHighVal(int addr) {
    if (featOkTst && casFeat_highVal == null)
      jcas.throwFeatMissing("highVal", "de.gartalor.scie.descriptors.Range");
    return ll_cas.ll_getRefValue(addr, casFeatCode_highVal);
  }
  /** setter for highVal - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setHighVal(int addr, int v) {
    if (featOkTst && casFeat_highVal == null)
      jcas.throwFeatMissing("highVal", "de.gartalor.scie.descriptors.Range");
    ll_cas.ll_setRefValue(addr, casFeatCode_highVal, v);}
    
  

  /** initialize variables to correspond with Cas Type and Features
	* @generated 
	* @param jcas JCas
	* @param casType Type 
	*/
  public Range_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_lowVal = jcas.getRequiredFeatureDE(casType, "lowVal", "de.gartalor.scie.descriptors.Number", featOkTst);
    casFeatCode_lowVal  = (null == casFeat_lowVal) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_lowVal).getCode();

 
    casFeat_highVal = jcas.getRequiredFeatureDE(casType, "highVal", "de.gartalor.scie.descriptors.Number", featOkTst);
    casFeatCode_highVal  = (null == casFeat_highVal) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_highVal).getCode();

  }
}
