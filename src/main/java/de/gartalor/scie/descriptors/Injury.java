package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * An Injury is an aggregated item with references to an {@link InjuryType}, an {@link InjuryDevice},
 * a {@link Duration} and an {@link InjuryHeight}.
 */
public class Injury extends Aggregated {
  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  // *--------------*
  // * Constants N/A

  @SuppressWarnings("hiding")
  // *--------------*
  // * Type Info
  public final static int typeIndexID = JCasRegistry.register(Injury.class);

  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @SuppressWarnings("unused")
  private void readObject() {
    /*default - does nothing empty block */
  }

  // * Constructors
  protected Injury() {
    /* intentionally empty block */
  }

  /** @generated */
  public Injury(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   * @param begin offset in the annotated Document view
   * @param end end offset in the annotated Document view
   */
  public Injury(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  public Injury(JCas jcas) {
    super(jcas);
    readObject();
  }

  //*---------------*
  //* Feature: InjuryType

  /**Getter
   * @generated
   * @return value of the feature 
   */
  public InjuryType getInjuryType() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryType == null)
      jcasType.jcas.throwFeatMissing("InjuryType", "de.gartalor.scie.descriptors.Injury");
    return (InjuryType) jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryType));}

  /**Setter
   * @generated
   * @param v value to set into the feature 
   */
  public void setInjuryType(InjuryType v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryType == null)
      jcasType.jcas.throwFeatMissing("InjuryType", "de.gartalor.scie.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryType, jcasType.ll_cas.ll_getFSRef(v));}

  //*---------------*
  //* Feature: InjuryDevice

  /**Getter
   * @generated
   * @return value of the feature 
   */
  public InjuryDevice getInjuryDevice() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryDevice == null)
      jcasType.jcas.throwFeatMissing("InjuryDevice", "de.gartalor.scie.descriptors.Injury");
    return (InjuryDevice) jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryDevice));}

  /**Setter
   * @generated
   * @param v value to set into the feature 
   */
  public void setInjuryDevice(InjuryDevice v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryDevice == null)
      jcasType.jcas.throwFeatMissing("InjuryDevice", "de.gartalor.scie.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryDevice, jcasType.ll_cas.ll_getFSRef(v));}

  //*---------------*
  //* Feature: Duration

  /**Getter
   * @generated
   * @return value of the feature 
   */
  public Duration getDuration() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_Duration == null)
      jcasType.jcas.throwFeatMissing("Duration", "de.gartalor.scie.descriptors.Injury");
    return (Duration) jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_Duration));}

  /**Setter
   * @generated
   * @param v value to set into the feature 
   */
  public void setDuration(Duration v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_Duration == null)
      jcasType.jcas.throwFeatMissing("Duration", "de.gartalor.scie.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_Duration, jcasType.ll_cas.ll_getFSRef(v));}

  //*---------------*
  //* Feature: InjuryHeight

  /**Getter
   * @generated
   * @return value of the feature 
   */
  public InjuryHeight getInjuryHeight() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryHeight == null)
      jcasType.jcas.throwFeatMissing("InjuryHeight", "de.gartalor.scie.descriptors.Injury");
    return (InjuryHeight) jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryHeight));}

  /**Setter
   * @generated
   * @param v value to set into the feature 
   */
  public void setInjuryHeight(InjuryHeight v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryHeight == null)
      jcasType.jcas.throwFeatMissing("InjuryHeight", "de.gartalor.scie.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryHeight, jcasType.ll_cas.ll_getFSRef(v));}
}
