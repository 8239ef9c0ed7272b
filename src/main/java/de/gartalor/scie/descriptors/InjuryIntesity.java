package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class InjuryIntesity extends OntologyReference {
  @Override
  public int getTypeIndexID() {
    return typeIndexID;
  }

  /* *--------------*
   * Constants N/A */

  /* *--------------*
     * Type Info */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(InjuryIntesity.class);
  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;

  @SuppressWarnings("unused")
  private void readObject() {
    /*default - does nothing empty block */
  }

  // * Constructors
  protected InjuryIntesity() {
    /* intentionally empty block */
  }

  /** @generated */
  public InjuryIntesity(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs 
   * @param begin offset in the annotated Document view
   * @param end end offset in the annotated Document view
   */
  public InjuryIntesity(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  public InjuryIntesity(JCas jcas) {
    super(jcas);
    readObject();
  }
}
