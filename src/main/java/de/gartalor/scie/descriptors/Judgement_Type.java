/*
 * Bridges Judgement feature structures in a UIMA CAS to Java, working by raw CAS address. The
 * constructor registers an instance generator for the CAS type, then resolves three boolean
 * features (isPositiv, isNegative, isNeutral) and their integer codes. Each getter and setter
 * first checks that its feature was resolved, then reads or writes the boolean at the given
 * address through the low-level CAS.
 */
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

public class Judgement_Type extends Annotation_Type {
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /**
   * Field initializers run after super() returns, so this generator already exists when the
   * constructor registers it.
   */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
         // With instance reuse on, the JCas caches one Judgement per address. A miss builds the
         // wrapper and stores it, so later lookups of the same address return the same object.
         // With reuse off, each call makes a new wrapper.
         if (Judgement_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = Judgement_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Judgement(addr, Judgement_Type.this);
            Judgement_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new Judgement(addr, Judgement_Type.this);
      }
    };
  public final static int typeIndexID = Judgement.typeIndexID;
  /**
   * When true, each accessor calls throwFeatMissing if its feature could not be resolved in the
   * type system.
   */
  public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Judgement");
  final Feature casFeat_isPositiv;
  /**
   * Holds JCas.INVALID_FEATURE_CODE when the feature was not found; the featOkTst guard keeps
   * accessors from using it then.
   */
  final int     casFeatCode_isPositiv;
  /**
   * addr is the low-level CAS reference of a Judgement.
   */
  public boolean getIsPositiv(int addr) {
        if (featOkTst && casFeat_isPositiv == null)
      jcas.throwFeatMissing("isPositiv", "de.gartalor.scie.descriptors.Judgement");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isPositiv);
  }
  public void setIsPositiv(int addr, boolean v) {
        if (featOkTst && casFeat_isPositiv == null)
      jcas.throwFeatMissing("isPositiv", "de.gartalor.scie.descriptors.Judgement");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isPositiv, v);}
    
  
 
  final Feature casFeat_isNegative;
  final int     casFeatCode_isNegative;
  public boolean getIsNegative(int addr) {
        if (featOkTst && casFeat_isNegative == null)
      jcas.throwFeatMissing("isNegative", "de.gartalor.scie.descriptors.Judgement");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isNegative);
  }
  public void setIsNegative(int addr, boolean v) {
        if (featOkTst && casFeat_isNegative == null)
      jcas.throwFeatMissing("isNegative", "de.gartalor.scie.descriptors.Judgement");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isNegative, v);}
    
  
 
  final Feature casFeat_isNeutral;
  final int     casFeatCode_isNeutral;
  public boolean getIsNeutral(int addr) {
        if (featOkTst && casFeat_isNeutral == null)
      jcas.throwFeatMissing("isNeutral", "de.gartalor.scie.descriptors.Judgement");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isNeutral);
  }
  public void setIsNeutral(int addr, boolean v) {
        if (featOkTst && casFeat_isNeutral == null)
      jcas.throwFeatMissing("isNeutral", "de.gartalor.scie.descriptors.Judgement");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isNeutral, v);}
    
  
 



  public Judgement_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    // super() must run first, since it sets casImpl and casType, which this registration uses.
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    // May return null when the type system lacks the feature; the next line then stores the
    // invalid code.
    casFeat_isPositiv = jcas.getRequiredFeatureDE(casType, "isPositiv", "uima.cas.Boolean", featOkTst);
    casFeatCode_isPositiv  = (null == casFeat_isPositiv) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isPositiv).getCode();

 
    casFeat_isNegative = jcas.getRequiredFeatureDE(casType, "isNegative", "uima.cas.Boolean", featOkTst);
    casFeatCode_isNegative  = (null == casFeat_isNegative) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isNegative).getCode();

 
    casFeat_isNeutral = jcas.getRequiredFeatureDE(casType, "isNeutral", "uima.cas.Boolean", featOkTst);
    casFeatCode_isNeutral  = (null == casFeat_isNeutral) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isNeutral).getCode();

  }
}
