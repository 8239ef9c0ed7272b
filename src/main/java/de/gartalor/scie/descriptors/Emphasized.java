package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Emphasized extends org.apache.uima.jcas.tcas.Annotation {
  /** @generated
   * @ordered 
   */
  @Override
  public int getTypeIndexID() {return typeIndexID;}
 
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Emphasized.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Emphasized() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Emphasized(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Emphasized(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Emphasized(JCas jcas, int begin, int end) {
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
     
}
