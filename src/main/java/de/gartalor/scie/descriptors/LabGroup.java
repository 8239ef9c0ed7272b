package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** A group of animals under identical experimental conditions that is used for statistics.  As is common in animal testing, the term 'group' is used broadly and can indicate groups of animals or cells. 
 * @generated */
public class LabGroup extends Aggregated {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(LabGroup.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  @SuppressWarnings ("unused")
  protected LabGroup() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public LabGroup(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public LabGroup(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */
  public LabGroup(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  @SuppressWarnings ("unused")
  private void readObject() {}
     
 
    
  //*--------------*
  //* Feature: organism

  /** getter for organism - gets The organism used in the group.
   * @generated
   * @return value of the feature 
   */
  public Organism getOrganism() {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_organism == null)
      jcasType.jcas.throwFeatMissing("organism", "de.gartalor.scie.descriptors.LabGroup");
    return (Organism)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_organism)));}
    
  /** setter for organism - sets The organism used in the group. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setOrganism(Organism v) {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_organism == null)
      jcasType.jcas.throwFeatMissing("organism", "de.gartalor.scie.descriptors.LabGroup");
    jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_organism, jcasType.ll_cas.ll_getFSRef(v));}
    
   
    
  //*--------------*
  //* Feature: gender

  /** getter for gender - gets What is the sex of the group? It means Identity (of sex) of a biological object
   * @generated
   * @return value of the feature 
   */
  public Gender getGender() {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_gender == null)
      jcasType.jcas.throwFeatMissing("gender", "de.gartalor.scie.descriptors.LabGroup");
    return (Gender)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_gender)));}
    
  /** setter for gender - sets What is the sex of the group? It means Identity (of sex) of a biological object 
   * @generated
   * @param v value to set into the feature 
   */
  public void setGender(Gender v) {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_gender == null)
      jcasType.jcas.throwFeatMissing("gender", "de.gartalor.scie.descriptors.LabGroup");
    jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_gender, jcasType.ll_cas.ll_getFSRef(v));}
    
   
    
  //*--------------*
  //* Feature: age

  /** getter for age - gets The age of a group.
   * @generated
   * @return value of the feature 
   */
  public Age getAge() {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_age == null)
      jcasType.jcas.throwFeatMissing("age", "de.gartalor.scie.descriptors.LabGroup");
    return (Age)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_age)));}
    
  /** setter for age - sets The age of a group. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setAge(Age v) {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_age == null)
      jcasType.jcas.throwFeatMissing("age", "de.gartalor.scie.descriptors.LabGroup");
    jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_age, jcasType.ll_cas.ll_getFSRef(v));}
    
   
    
  //*--------------*
  //* Feature: weight

  /** getter for weight - gets Though not precisely specified, it applies to the group.
   * @generated
   * @return value of the feature 
   */
  public Weight getWeight() {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_weight == null)
      jcasType.jcas.throwFeatMissing("weight", "de.gartalor.scie.descriptors.LabGroup");
    return (Weight)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_weight)));}
    
  /** setter for weight - sets Though not precisely specified, it applies to the group. 
   * @generated
   * @param v value to set into the feature 
   */
  public void setWeight(Weight v) {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_weight == null)
      jcasType.jcas.throwFeatMissing("weight", "de.gartalor.scie.descriptors.LabGroup");
    jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_weight, jcasType.ll_cas.ll_getFSRef(v));}
    
   
    
  //*--------------*
  //* Feature: number

  /** getter for number - gets The number of living creatures in the group.
   * @generated
   * @return value of the feature 
   */
  public Integer getNumber() {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_number == null)
      jcasType.jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.LabGroup");
    return (Integer)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_number)));}
    
  /** setter for number - sets The number of living creatures in the group.  
   * @generated
   * @param v value to set into the feature 
   */
  public void setNumber(Integer v) {
    if (LabGroup_Type.featOkTst && ((LabGroup_Type)jcasType).casFeat_number == null)
      jcasType.jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.LabGroup");
    jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type)jcasType).casFeatCode_number, jcasType.ll_cas.ll_getFSRef(v));}
  }
