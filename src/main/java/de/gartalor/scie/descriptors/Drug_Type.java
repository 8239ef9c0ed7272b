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
public class Drug_Type extends OntologyReference_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (Drug_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  				    FeatureStructure fs = Drug_Type.this.jcas.getJfsFromCaddr(addr);
  				    if (null == fs) {
  				      fs = new Drug(addr, Drug_Type.this);
      			  	  Drug_Type.this.jcas.putJfsFromCaddr(addr, fs);
  				      return fs;
  				    }
  				    return fs;
  				} else return new Drug(addr, Drug_Type.this);
  			}
    };

  /** @generated */
  public final static int typeIndexID = Drug.typeIndexID;
  /** @generated
   @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Drug");
   
  /** @generated */
  final Feature casFeat_isAnesthetic;
  /** @generated */
  final int     casFeatCode_isAnesthetic;
  /** @generated 
   @param addr low level Feature Structure reference
   @return the feature value 
   @throws LowLevelException */ 
  public boolean getIsAnesthetic(int addr) {
        if (featOkTst && casFeat_isAnesthetic == null)
      jcas.throwFeatMissing("isAnesthetic", "de.gartalor.scie.descriptors.Drug");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isAnesthetic);
  }
  /** @generated 
   @param addr low level Feature Structure reference
   @param v value to set 
   @throws LowLevelException */ 
  public void setIsAnesthetic(int addr, boolean v) {
        if (featOkTst && casFeat_isAnesthetic == null)
      jcas.throwFeatMissing("isAnesthetic", "de.gartalor.scie.descriptors.Drug");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isAnesthetic, v);}
    
  
 
  /** initialize variables to correspond with Cas Type and Features
   * @generated
   @param jcas JCas
   @param casType Type 
   @generated */
  public Drug_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
  
    casFeat_isAnesthetic = jcas.getRequiredFeatureDE(casType, "isAnesthetic", "uima.cas.Boolean", featOkTst);
    casFeatCode_isAnesthetic  = (null == casFeat_isAnesthetic) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isAnesthetic).getCode();

  }
}
