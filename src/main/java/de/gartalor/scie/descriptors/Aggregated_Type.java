package de.gartalor.scie.descriptors;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/**
 * UIMA type for an aggregated span.
 */
public class Aggregated_Type extends Annotation_Type {

    /**
     * Get the Feature Structure Generator.
     *
     * @return The generator.
     */
    @Override
    protected FSGenerator getFSGenerator() {return fsGenerator;}

    /**
     * Generate a Feature Structure.
     */
    private final FSGenerator fsGenerator = new FSGenerator() {

        /**
         * Generate a Feature Structure.
         * @param addr The address.
         * @param cas The CAS implementation.
         */
        @Override
        public FeatureStructure createFS(final int addr, final CASImpl cas) {
            // With reuse on, one Java object is kept per CAS address, so repeated lookups return
            // the same wrapper.
            if (Aggregated_Type.this.useExistingInstance) {
                /* get instance from CAS */
                final FeatureStructure fs = Aggregated_Type.this.jcas.getJfsFromCaddr(addr);
                if (null == fs) {
                    /* no instance - create one */
                    final Aggregated instance = new Aggregated(addr,
                            Aggregated_Type.this);
                    // Caching before returning makes the next lookup for this address find this
                    // object instead of building another.
                    Aggregated_Type.this.jcas.putJfsFromCaddr(addr,
                            instance);
                    return instance;
                } else {
                    return fs;
                }
            } else {
                // Without reuse, every call builds a fresh wrapper; the distinct objects share the
                // same CAS data.
                return new Aggregated(addr, Aggregated_Type.this);
            }
        }
    };

    /**
     * The type index identifier.
     */
    public final static int typeIndexID = Aggregated.typeIndexID;

    /**
     * Whether missing features are tested for.
     */
    public final static boolean featOkTst = JCasRegistry
            .getFeatOkTst("de.gartalor.scie.descriptors.Aggregated");

    /**
     * The probability feature.
     */
    final Feature casFeat_probability;

    /**
     * The code used internally for accessing the probability feature.
     */
    final int casFeatCode_probability;

    /**
     * Get the low level probability in the given address.
     *
     * @param addr The address.
     * @return double The probability.
     */
    public double getProbability(final int addr) {
        // Guards against a missing feature, whose code would be -1, before touching the CAS at the
        // given address.
        if (featOkTst && casFeat_probability == null) {
            this.jcas.throwFeatMissing("probability",
                    "de.gartalor.scie.descriptors.Aggregated");
        }
        return ll_cas.ll_getDoubleValue(addr, casFeatCode_probability);
    }

    /**
     * Set the low level probability value.
     *
     * @param addr The address.
     * @param value The probability.
     */
    public void setProbability(final int addr, final double value) {
        if (featOkTst && casFeat_probability == null) {
            this.jcas.throwFeatMissing("probability",
                    "de.gartalor.scie.descriptors.Aggregated");
        }
        ll_cas.ll_setDoubleValue(addr, casFeatCode_probability, value);
    }

    /**
     * Constructor.
     *
     * @param jcas The Common Analysis Structure.
     * @param casType The common analysis type.
     */
    public Aggregated_Type(final JCas jcas, final Type casType) {
        super(jcas, casType);
        // Runs after this class's field initializers, so the generator is assigned and the CAS
        // builds Aggregated objects for this type.
        casImpl.getFSClassRegistry()
        .addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

        // Looks the feature up with range Double; the result may be null.
        casFeat_probability = jcas.getRequiredFeatureDE(casType, "probability",
                "uima.cas.Double", featOkTst);
        // A missing feature becomes code -1; accessors check featOkTst before relying on it.
        casFeatCode_probability = null == casFeat_probability ? JCas.INVALID_FEATURE_CODE
                : ((FeatureImpl)casFeat_probability)
                .getCode();
    }
}
