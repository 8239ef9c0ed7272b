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
public class Trend_Type extends OntologyReference_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Trend_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Trend_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Trend(addr, Trend_Type.this);
  			   Trend_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Trend(addr, Trend_Type.this);
  	  }
    };
  /** @generated */
  public final static int typeIndexID = Trend.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Trend");
 
  /** @generated */
  final Feature casFeat_normalizedName;
  /** @generated */
  final int     casFeatCode_normalizedName;
  /** @generated */ 
  public String getNormalizedName(int addr) {
        if (featOkTst && casFeat_normalizedName == null)
      jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.Trend");
    return ll_cas.ll_getStringValue(addr, casFeatCode_normalizedName);
  }
  /** @generated */    
  public void setNormalizedName(int addr, String v) {
        if (featOkTst && casFeat_normalizedName == null)
      jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.Trend");
    ll_cas.ll_setStringValue(addr, casFeatCode_normalizedName, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public Trend_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_normalizedName = jcas.getRequiredFeatureDE(casType, "normalizedName", "uima.cas.String", featOkTst);
    casFeatCode_normalizedName  = (null == casFeat_normalizedName) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_normalizedName).getCode();

  }
}
