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
public class Treatment_Type extends Aggregated_Type {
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
  			 if (Treatment_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Treatment_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Treatment(addr, Treatment_Type.this);
  			   Treatment_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Treatment(addr, Treatment_Type.this);
  	  }
    };
  /** @generated */
  public final static int typeIndexID = Treatment.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Treatment");
 
  /** @generated */
  final Feature casFeat_Drug;
  /** @generated */
  final int     casFeatCode_Drug;
  /** @generated */ 
  public int getDrug(int addr) {
        if (featOkTst && casFeat_Drug == null)
      jcas.throwFeatMissing("Drug", "de.gartalor.scie.descriptors.Treatment");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Drug);
  }
  /** @generated */    
  public void setDrug(int addr, int v) {
        if (featOkTst && casFeat_Drug == null)
      jcas.throwFeatMissing("Drug", "de.gartalor.scie.descriptors.Treatment");
    ll_cas.ll_setRefValue(addr, casFeatCode_Drug, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Dose;
  /** @generated */
  final int     casFeatCode_Dose;
  /** @generated */ 
  public int getDose(int addr) {
        if (featOkTst && casFeat_Dose == null)
      jcas.throwFeatMissing("Dose", "de.gartalor.scie.descriptors.Treatment");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Dose);
  }
  /** @generated */    
  public void setDose(int addr, int v) {
        if (featOkTst && casFeat_Dose == null)
      jcas.throwFeatMissing("Dose", "de.gartalor.scie.descriptors.Treatment");
    ll_cas.ll_setRefValue(addr, casFeatCode_Dose, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Delivery;
  /** @generated */
  final int     casFeatCode_Delivery;
  /** @generated */ 
  public int getDelivery(int addr) {
        if (featOkTst && casFeat_Delivery == null)
      jcas.throwFeatMissing("Delivery", "de.gartalor.scie.descriptors.Treatment");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Delivery);
  }
  /** @generated */    
  public void setDelivery(int addr, int v) {
        if (featOkTst && casFeat_Delivery == null)
      jcas.throwFeatMissing("Delivery", "de.gartalor.scie.descriptors.Treatment");
    ll_cas.ll_setRefValue(addr, casFeatCode_Delivery, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public Treatment_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_Drug = jcas.getRequiredFeatureDE(casType, "Drug", "de.gartalor.scie.descriptors.Drug", featOkTst);
    casFeatCode_Drug  = (null == casFeat_Drug) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Drug).getCode();

 
    casFeat_Dose = jcas.getRequiredFeatureDE(casType, "Dose", "de.gartalor.scie.descriptors.Dose", featOkTst);
    casFeatCode_Dose  = (null == casFeat_Dose) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Dose).getCode();

 
    casFeat_Delivery = jcas.getRequiredFeatureDE(casType, "Delivery", "de.gartalor.scie.descriptors.Delivery", featOkTst);
    casFeatCode_Delivery  = (null == casFeat_Delivery) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Delivery).getCode();

  }
}
