package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * UIMA annotation type for an country span.
 */
public class Country extends Annotation {

    /**
     * Reports Country's own index so the JCas uses the Country type object rather than the
     * Annotation one.
     */
    @Override
    public int getTypeIndexID() {
        return typeIndexID;
    }

    /**
     * The type index ID.
     */
    public final static int typeIndexID = JCasRegistry.register(Country.class);

    /**
     * The type code.
     */
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * Constructor.
     */
    protected Country() {
        /* nothing to do */
    }

    /**
     * Internal constructor.
     *
     * @param addr The address.
     * @param type The type.
     */
    public Country(final int addr, final TOP_Type type) {
        super(addr, type);
        // The hook runs only after super has bound this wrapper to its CAS address.
        readObject();
    }

    /**
     * Constructor.
     *
     * @param cas The Common Analysis Structure.
     */
    public Country(final JCas cas) {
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
    public Country(final JCas cas, final int begin, final int end) {
        super(cas);
        // Must follow super, which allocates the feature structure these positions are written to.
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
