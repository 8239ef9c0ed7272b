package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class OntologyReference extends Annotation {

  /**
   * @see JCasRegistry
   */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(OntologyReference.class);
  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;
  /** 
   * @return type TypeIndexID same as type - implement TOP interface
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
  //*--------------*
  //* Feature Loader
 
  /** Never called.  Disable default constructor
   */
  protected OntologyReference() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level FeatureStructure reference
   * @param type the type of this FeatureStructure 
   */
  public OntologyReference(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  public OntologyReference(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  public OntologyReference(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /**
   * Hook for custom initialization; does nothing by default.
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: ontology

  /** getter for ontology - gets 
   * @generated
   * @return value of the feature 
   */
  public String getOntology() {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_ontology == null)
      jcasType.jcas.throwFeatMissing("ontology", "de.gartalor.scie.descriptors.OntologyReference");
    return jcasType.ll_cas.ll_getStringValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_ontology);}
    
  /** setter for ontology - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setOntology(String v) {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_ontology == null)
      jcasType.jcas.throwFeatMissing("ontology", "de.gartalor.scie.descriptors.OntologyReference");
    jcasType.ll_cas.ll_setStringValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_ontology, v);}    
   
    
  //*--------------*
  //* Feature: id

  /** getter for id - gets 
   * @generated
   * @return value of the feature 
   */
  public int getId() {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_id == null)
      jcasType.jcas.throwFeatMissing("id", "de.gartalor.scie.descriptors.OntologyReference");
    return jcasType.ll_cas.ll_getIntValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_id);}
    
  /** setter for id - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setId(int v) {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_id == null)
      jcasType.jcas.throwFeatMissing("id", "de.gartalor.scie.descriptors.OntologyReference");
    jcasType.ll_cas.ll_setIntValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_id, v);}    
   
    
  //*--------------*
  //* Feature: handle

  /** getter for handle - gets 
   * @generated
   * @return value of the feature 
   */
  public int getHandle() {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_handle == null)
      jcasType.jcas.throwFeatMissing("handle", "de.gartalor.scie.descriptors.OntologyReference");
    return jcasType.ll_cas.ll_getIntValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_handle);}
    
  /** setter for handle - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setHandle(int v) {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_handle == null)
      jcasType.jcas.throwFeatMissing("handle", "de.gartalor.scie.descriptors.OntologyReference");
    jcasType.ll_cas.ll_setIntValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_handle, v);}    
   
    
  //*--------------*
  //* Feature: probability

  /** getter for probability - gets 
   * @generated
   * @return value of the feature 
   */
  public double getProbability() {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_probability == null)
      jcasType.jcas.throwFeatMissing("probability", "de.gartalor.scie.descriptors.OntologyReference");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_probability);}
    
  /** setter for probability - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setProbability(double v) {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_probability == null)
      jcasType.jcas.throwFeatMissing("probability", "de.gartalor.scie.descriptors.OntologyReference");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_probability, v);}    
   
    
  //*--------------*
  //* Feature: nodeName

  /** getter for nodeName - gets 
   * @generated
   * @return value of the feature 
   */
  public String getNodeName() {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_nodeName == null)
      jcasType.jcas.throwFeatMissing("nodeName", "de.gartalor.scie.descriptors.OntologyReference");
    return jcasType.ll_cas.ll_getStringValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_nodeName);}
    
  /** setter for nodeName - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setNodeName(String v) {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_nodeName == null)
      jcasType.jcas.throwFeatMissing("nodeName", "de.gartalor.scie.descriptors.OntologyReference");
    jcasType.ll_cas.ll_setStringValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_nodeName, v);}    
   
    
  //*--------------*
  //* Feature: nodeNameType

  /** getter for nodeNameType - gets 
   * @generated
   * @return value of the feature 
   */
  public String getNodeNameType() {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_nodeNameType == null)
      jcasType.jcas.throwFeatMissing("nodeNameType", "de.gartalor.scie.descriptors.OntologyReference");
    return jcasType.ll_cas.ll_getStringValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_nodeNameType);}
    
  /** setter for nodeNameType - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setNodeNameType(String v) {
    if (OntologyReference_Type.featOkTst && ((OntologyReference_Type)jcasType).casFeat_nodeNameType == null)
      jcasType.jcas.throwFeatMissing("nodeNameType", "de.gartalor.scie.descriptors.OntologyReference");
    jcasType.ll_cas.ll_setStringValue(addr, ((OntologyReference_Type)jcasType).casFeatCode_nodeNameType, v);}    
  }
