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

/** Quantity that is only given by a language quantifier, e.g. "many".
 * @generated */
public class InexactQuantity_Type extends Quantity_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (InexactQuantity_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = InexactQuantity_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new InexactQuantity(addr, InexactQuantity_Type.this);
            InexactQuantity_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new InexactQuantity(addr, InexactQuantity_Type.this);
      }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = InexactQuantity.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.InexactQuantity");

  /** @generated */
  final Feature casFeat_quantifier;
  /** @generated */
  final int     casFeatCode_quantifier;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public int getQuantifier(int addr) {
    if (featOkTst && casFeat_quantifier == null)
      jcas.throwFeatMissing("quantifier", "de.gartalor.scie.descriptors.InexactQuantity");
    return ll_cas.ll_getRefValue(addr, casFeatCode_quantifier);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setQuantifier(int addr, int v) {
    if (featOkTst && casFeat_quantifier == null)
      jcas.throwFeatMissing("quantifier", "de.gartalor.scie.descriptors.InexactQuantity");
    ll_cas.ll_setRefValue(addr, casFeatCode_quantifier, v);}
    


  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type 
   */
  public InexactQuantity_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_quantifier = jcas.getRequiredFeatureDE(casType, "quantifier", "de.gartalor.scie.descriptors.LanguageQuantifier", featOkTst);
    casFeatCode_quantifier  = (null == casFeat_quantifier) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_quantifier).getCode();
  }
}
