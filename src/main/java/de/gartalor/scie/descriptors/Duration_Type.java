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
public class Duration_Type extends Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (Duration_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  				    FeatureStructure fs = Duration_Type.this.jcas.getJfsFromCaddr(addr);
  				    if (null == fs) {
  				      fs = new Duration(addr, Duration_Type.this);
      			  	  Duration_Type.this.jcas.putJfsFromCaddr(addr, fs);
  				      return fs;
  				    }
  				    return fs;
  				} else return new Duration(addr, Duration_Type.this);
  			}
    };

  /** @generated */
  public final static int typeIndexID = Duration.typeIndexID;
  /** @generated
   @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Duration");
   
  /** @generated */
  final Feature casFeat_Time;
  /** @generated */
  final int     casFeatCode_Time;
  /** @generated 
   @param addr low level Feature Structure reference
   @return the feature value 
   @throws LowLevelException */ 
  public int getTime(int addr) {
        if (featOkTst && casFeat_Time == null)
      jcas.throwFeatMissing("Time", "de.gartalor.scie.descriptors.Duration");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Time);
  }
  /** @generated 
   @param addr low level Feature Structure reference
   @param v value to set 
   @throws LowLevelException */ 
  public void setTime(int addr, int v) {
        if (featOkTst && casFeat_Time == null)
      jcas.throwFeatMissing("Time", "de.gartalor.scie.descriptors.Duration");
    ll_cas.ll_setRefValue(addr, casFeatCode_Time, v);}
    
  
 
  /** initialize variables to correspond with Cas Type and Features
   * @generated
   @param jcas JCas
   @param casType Type 
   @generated */
  public Duration_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
  
    casFeat_Time = jcas.getRequiredFeatureDE(casType, "Time", "de.gartalor.scie.descriptors.Time", featOkTst);
    casFeatCode_Time  = (null == casFeat_Time) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Time).getCode();

  }
}
