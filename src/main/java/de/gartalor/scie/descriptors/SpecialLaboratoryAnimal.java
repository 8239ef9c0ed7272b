package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** unique identifier for species of which tissues or cell lines have been used and annotated;identifier falling within a predefined set of names of species
 * @generated */
public class SpecialLaboratoryAnimal extends Organism {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(SpecialLaboratoryAnimal.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected SpecialLaboratoryAnimal() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public SpecialLaboratoryAnimal(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public SpecialLaboratoryAnimal(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
   */
  public SpecialLaboratoryAnimal(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: normalizedName

  /** getter for normalizedName - gets a name to identify the tissue of an organism; the main task is to find whether organisms are mentioned with several names: example: Mus musculus = house mouse
   * @generated
   * @return value of the feature 
   */
  public String getNormalizedName() {
    if (SpecialLaboratoryAnimal_Type.featOkTst && ((SpecialLaboratoryAnimal_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.SpecialLaboratoryAnimal");
    return jcasType.ll_cas.ll_getStringValue(addr, ((SpecialLaboratoryAnimal_Type)jcasType).casFeatCode_normalizedName);}
    
  /** setter for normalizedName - sets a name to identify the tissue of an organism; the main task is to find whether organisms are mentioned with several names: example: Mus musculus = house mouse 
   * @generated
   * @param v value to set into the feature 
   */
  public void setNormalizedName(String v) {
    if (SpecialLaboratoryAnimal_Type.featOkTst && ((SpecialLaboratoryAnimal_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.gartalor.scie.descriptors.SpecialLaboratoryAnimal");
    jcasType.ll_cas.ll_setStringValue(addr, ((SpecialLaboratoryAnimal_Type)jcasType).casFeatCode_normalizedName, v);}    
  }
