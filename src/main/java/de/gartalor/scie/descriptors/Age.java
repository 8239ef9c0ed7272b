package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * UIMA annotation type for an age span.
 */
public class Age extends OntologyReference {

    /**
     * Each JCas class reports its own registered index, so the JCas resolves Age objects to the
     * Age type object rather than to the parent's.
     */
    @Override
    public int getTypeIndexID() {
        return typeIndexID;
    }

    /**
     * The type index ID.
     */
    public final static int typeIndexID = JCasRegistry.register(Age.class);

    /**
     * The type code.
     */
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * Constructor.
     */
    protected Age() {
        /* nothing to do */
    }

    /**
     * Internal constructor.
     *
     * @param addr The address.
     * @param type The type.
     */
    public Age(final int addr, final TOP_Type type) {
        super(addr, type);
        // The hook runs only after super has bound this wrapper to its CAS address.
        readObject();
    }

    /**
     * Constructor.
     *
     * @param cas The Common Analysis Structure.
     */
    public Age(final JCas cas) {
        // Creates a new feature structure in the given CAS, and this wrapper points at it.
        super(cas);
        readObject();
    }

    /**
     * Constructor.
     *
     * @param cas The Common Analysis Structure.
     * @param begin The begin position.
     * @param end The end position.
     */
    public Age(final JCas cas, final int begin, final int end) {
        super(cas);
        // Begin and end can be written only after super has allocated the feature structure that
        // holds them.
        setBegin(begin);
        setEnd(end);
        readObject();
    }

    /**
     * Function to perform further initialization of an object after
     * the Common Analysis data structure have been set.
     */
    private void readObject() {
        /* default - does nothing empty block */
    }

}
