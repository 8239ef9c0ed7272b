package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Range extends this class and adds lowVal and highVal; Quantity itself declares no features
 * beyond its begin and end span.
 */
public class Quantity extends Annotation {

  /**
   * @see JCasRegistry
   */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(Quantity.class);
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
  protected Quantity() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level FeatureStructure reference
   * @param type the type of this FeatureStructure 
   */
  public Quantity(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  public Quantity(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  public Quantity(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    // Called after the offsets are set, so a custom hook here sees the final span.
    readObject();
  }   

  /**
   * Hook for custom initialization; does nothing by default.
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  }
