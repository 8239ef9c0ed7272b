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

public class InjuryHeight_Type extends OntologyReference_Type {
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  private final FSGenerator fsGenerator =
      new FSGenerator() {
        @Override
        public FeatureStructure createFS(int addr, CASImpl cas) {
          if (InjuryHeight_Type.this.useExistingInstance) {
            // Return eq fs instance if already created
            FeatureStructure fs = InjuryHeight_Type.this.jcas.getJfsFromCaddr(addr);
            if (null == fs) {
              fs = new InjuryHeight(addr, InjuryHeight_Type.this);
              InjuryHeight_Type.this.jcas.putJfsFromCaddr(addr, fs);
              return fs;
            }
            return fs;
          } else return new InjuryHeight(addr, InjuryHeight_Type.this);
        }
      };
  
  /** @generated */ 
  @SuppressWarnings("hiding")
  public final static int typeIndexID = InjuryHeight.typeIndexID;
  
  /** @generated 
     @modifiable */
  @SuppressWarnings("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.InjuryHeight");
  
  /** @generated */
  final Feature casFeat_region;
  
  /** @generated */
  final int casFeatCode_region;
  
  /** @generated */ 
  public String getRegion(int addr) {
        if (featOkTst && casFeat_region == null)
      jcas.throwFeatMissing("region", "de.gartalor.scie.descriptors.InjuryHeight");
    return ll_cas.ll_getStringValue(addr, casFeatCode_region);
  }
              
  /** @generated */    
  public void setRegion(int addr, String v) {
        if (featOkTst && casFeat_region == null)
      jcas.throwFeatMissing("region", "de.gartalor.scie.descriptors.InjuryHeight");
    ll_cas.ll_setStringValue(addr, casFeatCode_region, v);}
    
  
   
    
  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type
   */
  public InjuryHeight_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
    casFeat_region = jcas.getRequiredFeatureDE(casType, "region", "uima.cas.String", featOkTst);
    casFeatCode_region  = (null == casFeat_region) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_region).getCode();

  }
}
