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

/** Age given as a time span, e.g. "8 weeks old".
 * @generated */
public class ExactAge_Type extends Age_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (ExactAge_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = ExactAge_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new ExactAge(addr, ExactAge_Type.this);
            ExactAge_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new ExactAge(addr, ExactAge_Type.this);
      }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = ExactAge.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.ExactAge");

  /** @generated */
  final Feature casFeat_time;
  /** @generated */
  final int     casFeatCode_time;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public int getTime(int addr) {
    if (featOkTst && casFeat_time == null)
      jcas.throwFeatMissing("time", "de.gartalor.scie.descriptors.ExactAge");
    return ll_cas.ll_getRefValue(addr, casFeatCode_time);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setTime(int addr, int v) {
    if (featOkTst && casFeat_time == null)
      jcas.throwFeatMissing("time", "de.gartalor.scie.descriptors.ExactAge");
    ll_cas.ll_setRefValue(addr, casFeatCode_time, v);}
    


  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type 
   */
  public ExactAge_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_time = jcas.getRequiredFeatureDE(casType, "time", "de.gartalor.scie.descriptors.Time", featOkTst);
    casFeatCode_time  = (null == casFeat_time) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_time).getCode();
  }
}
