package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class VertebralPosition extends InjuryHeight {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(VertebralPosition.class);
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
  protected VertebralPosition() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public VertebralPosition(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public VertebralPosition(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public VertebralPosition(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc --> Write your own initialization here <!-- end-user-doc -->
  *
  * @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: number

  /** getter for number - gets 
   * @generated
   * @return value of the feature 
   */
  public Quantity getNumber() {
    if (VertebralPosition_Type.featOkTst && ((VertebralPosition_Type)jcasType).casFeat_number == null)
      jcasType.jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.VertebralPosition");
    return (Quantity)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((VertebralPosition_Type)jcasType).casFeatCode_number)));}
    
  /** setter for number - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setNumber(Quantity v) {
    if (VertebralPosition_Type.featOkTst && ((VertebralPosition_Type)jcasType).casFeat_number == null)
      jcasType.jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.VertebralPosition");
    jcasType.ll_cas.ll_setRefValue(addr, ((VertebralPosition_Type)jcasType).casFeatCode_number, jcasType.ll_cas.ll_getFSRef(v));}    
  }
