package de.gartalor.scie.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * UIMA annotation type for a document page.
 */
public class DocumentPage extends org.apache.uima.jcas.tcas.Annotation {

    /**
     * Reports this class's own index so the JCas uses the DocumentPage type object rather than the
     * one for UIMA's Annotation.
     */
    @Override
    public int getTypeIndexID() {
        return typeIndexID;
    }

    /**
     * The type index ID.
     */
    public final static int typeIndexID = JCasRegistry.register(DocumentPage.class);

    /**
     * The type code.
     */
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * Get the low level data for page number in the object.
     *
     * @return long The page number.
     */
    public long getPageNumber() {
        // With feature checking on, a type system lacking "pageNumber" throws here rather than
        // reading with code -1.
        if (DocumentPage_Type.featOkTst && ((DocumentPage_Type)jcasType).casFeat_pageNumber == null) {
            jcasType.jcas.throwFeatMissing("pageNumber",
                    "de.gartalor.scie.descriptors.DocumentPage");
        }
        return jcasType.ll_cas.ll_getLongValue(addr,
                ((DocumentPage_Type)jcasType).casFeatCode_pageNumber);
    }

    /**
     * Set the low level page number.
     *
     * @param value The page number.
     */
    public void setPageNumber(final long value) {
        // Stored as a CAS Long; no check on sign or range, so zero or negative numbers are kept as
        // given.
        if (DocumentPage_Type.featOkTst && ((DocumentPage_Type)jcasType).casFeat_pageNumber == null) {
            jcasType.jcas.throwFeatMissing("pageNumber",
                    "de.gartalor.scie.descriptors.DocumentPage");
        }
        jcasType.ll_cas.ll_setLongValue(addr,
                ((DocumentPage_Type)jcasType).casFeatCode_pageNumber, value);
    }

    /**
     * Constructor.
     */
    protected DocumentPage() {
        /* nothing to do */
    }

    /**
     * Internal constructor.
     *
     * @param addr The address.
     * @param type The type.
     */
    public DocumentPage(final int addr, final TOP_Type type) {
        // Extends UIMA's Annotation directly, so a page carries no annotationId feature.
        super(addr, type);
        readObject();
    }

    /**
     * Constructor.
     *
     * @param cas The Common Analysis Structure.
     */
    public DocumentPage(final JCas cas) {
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
    public DocumentPage(final JCas cas, final int begin, final int end) {
        super(cas);
        setBegin(begin);
        // Must follow super, which allocates the feature structure these positions are written to.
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
