/*
 * Joins two VertebralPosition annotations into one VertebralPositionRanged. A pair is joined when
 * the text between them is just a stroke or "to", as in "T4-T6", or when the first position
 * follows the token "between" and the gap is "and". For each position, the next two following
 * positions are tested. A range copies the first position's region, has probability 1.0, and keeps
 * both positions as its low and high values.
 */
package de.gartalor.scie.annotators.injury;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.descriptors.VertebralPosition;
import de.gartalor.scie.descriptors.VertebralPositionRanged;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This annotator tries to annotate ranges, like e.g. T12-T14
 * 
 */
public class VertebralPositionRangeAnnotator extends JCasAnnotator_ImplBase {
    
    /**
     * The stroke characters are written as HTML character references and unescaped once.
     * VertebralPositionAnnotator also places them inside a character class.
     */
    public static final String STROKES = StringEscapeUtils.unescapeHtml( "&#x2D;&#x2212;&#x2010;&#x2013;&#x2014;&#x2E3A;");
    /**
     * matches() requires the whole gap to fit. So " - " and " to " qualify, but "-to" or "and" do
     * not.
     */
    private static final Pattern RANGE = Pattern.compile("(\\s*[" + STROKES + "]\\s*|\\s+to\\s+)");
    private static final String BETWEEN = "between";
    private static final String AND = "and";

    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<VertebralPosition> positions = JCasUtil.select(jcas, VertebralPosition.class);
        for(VertebralPosition n : positions){
            // Up to two following positions are tried. For the second one, the gap includes the
            // first one's text.
            List<VertebralPosition> followNumber = JCasUtil.selectFollowing(jcas, VertebralPosition.class, n, 2);
            for(VertebralPosition fol : followNumber){
                String between = jcas.getDocumentText().substring(n.getEnd(), fol.getBegin());
                Matcher matcher = RANGE.matcher(between);
                // The runtime classes must be identical, so an instance of a subtype is not paired
                // with a plain VertebralPosition.
                if(matcher.matches() && n.getClass() == fol.getClass()){
                    VertebralPositionRanged range =  new VertebralPositionRanged(jcas);
                    range.setBegin(n.getBegin());
                    range.setEnd(fol.getEnd());
                    range.setRegion(n.getRegion());
                    range.setLowVal(n);
                    range.setHighVal(fol);
                    range.setProbability(1.0);
                    range.setAnnotationId(AnnotationCounter.getUniqueId());
                    range.addToIndexes();
                    // A pair already joined by a stroke or "to" is not tested again in the
                    // "between ... and" form.
                    continue;
                }
                // Only the single token right before the first position is checked. If it is
                // "between", the range starts at that token, so "between T4 and T6" is covered
                // whole.
                List<Token> before = JCasUtil.selectPreceding(jcas, Token.class, n, 1);
                if(!before.isEmpty()){
                    if(before.get(0).getCoveredText().trim().toLowerCase().equals(BETWEEN)
                        && between.trim().toLowerCase().equals(AND)){
                        VertebralPositionRanged range =  new VertebralPositionRanged(jcas);
                        range.setBegin(before.get(0).getBegin());
                        range.setEnd(fol.getEnd());
                        range.setRegion(n.getRegion());
                        range.setLowVal(n);
                        range.setHighVal(fol);
                        range.setProbability(1.0);
                        range.setAnnotationId(AnnotationCounter.getUniqueId());
                        range.addToIndexes();
                    }
                }
            }
        }
    }
}
