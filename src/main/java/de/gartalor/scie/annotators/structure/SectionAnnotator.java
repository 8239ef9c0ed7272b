package de.gartalor.scie.annotators.structure;

import de.gartalor.scie.descriptors.Header;
import de.gartalor.scie.descriptors.Section;
import de.gartalor.scie.descriptors.TextBlock;
import de.gartalor.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This annotator adds the section annotation. It guesses that the section
 * extends from the beginning of the header to the end of the last text block
 * before the next header starts (the last section extends to the end of the
 * document).
 *
 */
public class SectionAnnotator extends JCasAnnotator_ImplBase {

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<Header> headers = JCasUtil.select(jcas, Header.class);
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);

        // iterate over the headers 
        Header lastHeader = null;
        // Relies on headers arriving in document order from the annotation index. Each section is
        // closed when the next header is seen.
        for (Header header : headers) {
            if (lastHeader != null) {
                // Only blocks lying fully between the two headers count. If there are none, the
                // previous header gets no section.
                List<TextBlock> blocks = jcasUtil.selectCovered(TextBlock.class, lastHeader.getEnd(), header.getBegin());
                if (!blocks.isEmpty()) {
                    Section section = new Section(jcas, lastHeader.getBegin(), blocks.get(blocks.size() - 1).getEnd());
                    section.setHeader(lastHeader);
                    section.addToIndexes();
                }
            }
            lastHeader = header;
        }

        // add last section 
        if (lastHeader != null) {
            int textEnd = jcas.getDocumentText().length();
            List<TextBlock> blocks = jcasUtil.selectCovered(TextBlock.class, lastHeader.getEnd(), textEnd);
            if (!blocks.isEmpty()) {
                // Unlike the other sections, the last one ends at the end of the document text,
                // not at its last block.
                Section lastSection = new Section(jcas, lastHeader.getBegin(), textEnd);
                lastSection.setHeader(lastHeader);
                lastSection.addToIndexes();
            }
        }

    }
}
