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

/** Lists what the analysis of a document could not find.
 * @generated */
public class Error_Type extends Annotation_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (Error_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = Error_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Error(addr, Error_Type.this);
            Error_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new Error(addr, Error_Type.this);
      }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = Error.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Error");

  /** @generated */
  final Feature casFeat_Databases;
  /** @generated */
  final int     casFeatCode_Databases;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getDatabases(int addr) {
    if (featOkTst && casFeat_Databases == null)
      jcas.throwFeatMissing("Databases", "de.gartalor.scie.descriptors.Error");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Databases);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setDatabases(int addr, String v) {
    if (featOkTst && casFeat_Databases == null)
      jcas.throwFeatMissing("Databases", "de.gartalor.scie.descriptors.Error");
    ll_cas.ll_setStringValue(addr, casFeatCode_Databases, v);}
    

  /** @generated */
  final Feature casFeat_Relations;
  /** @generated */
  final int     casFeatCode_Relations;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public String getRelations(int addr) {
    if (featOkTst && casFeat_Relations == null)
      jcas.throwFeatMissing("Relations", "de.gartalor.scie.descriptors.Error");
    return ll_cas.ll_getStringValue(addr, casFeatCode_Relations);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setRelations(int addr, String v) {
    if (featOkTst && casFeat_Relations == null)
      jcas.throwFeatMissing("Relations", "de.gartalor.scie.descriptors.Error");
    ll_cas.ll_setStringValue(addr, casFeatCode_Relations, v);}
    


  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type 
   */
  public Error_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_Databases = jcas.getRequiredFeatureDE(casType, "Databases", "uima.cas.String", featOkTst);
    casFeatCode_Databases  = (null == casFeat_Databases) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Databases).getCode();
 
    casFeat_Relations = jcas.getRequiredFeatureDE(casType, "Relations", "uima.cas.String", featOkTst);
    casFeatCode_Relations  = (null == casFeat_Relations) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Relations).getCode();
  }
}
