package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Base UIMA annotation type with an annotation id.
 */
public class Annotation extends org.apache.uima.jcas.tcas.Annotation {

    /**
     * Reports this class's index so the JCas maps instances to this type object, not to the type
     * object of UIMA's own Annotation.
     */
    @Override
    public int getTypeIndexID() {
        return typeIndexID;
    }

    /**
     * The type index ID.
     */
    public final static int typeIndexID = JCasRegistry.register(Annotation.class);

    /**
     * The type code.
     */
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * Get the low level annotation id in the object.
     *
     * @return long The annotation id.
     */
    public long getAnnotationId() {
        // With feature checking on, a type system lacking "annotationId" throws here rather than
        // reading with code -1.
        if (Annotation_Type.featOkTst && ((Annotation_Type)jcasType).casFeat_annotationId == null) {
            jcasType.jcas.throwFeatMissing("annotationId",
                    "de.gartalor.scie.descriptors.Annotation");
        }
        return jcasType.ll_cas.ll_getLongValue(addr,
                ((Annotation_Type)jcasType).casFeatCode_annotationId);
    }

    /**
     * Set the low level annotation id.
     *
     * @param value The annotation id.
     */
    public void setAnnotationId(final long value) {
        // Stored as a CAS Long, so the full 64-bit range is kept; no uniqueness is enforced here.
        if (Annotation_Type.featOkTst && ((Annotation_Type)jcasType).casFeat_annotationId == null) {
            jcasType.jcas.throwFeatMissing("annotationId",
                    "de.gartalor.scie.descriptors.Annotation");
        }
        jcasType.ll_cas.ll_setLongValue(addr,
                ((Annotation_Type)jcasType).casFeatCode_annotationId, value);
    }

    /**
     * Constructor.
     */
    protected Annotation() {
        /* nothing to do */
    }

    /**
     * Internal constructor.
     *
     * @param addr The address.
     * @param type The type.
     */
    public Annotation(final int addr, final TOP_Type type) {
        // This super is UIMA's own Annotation, named in full because this class has the same
        // simple name.
        super(addr, type);
        readObject();
    }

    /**
     * Constructor.
     *
     * @param cas The Common Analysis Structure.
     */
    public Annotation(final JCas cas) {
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
    public Annotation(final JCas cas, final int begin, final int end) {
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
