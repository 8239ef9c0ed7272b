package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * The injury type is a specialisation of an {@link OntologyReference}, no extra fields are needed.
 */
public class InjuryType extends OntologyReference {
  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  /* *--------------*
   * Constants N/A */

  /* *--------------*
     * Type Info */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(InjuryType.class);
  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @SuppressWarnings("unused")
  private void readObject() {
    /*default - does nothing empty block */
  }

  // * Constructors
  protected InjuryType() {
    /* intentionally empty block */
  }

  /** @generated */
  public InjuryType(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   * @param begin offset in the annotated Document view
   * @param end end offset in the annotated Document view
   */
  public InjuryType(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  public InjuryType(JCas jcas) {
    super(jcas);
    readObject();
  }
}
