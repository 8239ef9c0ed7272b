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
public class Weight_Type extends UnitQuantity_Type {

  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /** @generated */
  private final FSGenerator fsGenerator = new FSGenerator() {
    @Override
    @SuppressWarnings("deprecation")
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (Weight_Type.this.useExistingInstance) {
        FeatureStructure fs = Weight_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new Weight(addr, Weight_Type.this);
          Weight_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      } else return new Weight(addr, Weight_Type.this);
    }
  };

  /** @generated */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = Weight.typeIndexID;

  /** @generated 
   @modifiable */
  @SuppressWarnings("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Weight");
 
  /** @generated */
  final Feature casFeat_SIValue;

  /** @generated */
  final int     casFeatCode_SIValue;

  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public double getSIValue(int addr) {
    if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.gartalor.scie.descriptors.Weight");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_SIValue);
  }

  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setSIValue(int addr, double v) {
    if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.gartalor.scie.descriptors.Weight");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_SIValue, v);}
    
  
 
  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public Weight_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

     
    casFeat_SIValue = jcas.getRequiredFeatureDE(casType, "SIValue", "uima.cas.Double", featOkTst);
    casFeatCode_SIValue  = (null == casFeat_SIValue) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_SIValue).getCode();

  }
}
