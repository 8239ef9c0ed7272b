/*
 * Finds spine-level mentions such as "T4" or "C2-5" and records them as VertebralPosition
 * annotations. It keeps Integer quantities from 1 to 12 and integer Ranges with 1 ≤ low < high ≤
 * 12, and drops any kept quantity that lies inside another kept one. It then reads the token just
 * before the number, stepping over a lone stroke token. The letter found there picks the region,
 * with an upper limit on the number for C and L. The annotation spans from that letter to the end
 * of the number.
 */
package de.gartalor.scie.annotators.injury;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.Range;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.descriptors.VertebralPosition;
import de.gartalor.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class VertebralPositionAnnotator extends JCasAnnotator_ImplBase {
    
    /**
     * A character class built from the stroke characters shared with the range annotator.
     */
    private static final Pattern STROKESPATTERN = Pattern.compile("[" + VertebralPositionRangeAnnotator.STROKES + "]");
    /**
     * How many characters before the number are searched for preceding tokens.
     */
    public static final int CHECKRANGE = 7;
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        Collection<Quantity> quantities = jcasUtil.select(Quantity.class);
        String docText = jcas.getDocumentText();
        HashSet<Quantity> relevantQuantities = new HashSet<>();
        for(Quantity q : quantities){
            if(q instanceof de.gartalor.scie.descriptors.Integer){
                int val = ((de.gartalor.scie.descriptors.Integer) q).getValue();
                if(val>=1 && val <=12){
                    relevantQuantities.add(q);
                }
            }else if(q instanceof Range && ((Range)q).getLowVal() instanceof de.gartalor.scie.descriptors.Integer && ((Range)q).getHighVal() instanceof de.gartalor.scie.descriptors.Integer){
                int lowVal = ((de.gartalor.scie.descriptors.Integer)((Range)q).getLowVal()).getValue();
                int highVal = ((de.gartalor.scie.descriptors.Integer)((Range)q).getHighVal()).getValue();
                if(lowVal >=1 && lowVal < highVal && highVal <=12){
                    relevantQuantities.add(q);
                }
            }
        }
        for(Quantity q: relevantQuantities){
            // A kept quantity that sits inside another kept one, such as a number inside a kept
            // range, is skipped, so only the outer one is annotated. The check covering != q
            // excludes the quantity itself.
            List<Quantity> coverings = jcasUtil.selectCovering(Quantity.class, q.getBegin(), q.getEnd());
            boolean existsCovering = false;
            for(Quantity covering : coverings){
                if(covering!=q && relevantQuantities.contains(covering)){
                    existsCovering = true;
                    break;
                }
            }
            if(existsCovering){
                continue;
            }
            // For a range the upper bound is checked against the region limits. For example,
            // "C2-9" is rejected because 9 > 7.
            int highVal;
            if(q instanceof de.gartalor.scie.descriptors.Integer){
                highVal = ((de.gartalor.scie.descriptors.Integer)q).getValue();
            }else{
                highVal = ((de.gartalor.scie.descriptors.Integer)((Range) q).getHighVal()).getValue();
            }      
            // A number at the very start of the document has no text before it that could name a
            // region.
            if (q.getBegin() == 0)
                continue;
            
            // Tokens that cover the number are added too, so a single token "T4" that holds both
            // letter and digit is also found.
            List<Token> previousTokens = jcasUtil.selectCovered(Token.class, Math.max(q.getBegin() - CHECKRANGE,0), q.getBegin());
            previousTokens.addAll(jcasUtil.selectCovering(Token.class, q.getBegin(), q.getEnd()));
            if(previousTokens.isEmpty()){
                continue; 
            }
            // After reversing, the covering tokens come first and then the preceding ones from
            // nearest to farthest. The loop below therefore takes a covering token that starts
            // before the number, or else the closest earlier token.
            Collections.reverse(previousTokens);
            Iterator<Token> iterator = previousTokens.iterator();
            Token relevantToken = null;
            while(iterator.hasNext()){
                Token token = iterator.next();
                if(token.getBegin()<q.getBegin()){
                    relevantToken = token;
                    break;
                }
            }
            if(relevantToken==null){
                continue;
            }
            // The text is cut at the number's start, so the token "T4" yields just "T".
            String prev = docText.substring(relevantToken.getBegin(), Math.min(relevantToken.getEnd(),q.getBegin()));
            Matcher matcher = STROKESPATTERN.matcher(prev);
            // A token that is exactly one stroke, as in "T - 4", is stepped over to reach the
            // earlier token. The new matcher is used only by find() below.
            if(matcher.matches()){
                if(!iterator.hasNext()){
                    continue;
                }
                relevantToken = iterator.next();
                prev = docText.substring(relevantToken.getBegin(), Math.min(relevantToken.getEnd(),q.getBegin()));
                matcher = STROKESPATTERN.matcher(prev);               
            }
            int shift = 0;
            // Only the last non-empty part between strokes is kept, and shift moves the start to it.
            // For example, "4-T" gives "T" with shift 2, and "T-" gives "T" with shift 0.
            if(prev.length()>1 && matcher.find()){
                String[] splittet = prev.split(matcher.group());
                shift = prev.lastIndexOf(splittet[splittet.length-1]);
                prev = splittet[splittet.length-1];
            }
            String region = null;
            // Only "T", "Th", "C" and "L" give a region. Any other text leaves region null, and
            // nothing is added.
            switch(prev){
                case "T": region = "Thoracic";
                    break;
                case "C":                     
                    // Here continue applies to the outer loop, so a C level above 7, or an L level
                    // above 5 below, drops this number entirely.
                    if(highVal > 7)
                        continue;
                    region = "Cervical";
                    break;
                case "Th": region = "Thoracic";
                    break;
                case "L":
                    if(highVal > 5)
                        continue;
                    region = "Lumbar";
                    break;
            }
            if(region!=null){
                // The shift moves the start past any leading part of the token. For "4-T" before
                // "5", the annotation begins at "T".
                VertebralPosition vp = new VertebralPosition(jcas, relevantToken.getBegin() + shift, q.getEnd());
                vp.setProbability(1);
                vp.setNumber(q);
                vp.setRegion(region);
                vp.setAnnotationId(AnnotationCounter.getUniqueId());
                vp.addToIndexes();
            }
        }
    }
    
}
