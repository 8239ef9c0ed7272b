package de.gartalor.scie.annotators.result;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.PValue;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This annotator adds the found p-values for the tests and combines them with
 * the relevant p term if possible
 *
 */
public class PValueAnnotator extends JCasAnnotator_ImplBase {

    /**
     * maximum number of characters in front of the value to look for the p term
     */
    public static final int CHECKRANGE = 10;

    /**
     * Only numbers between 0 and 1 inclusive can be p-values. A PValue spans from the start of its
     * "p" token to the end of the number.
     */
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {

        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);

        Collection<de.gartalor.scie.descriptors.Double> doubles = JCasUtil.select(jcas, de.gartalor.scie.descriptors.Double.class);

        for (de.gartalor.scie.descriptors.Double d : doubles) {
            if (d.getValue() < 0 || d.getValue() > 1) {
                continue;
            }

            // check if directly in front is the "p"
            Token pToken = null;

            // Finds tokens that cover the first character of the number. If one of them starts
            // earlier, the number is glued to a longer token.
            List<Token> coverings = jcasUtil.selectCovering(Token.class, d.getBegin(), d.getBegin() + 1);
            if (!coverings.isEmpty()) {
                Token overlapping = coverings.get(0);
                // A glued token counts only if it starts exactly one character before the number
                // and begins with "p" or "P". Any other glued token discards the number entirely.
                if (overlapping.getBegin() < d.getBegin()) {
                    // otherwise it is a false positive, e.g. "COMT AA"
                    if (overlapping.getBegin() == d.getBegin() - 1 && overlapping.getCoveredText().toUpperCase().startsWith("P")) {
                        pToken = overlapping;
                    } else {
                        continue;
                    }
                }
            }
            // case p-value seperated by whitespace from p
            if (pToken == null) {
                // search for p in front in a defined range
                List<Token> previousTokens = jcasUtil.selectCovered(Token.class, Math.max(d.getBegin() - CHECKRANGE, 0), d.getBegin());
                // Math.max keeps the window from going below offset 0 for numbers near the
                // document start. No tokens in the preceding 10 characters means no p-value.
                if (previousTokens.isEmpty()) {
                    continue;
                }

                // find the one closest to the double
                Collections.reverse(previousTokens);
                // The list was reversed, so the token nearest the number wins. It must be exactly
                // "p" or "P", not merely start with it.
                for (Token prev : previousTokens) {
                    if (prev.getCoveredText().toUpperCase().equals("P")) {
                        pToken = prev;
                        break;
                    }
                }
            }

            // safty check
            if (pToken == null) {
                continue;
            }

            // create the PValue
            PValue pval = new PValue(jcas, pToken.getBegin(), d.getEnd());
            // Keeps a reference to the Double annotation itself rather than its numeric value.
            pval.setValue(d);
            pval.setAnnotationId(AnnotationCounter.getUniqueId());
            pval.addToIndexes();
        }
    }
}
