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
public class Significance_Type extends OntologyReference_Type {

  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (Significance_Type.this.useExistingInstance) {
          // Return eq fs instance if already created, otherwise create and register it
          FeatureStructure fs = Significance_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Significance(addr, Significance_Type.this);
            Significance_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else {
          return new Significance(addr, Significance_Type.this);
        }
      }
    };

  /** @generated 
   * @return index of the type  
   */
  public static final int typeIndexID = Significance.typeIndexID;

  /** @generated */
  public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Significance");
 
  /** @generated */
   final Feature casFeat_isSignificant;
   /** @generated */
   final int     casFeatCode_isSignificant;
   /** getter for isSignificant - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public boolean getIsSignificant(int addr) {
    if (featOkTst && casFeat_isSignificant == null)
      jcas.throwFeatMissing("isSignificant", "de.gartalor.scie.descriptors.Significance");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isSignificant);
  }
  /** setter for isSignificant - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setIsSignificant(int addr, boolean v) {
    if (featOkTst && casFeat_isSignificant == null)
      jcas.throwFeatMissing("isSignificant", "de.gartalor.scie.descriptors.Significance");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isSignificant, v);}
    
  

  /** initialize variables to correspond with Cas Type and Features
	* @generated 
	* @param jcas JCas
	* @param casType Type 
	*/
  public Significance_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_isSignificant = jcas.getRequiredFeatureDE(casType, "isSignificant", "uima.cas.Boolean", featOkTst);
    casFeatCode_isSignificant  = (null == casFeat_isSignificant) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isSignificant).getCode();

  }
}
