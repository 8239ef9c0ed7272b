package de.gartalor.scie;

import de.gartalor.scie.annotators.structure.StructureAnnotator;
import de.gartalor.scie.pdf.PDFStructuredTextExtractor;
import de.gartalor.scie.pdf.structure.Document;

import java.io.IOException;
import java.io.InputStream;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;

/**
 * Contains utility functions for importing pdf files.
 */
public class PDFImporter {
    
    /**
     * Fills the given CAS with the PDF's text and its structure annotations. The input stream is
     * not closed here.
     */
    public static void importPdf(InputStream input, JCas target) throws IOException {
        //De-Serialize stripped pdf containing document structure.
        Document outDoc = PDFStructuredTextExtractor.importAsDocument(input);
        
        //Extract pdf text with accurate character positions.
        String docText = outDoc.indexedToString(0);
        
        // The text must be set before the structure annotator processes this CAS.
        target.setDocumentText(docText);
        //Create annotations according to the document structure.
        StructureAnnotator structureAnnotator = new StructureAnnotator(outDoc);
        
        try {
            structureAnnotator.process(target);
        } catch(AnalysisEngineProcessException ex) {
            // Wrapped so callers handle every import failure as an IOException.
            throw new IOException(ex);
        }
    }
    
}
