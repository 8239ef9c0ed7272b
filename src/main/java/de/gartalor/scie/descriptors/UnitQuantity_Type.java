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
public class UnitQuantity_Type extends Annotation_Type {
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
  			 if (UnitQuantity_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = UnitQuantity_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new UnitQuantity(addr, UnitQuantity_Type.this);
  			   UnitQuantity_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new UnitQuantity(addr, UnitQuantity_Type.this);
  	  }
    };
  /** @generated */
  public final static int typeIndexID = UnitQuantity.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.UnitQuantity");
 
  /** @generated */
  final Feature casFeat_UnitName;
  /** @generated */
  final int     casFeatCode_UnitName;
  /** @generated */ 
  public String getUnitName(int addr) {
        if (featOkTst && casFeat_UnitName == null)
      jcas.throwFeatMissing("UnitName", "de.gartalor.scie.descriptors.UnitQuantity");
    return ll_cas.ll_getStringValue(addr, casFeatCode_UnitName);
  }
  /** @generated */    
  public void setUnitName(int addr, String v) {
        if (featOkTst && casFeat_UnitName == null)
      jcas.throwFeatMissing("UnitName", "de.gartalor.scie.descriptors.UnitQuantity");
    ll_cas.ll_setStringValue(addr, casFeatCode_UnitName, v);}
    
  
 
  /** @generated */
  final Feature casFeat_value;
  /** @generated */
  final int     casFeatCode_value;
  /** @generated */ 
  public int getValue(int addr) {
        if (featOkTst && casFeat_value == null)
      jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.UnitQuantity");
    return ll_cas.ll_getRefValue(addr, casFeatCode_value);
  }
  /** @generated */    
  public void setValue(int addr, int v) {
        if (featOkTst && casFeat_value == null)
      jcas.throwFeatMissing("value", "de.gartalor.scie.descriptors.UnitQuantity");
    ll_cas.ll_setRefValue(addr, casFeatCode_value, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public UnitQuantity_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_UnitName = jcas.getRequiredFeatureDE(casType, "UnitName", "uima.cas.String", featOkTst);
    casFeatCode_UnitName  = (null == casFeat_UnitName) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_UnitName).getCode();

 
    casFeat_value = jcas.getRequiredFeatureDE(casType, "value", "de.gartalor.scie.descriptors.Quantity", featOkTst);
    casFeatCode_value  = (null == casFeat_value) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_value).getCode();

  }
}
