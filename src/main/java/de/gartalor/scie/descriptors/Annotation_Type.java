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
 * UIMA type for the base annotation.
 */
public class Annotation_Type extends org.apache.uima.jcas.tcas.Annotation_Type {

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
            if (Annotation_Type.this.useExistingInstance) {
                /* get instance from CAS */
                final FeatureStructure fs = Annotation_Type.this.jcas.getJfsFromCaddr(addr);
                if (null == fs) {
                    /* no instance - create one */
                    final Annotation instance = new Annotation(addr,
                            Annotation_Type.this);
                    // Caching before returning makes later lookups for this address return this
                    // object.
                    Annotation_Type.this.jcas.putJfsFromCaddr(addr,
                            instance);
                    return instance;
                } else {
                    return fs;
                }
            } else {
                // Without reuse, each call builds a new wrapper over the same CAS data.
                return new Annotation(addr, Annotation_Type.this);
            }
        }
    };

    /**
     * The type index identifier.
     */
    public final static int typeIndexID = Annotation.typeIndexID;

    /**
     * Whether missing features are tested for.
     */
    public final static boolean featOkTst = JCasRegistry
            .getFeatOkTst("de.gartalor.scie.descriptors.Annotation");

    /**
     * The annotation id feature.
     */
    final Feature casFeat_annotationId;

    /**
     * The code used internally for accessing the annotation id feature.
     */
    final int casFeatCode_annotationId;

    /**
     * Get the low level annotation id in the given address.
     *
     * @param addr The address.
     * @return long The annotation id.
     */
    public long getAnnotationId(final int addr) {
        // Guards against a missing feature, whose code would be -1, before reading at the given
        // address.
        if (featOkTst && casFeat_annotationId == null) {
            this.jcas.throwFeatMissing("annotationId",
                    "de.gartalor.scie.descriptors.Annotation");
        }
        return ll_cas.ll_getLongValue(addr, casFeatCode_annotationId);
    }

    /**
     * Set the low level annotation id.
     *
     * @param addr The address.
     * @param value The annotation id.
     */
    public void setAnnotationId(final int addr, final long value) {
        if (featOkTst && casFeat_annotationId == null) {
            this.jcas.throwFeatMissing("annotationId",
                    "de.gartalor.scie.descriptors.Annotation");
        }
        ll_cas.ll_setLongValue(addr, casFeatCode_annotationId, value);
    }

    /**
     * Constructor.
     *
     * @param jcas The Common Analysis Structure.
     * @param casType The common analysis type.
     */
    public Annotation_Type(final JCas jcas, final Type casType) {
        super(jcas, casType);
        // When a subclass type is built, this virtual call reaches the subclass, whose generator
        // field is not yet assigned. Subclasses therefore register again after super returns.
        casImpl.getFSClassRegistry()
        .addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

        // Looks the feature up with range Long; the result may be null.
        casFeat_annotationId = jcas.getRequiredFeatureDE(casType, "annotationId",
                "uima.cas.Long", featOkTst);
        // A missing feature becomes code -1; accessors check featOkTst before relying on it.
        casFeatCode_annotationId = null == casFeat_annotationId ? JCas.INVALID_FEATURE_CODE
                : ((FeatureImpl)casFeat_annotationId)
                .getCode();
    }

}
