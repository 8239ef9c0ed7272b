/*
 * For every Trend annotation in the CAS, this creates a Judgement annotation over the same span
 * and sets exactly one of its three flags from the trend's normalized name. "improvement" and
 * "increase" count as positive, "decrease" as negative, and "difference", "no difference" and any
 * other name as neutral. Each judgement gets a unique id from AnnotationCounter before it is added
 * to the indexes. Trend annotations must therefore already be in the CAS when this runs.
 */
package de.gartalor.scie.annotators.result;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Judgement;
import de.gartalor.scie.descriptors.Trend;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This annotator decides if a trend is positive, suggesting a positive
 * effect/increase, negative or neutral.
 *
 */
public class JudgementAnnotator extends JCasAnnotator_ImplBase {

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<Trend> trends = JCasUtil.select(jcas, Trend.class);

        for (Trend trend : trends) {
            Judgement judg = new Judgement(jcas, trend.getBegin(), trend.getEnd());

            // A string switch throws NullPointerException on a null value, so every trend must
            // carry a normalized name.
            switch (trend.getNormalizedName()) {
                case "improvement":
                    judg.setIsPositiv(true);
                    judg.setIsNegative(false);
                    judg.setIsNeutral(false);
                    break;
                case "increase":
                    judg.setIsPositiv(true);
                    judg.setIsNegative(false);
                    judg.setIsNeutral(false);
                    break;
                case "decrease":
                    judg.setIsPositiv(false);
                    judg.setIsNegative(true);
                    judg.setIsNeutral(false);
                    break;
                case "difference":
                    judg.setIsPositiv(false);
                    judg.setIsNegative(false);
                    judg.setIsNeutral(true);
                    break;
                case "no difference":
                    judg.setIsPositiv(false);
                    judg.setIsNegative(false);
                    judg.setIsNeutral(true);
                    break;
                // Matching is exact and case-sensitive, so a name like "Increase" or any unlisted
                // label lands here and is judged neutral.
                default:
                    judg.setIsPositiv(false);
                    judg.setIsNegative(false);
                    judg.setIsNeutral(true);
                    break;
            }

            // The id is set before indexing, so every indexed judgement already carries its id.
            judg.setAnnotationId(AnnotationCounter.getUniqueId());
            judg.addToIndexes();
        }
    }
}
