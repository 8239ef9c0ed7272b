package de.gartalor.scie.annotators.structure;

import de.gartalor.scie.descriptors.Header;
import de.gartalor.scie.descriptors.HeaderKeyword;
import de.gartalor.scie.descriptors.TextBlock;
import de.gartalor.scie.util.CachedJCasUtil;
import de.gartalor.scie.pdf.Histogramm;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * Annotate headers per text block
 *
 * Uses the length of the block, the presence of keywords and the font size. As
 * multiple indicator are combined, a logistic regression model is used to
 * determine if a text block is a header/title or not.
 */
public class HeaderAnnotator extends JCasAnnotator_ImplBase {

    /**
     * Weights of the logistic model. The length term is 0 at 20 characters, -1.0 at 70 characters
     * and +0.4 for an empty block.
     */
    public static final double LENGTHWEIGHT = -0.02d;
    public static final double KEYWORDWEIGHT = 2d;
    public static final int SWITCHLENGTH = 20;
    public static final double THRESHOLD = 0.5d;
    public static final double SHARPNESS = 2d;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<TextBlock> blocks = JCasUtil.select(jcas, TextBlock.class);
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);

        // mapping from normalized titles to headers (to remove duplicates)
        HashMap<String, Header> titleMap = new HashMap<>();

        //  header are normally short blocks, do use their lenth as prior distribution
        for (TextBlock block : blocks) {
            // Length is counted in characters of the block span.
            int blockLength = block.getEnd() - block.getBegin();

            // prefer short text blocks
            double weightedLength = (blockLength - SWITCHLENGTH) * LENGTHWEIGHT;

            // prefer large text (wrt. to the document)
            double relFontSize = block.getRelativeFontSize() - 1.0d;

            // prefer high confidence sections
            List<HeaderKeyword> keywords = jcasUtil.selectCovered(HeaderKeyword.class, block.getBegin(), block.getEnd());
            Histogramm<String> keywordHisto = new Histogramm<>();
            double accumulatedProbability = 0d;
            for (HeaderKeyword keyword : keywords) {
                // this is not really normalized, but headers with materials and methods
                // are counted as methods
                if (!keyword.getNodeName().equals("Materials")) {
                    keywordHisto.addDataPoint(keyword.getNodeName());
                } else {
                    keywordHisto.addDataPoint("Method");
                }

                // Probabilities are summed, not averaged, so several keywords in one block add up.
                // Each 0.5 adds +1.0 after KEYWORDWEIGHT.
                accumulatedProbability += keyword.getProbability();
            }
            String normalizedTitle = keywordHisto.getMaxElement();

            double keyWordBias = accumulatedProbability * KEYWORDWEIGHT;

            // combine to probability
            double confidence = 1d / (1d + Math.exp(SHARPNESS * (-weightedLength - relFontSize - keyWordBias)));

            // if confidence is high enough, create header annotation
            if (confidence > THRESHOLD) {
                Header header = new Header(jcas, block.getBegin(), block.getEnd());
                header.setConfidence(confidence);
                header.setNormalizedTitle(normalizedTitle);

                // A null title bypasses deduplication, so such headers are always added.
                if (normalizedTitle != null) {
                    Header old = titleMap.get(normalizedTitle);
                    if (old != null) {
                        // only add in case it has a higher confidence
                        if (old.getConfidence() >= confidence) {
                            continue;
                        }
                        // otherwise remove the old one
                        old.removeFromIndexes();
                        titleMap.put(normalizedTitle, header);
                    } else {
                        titleMap.put(normalizedTitle, header);
                    }
                }

                header.addToIndexes();
            }
        }
    }

}
