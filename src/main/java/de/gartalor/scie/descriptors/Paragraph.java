package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Extends the UIMA Annotation class directly, not this package's Annotation, so nothing declared
 * there applies here; it adds no features of its own.
 */
public class Paragraph extends org.apache.uima.jcas.tcas.Annotation {

    /**
     * @see JCasRegistry
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(Paragraph.class);
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * @return type TypeIndexID same as type - implement TOP interface
     */
    @Override
    public int getTypeIndexID() {
        return typeIndexID;
    }
    //*--------------*
    //* Feature Loader
    
    /**
     * Never called. Disable default constructor
     */
    protected Paragraph() {
        /* intentionally empty block */}
    
    /**
     * Internal - constructor used by generator
     *
     * @param addr low level FeatureStructure reference
     * @param type the type of this FeatureStructure
     */
    public Paragraph(int addr, TOP_Type type) {
        super(addr, type);
        readObject();
    }
    
    public Paragraph(JCas jcas) {
        super(jcas);
        readObject();
    }
    
    public Paragraph(JCas jcas, int begin, int end) {
        super(jcas);
        setBegin(begin);
        setEnd(end);
        // readObject runs last in every constructor, so any custom hook placed in it sees begin
        // and end already set.
        readObject();
    }
    
    /**
     * Hook for custom initialization; does nothing by default.
     */
    private void readObject() {
        /*default - does nothing empty block */}
    
}
