/*
 * This copies the layout tree of a PDF Document, given at construction, into UIMA annotations.
 * Each page becomes a DocumentPage with its page number, each block a TextBlock with its relative
 * font size, and each paragraph a Paragraph. Each text run may add Strong, Emphasized, Subscript
 * or Superscript markers. Offsets are taken over as they stand from the layout objects, so they
 * must index into the same text set on the CAS. Descriptor and layout types share the names
 * TextBlock and Paragraph, so the descriptor ones are written fully qualified.
 */
package de.gartalor.scie.annotators.structure;

import de.gartalor.scie.descriptors.DocumentPage;
import de.gartalor.scie.descriptors.Emphasized;
import de.gartalor.scie.descriptors.Strong;
import de.gartalor.scie.descriptors.Subscript;
import de.gartalor.scie.descriptors.Superscript;
import de.gartalor.scie.pdf.structure.Document;
import de.gartalor.scie.pdf.structure.Page;
import de.gartalor.scie.pdf.structure.Paragraph;
import de.gartalor.scie.pdf.structure.Text;
import de.gartalor.scie.pdf.structure.TextBlock;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

/**
 * This annotator adds the general structure annotation to the JCas (extracted
 * from the pdf layout).
 *
 */
public class StructureAnnotator extends JCasAnnotator_ImplBase {

    // the document whose structure is annotated
    private final Document doc;

    /**
     * The same Document is used on every process call, whichever CAS is passed, so one instance
     * annotates one document's structure.
     */
    public StructureAnnotator(Document doc) {
        this.doc = doc;
    }

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        for (Page page : doc.content) {
            DocumentPage uimaPage = new DocumentPage(jcas, page.getBegin(), page.getEnd());
            uimaPage.setPageNumber(page.getPageNumber());
            uimaPage.addToIndexes();

            for (TextBlock block : page.content) {
                de.gartalor.scie.descriptors.TextBlock uimaBlock = new de.gartalor.scie.descriptors.TextBlock(jcas, block.getBegin(), block.getEnd());
                // HeaderAnnotator subtracts 1 from this value, so a block with relative size 1
                // adds nothing to its header score, and larger fonts raise it.
                uimaBlock.setRelativeFontSize(block.getRelativeFontSize());
                uimaBlock.addToIndexes();

                for (Paragraph par : block.content) {
                    de.gartalor.scie.descriptors.Paragraph uimaPar = new de.gartalor.scie.descriptors.Paragraph(jcas, par.getBegin(), par.getEnd());
                    uimaPar.addToIndexes();

                    for (Text text : par.content) {
                        //possible font enhancements
                        if (text.getFontName() != null) {
                            // Font names are matched case-insensitively by substring, so a name
                            // like "Times-BoldItalic" yields both a Strong and an Emphasized
                            // annotation over the same span.
                            String fontName = text.getFontName().toLowerCase();
                            if (fontName.contains("bold")) {
                                Strong strong = new Strong(jcas, text.getBegin(), text.getEnd());
                                strong.addToIndexes();
                            }
                            if (fontName.contains("italic")) {
                                Emphasized em = new Emphasized(jcas, text.getBegin(), text.getEnd());
                                em.addToIndexes();
                            }
                        }

                        //possible vertical alignments
                        switch (text.getVerticalAlignment()) {
                            // Any other vertical alignment adds no annotation, and each break
                            // stops a subscript run from also being marked superscript.
                            case SUBSCRIPT:
                                Subscript subscript = new Subscript(jcas, text.getBegin(), text.getEnd());
                                subscript.addToIndexes();
                                break;
                            case SUPERSCRIPT:
                                Superscript superscript = new Superscript(jcas, text.getBegin(), text.getEnd());
                                superscript.addToIndexes();
                                break;
                        }
                    }
                }
            }
        }
    }
}
