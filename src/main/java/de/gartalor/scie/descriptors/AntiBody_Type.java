package de.gartalor.scie.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/**
 * UIMA type for an antibody.
 */
public class AntiBody_Type extends Annotation_Type {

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
            // With reuse on, one AntiBody object is kept per CAS address, so repeated lookups
            // return the same wrapper.
            if (AntiBody_Type.this.useExistingInstance) {
                /* get instance from CAS */
                final FeatureStructure fs = AntiBody_Type.this.jcas.getJfsFromCaddr(addr);
                if (null == fs) {
                    /* no instance - create one */
                    final AntiBody instance = new AntiBody(addr,
                            AntiBody_Type.this);
                    // Caching before returning makes later lookups for this address return this
                    // object.
                    AntiBody_Type.this.jcas.putJfsFromCaddr(addr,
                            instance);
                    return instance;
                } else {
                    return fs;
                }
            } else {
                // Without reuse, each call builds a new wrapper over the same CAS data.
                return new AntiBody(addr, AntiBody_Type.this);
            }
        }
    };

    /**
     * The type index identifier.
     */
    public final static int typeIndexID = AntiBody.typeIndexID;

    /**
     * Whether missing features are tested for.
     */
    public final static boolean featOkTst = JCasRegistry
            .getFeatOkTst("de.gartalor.scie.descriptors.AntiBody");

    /**
     * Constructor.
     *
     * @param jcas The Common Analysis Structure.
     * @param casType The common analysis type.
     */
    public AntiBody_Type(final JCas jcas, final Type casType) {
        super(jcas, casType);
        // Repeated here because during the super constructor this class's generator field was
        // still unassigned; now it is set.
        casImpl.getFSClassRegistry()
        .addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    }

}
