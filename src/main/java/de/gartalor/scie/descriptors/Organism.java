package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Declares no features; it carries ontology, id, handle, probability, nodeName and nodeNameType
 * inherited from OntologyReference.
 */
public class Organism extends OntologyReference {

  /**
   * @see JCasRegistry
   */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(Organism.class);
  /**
   * Registered for this class, so Organism has its own type index, separate from the parent's.
   */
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
  protected Organism() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @param addr low level FeatureStructure reference
   * @param type the type of this FeatureStructure 
   */
  public Organism(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  public Organism(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  public Organism(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /**
   * Hook for custom initialization; does nothing by default.
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  }
