package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * The injury height is a specialisation of an ontology reference with a region as a String field.
 */
public class InjuryHeight extends OntologyReference {
  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  @SuppressWarnings("hiding")
  // *--------------*
  // * Type Info
  public final static int typeIndexID = JCasRegistry.register(InjuryHeight.class);

  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @SuppressWarnings("unused")
  private void readObject() {
    /*default - does nothing empty block */
  }

  // * Constructors
  protected InjuryHeight() {
    /* intentionally empty block */
  }

  /** @generated */
  public InjuryHeight(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   * @param begin offset in the annotated Document view
   * @param end end offset in the annotated Document view
   */
  public InjuryHeight(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  public InjuryHeight(JCas jcas) {
    super(jcas);
    readObject();
  }

  //*---------------*
  //* Feature: region

  /**getter for region
   * @generated
   * @return value of the feature 
   */
  public String getRegion() { 
    if (InjuryHeight_Type.featOkTst && ((InjuryHeight_Type)jcasType).casFeat_region == null)
      jcasType.jcas.throwFeatMissing("region", "de.gartalor.scie.descriptors.InjuryHeight");
    return jcasType.ll_cas.ll_getStringValue(addr, ((InjuryHeight_Type)jcasType).casFeatCode_region);}
    
  /**setter for region
   * @generated
   * @param v value to set into the feature 
   */
  public void setRegion(String v) {
    if (InjuryHeight_Type.featOkTst && ((InjuryHeight_Type)jcasType).casFeat_region == null)
      jcasType.jcas.throwFeatMissing("region", "de.gartalor.scie.descriptors.InjuryHeight");
    jcasType.ll_cas.ll_setStringValue(addr, ((InjuryHeight_Type)jcasType).casFeatCode_region, v);}    
  }
