package de.gartalor.scie.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/**
 * UIMA type for a delivery.
 */
public class Delivery_Type extends OntologyReference_Type {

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
            // With reuse on, one Delivery object is kept per CAS address, so repeated lookups
            // return the same wrapper.
            if (Delivery_Type.this.useExistingInstance) {
                /* get instance from CAS */
                final FeatureStructure fs = Delivery_Type.this.jcas.getJfsFromCaddr(addr);
                if (null == fs) {
                    /* no instance - create one */
                    final Delivery instance = new Delivery(addr,
                    		Delivery_Type.this);
                    // Caching before returning makes later lookups for this address return this
                    // object.
                    Delivery_Type.this.jcas.putJfsFromCaddr(addr,
                            instance);
                    return instance;
                } else {
                    return fs;
                }
            } else {
                // Without reuse, each call builds a new wrapper over the same CAS data.
                return new Delivery(addr, Delivery_Type.this);
            }
        }
    };

    /**
     * The type index identifier.
     */
    public final static int typeIndexID = Delivery.typeIndexID;

    /**
     * Whether missing features are tested for.
     */
    public final static boolean featOkTst = JCasRegistry
            .getFeatOkTst("de.gartalor.scie.descriptors.Delivery");

 
    
    


    /**
     * Constructor.
     *
     * @param jcas The Common Analysis Structure.
     * @param casType The common analysis type.
     */
    public Delivery_Type(final JCas jcas, final Type casType) {
        super(jcas, casType);
        // Runs after this class's field initializers, so the generator is set and the CAS builds
        // Delivery objects for this type.
        casImpl.getFSClassRegistry()
        .addGeneratorForType((TypeImpl)this.casType, getFSGenerator());
    }
    
    

}
