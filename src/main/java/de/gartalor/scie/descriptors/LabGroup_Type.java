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

/** A group of animals under identical experimental conditions that is used for statistics.  As is common in animal testing, the term 'group' is used broadly and can indicate groups of animals or cells. 
 * @generated */
public class LabGroup_Type extends Aggregated_Type {
  
  /** @generated 
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
         if (LabGroup_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = LabGroup_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new LabGroup(addr, LabGroup_Type.this);
            LabGroup_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new LabGroup(addr, LabGroup_Type.this);
      }
    };
  /** @generated
   * @return index of the type  
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = LabGroup.typeIndexID;
  /** @generated */
   public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.LabGroup");
 
  /** @generated */
  final Feature casFeat_organism;
  /** @generated */
  final int     casFeatCode_organism;
  /** @generated */ 
  public int getOrganism(int addr) {
        if (featOkTst && casFeat_organism == null)
      jcas.throwFeatMissing("organism", "de.gartalor.scie.descriptors.LabGroup");
    return ll_cas.ll_getRefValue(addr, casFeatCode_organism);
  }
  /** @generated */    
  public void setOrganism(int addr, int v) {
        if (featOkTst && casFeat_organism == null)
      jcas.throwFeatMissing("organism", "de.gartalor.scie.descriptors.LabGroup");
    ll_cas.ll_setRefValue(addr, casFeatCode_organism,  v);}
    
   /** @generated */
  final Feature casFeat_gender;
  /** @generated */
  final int     casFeatCode_gender;
  /** @generated */ 
  public int getGender(int addr) {
        if (featOkTst && casFeat_gender == null)
      jcas.throwFeatMissing("gender", "de.gartalor.scie.descriptors.LabGroup");
    return ll_cas.ll_getRefValue(addr, casFeatCode_gender);
  }
  /** @generated */    
  public void setGender(int addr, int v) {
        if (featOkTst && casFeat_gender == null)
      jcas.throwFeatMissing("gender", "de.gartalor.scie.descriptors.LabGroup");
    ll_cas.ll_setRefValue(addr, casFeatCode_gender,  v);}
    
   /** @generated */
  final Feature casFeat_age;
  /** @generated */
  final int     casFeatCode_age;
  /** @generated */ 
  public int getAge(int addr) {
        if (featOkTst && casFeat_age == null)
      jcas.throwFeatMissing("age", "de.gartalor.scie.descriptors.LabGroup");
    return ll_cas.ll_getRefValue(addr, casFeatCode_age);
  }
  /** @generated */    
  public void setAge(int addr, int v) {
        if (featOkTst && casFeat_age == null)
      jcas.throwFeatMissing("age", "de.gartalor.scie.descriptors.LabGroup");
    ll_cas.ll_setRefValue(addr, casFeatCode_age,  v);}
    
   /** @generated */
  final Feature casFeat_weight;
  /** @generated */
  final int     casFeatCode_weight;
  /** @generated */ 
  public int getWeight(int addr) {
        if (featOkTst && casFeat_weight == null)
      jcas.throwFeatMissing("weight", "de.gartalor.scie.descriptors.LabGroup");
    return ll_cas.ll_getRefValue(addr, casFeatCode_weight);
  }
  /** @generated */    
  public void setWeight(int addr, int v) {
        if (featOkTst && casFeat_weight == null)
      jcas.throwFeatMissing("weight", "de.gartalor.scie.descriptors.LabGroup");
    ll_cas.ll_setRefValue(addr, casFeatCode_weight,  v);}
    
   /** @generated */
  final Feature casFeat_number;
  /** @generated */
  final int     casFeatCode_number;
  /** @generated */ 
  public int getNumber(int addr) {
        if (featOkTst && casFeat_number == null)
      jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.LabGroup");
    return ll_cas.ll_getRefValue(addr, casFeatCode_number);
  }
  /** @generated */    
  public void setNumber(int addr, int v) {
        if (featOkTst && casFeat_number == null)
      jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.LabGroup");
    ll_cas.ll_setRefValue(addr, casFeatCode_number,  v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public LabGroup_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_organism = jcas.getRequiredFeatureDE(casType, "organism", "de.gartalor.scie.descriptors.Organism", featOkTst);
    casFeatCode_organism  = (null == casFeat_organism) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_organism).getCode();

 
    casFeat_gender = jcas.getRequiredFeatureDE(casType, "gender", "de.gartalor.scie.descriptors.Gender", featOkTst);
    casFeatCode_gender  = (null == casFeat_gender) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_gender).getCode();

 
    casFeat_age = jcas.getRequiredFeatureDE(casType, "age", "de.gartalor.scie.descriptors.Age", featOkTst);
    casFeatCode_age  = (null == casFeat_age) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_age).getCode();

 
    casFeat_weight = jcas.getRequiredFeatureDE(casType, "weight", "de.gartalor.scie.descriptors.Weight", featOkTst);
    casFeatCode_weight  = (null == casFeat_weight) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_weight).getCode();

 
    casFeat_number = jcas.getRequiredFeatureDE(casType, "number", "de.gartalor.scie.descriptors.Integer", featOkTst);
    casFeatCode_number  = (null == casFeat_number) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_number).getCode();

  }
}
