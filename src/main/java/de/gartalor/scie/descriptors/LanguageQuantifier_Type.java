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

/** Words that act as quantifier but cannot be resolved to a specific quantity. For example: many, some, ... 
 * @generated */
public class LanguageQuantifier_Type extends OntologyReference_Type {
  
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
         if (LanguageQuantifier_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = LanguageQuantifier_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new LanguageQuantifier(addr, LanguageQuantifier_Type.this);
            LanguageQuantifier_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new LanguageQuantifier(addr, LanguageQuantifier_Type.this);
      }
    };
  /** @generated
   * @return index of the type  
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = LanguageQuantifier.typeIndexID;
  /** @generated */
   public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.LanguageQuantifier");
 
  /** @generated */
  final Feature casFeat_normalizedName;
  /** @generated */
  final int     casFeatCode_normalizedName;
  /** @generated */ 
  public String getNormalizedName(int addr) {
        if (featOkTst && casFeat_normalizedName == null)
      jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.LanguageQuantifier");
    return ll_cas.ll_getStringValue(addr, casFeatCode_normalizedName);
  }
  /** @generated */    
  public void setNormalizedName(int addr, String v) {
        if (featOkTst && casFeat_normalizedName == null)
      jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.LanguageQuantifier");
    ll_cas.ll_setStringValue(addr, casFeatCode_normalizedName, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public LanguageQuantifier_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_normalizedName = jcas.getRequiredFeatureDE(casType, "normalizedName", "uima.cas.String", featOkTst);
    casFeatCode_normalizedName  = (null == casFeat_normalizedName) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_normalizedName).getCode();

  }
}
