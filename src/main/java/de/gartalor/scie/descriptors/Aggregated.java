package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * UIMA annotation type for an aggregated span with a probability.
 */
public class Aggregated extends Annotation {

    /**
     * Returns this class's own index so the JCas uses the Aggregated type object, not the
     * Annotation one.
     */
    @Override
    public int getTypeIndexID() {
        return typeIndexID;
    }

    /**
     * The type index ID.
     */
    public final static int typeIndexID = JCasRegistry.register(Aggregated.class);

    /**
     * The type code.
     */
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * Reads straight from the low-level CAS on every call. With feature checking on, a type system
     * lacking "probability" throws here instead of reading with code -1.
     */
    public double getProbability() {
        if (Aggregated_Type.featOkTst && ((Aggregated_Type)jcasType).casFeat_probability == null) {
            jcasType.jcas.throwFeatMissing("probability",
                    "de.gartalor.scie.descriptors.Aggregated");
        }
        return jcasType.ll_cas.ll_getDoubleValue(addr,
                ((Aggregated_Type)jcasType).casFeatCode_probability);
    }

    /**
     * No range check: any double, including NaN or values outside 0 to 1, is stored. Every wrapper
     * for the same address sees the new value.
     */
    public void setProbability(final double value) {
        if (Aggregated_Type.featOkTst && ((Aggregated_Type)jcasType).casFeat_probability == null) {
            jcasType.jcas.throwFeatMissing("probability",
                    "de.gartalor.scie.descriptors.Aggregated");
        }
        jcasType.ll_cas.ll_setDoubleValue(addr,
                ((Aggregated_Type)jcasType).casFeatCode_probability, value);
    }

    /**
     * Constructor.
     */
    protected Aggregated() {
        /* nothing to do */
    }

    /**
     * Internal constructor.
     *
     * @param addr The address.
     * @param type The type.
     */
    public Aggregated(final int addr, final TOP_Type type) {
        super(addr, type);
        readObject();
    }

    /**
     * Constructor.
     *
     * @param cas The Common Analysis Structure.
     */
    public Aggregated(final JCas cas) {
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
    public Aggregated(final JCas cas, final int begin, final int end) {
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
