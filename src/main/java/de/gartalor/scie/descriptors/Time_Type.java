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

/** Time units. They are used mainly for characterizing the duration of an event, the periodicity of another one or the age of an individual.
 * @generated */
public class Time_Type extends UnitQuantity_Type {
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Time_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Time_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Time(addr, Time_Type.this);
  			   Time_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Time(addr, Time_Type.this);
  	}
    };
  /** @generated */
  public final static int typeIndexID = Time.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Time");
 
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
      jcas.throwFeatMissing("SIValue", "de.gartalor.scie.descriptors.Time");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_SIValue);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setSIValue(int addr, double v) {
        if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.gartalor.scie.descriptors.Time");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_SIValue, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
 * @generated
 * @param jcas JCas
 * @param casType Type 
 */
  public Time_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_SIValue = jcas.getRequiredFeatureDE(casType, "SIValue", "uima.cas.Double", featOkTst);
    casFeatCode_SIValue  = (null == casFeat_SIValue) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_SIValue).getCode();

  }
}
