/*
 * Adds an ExactAge annotation where a Time annotation has the word "age" or "old" within
 * SEARCHRANGE characters on either side. Tokens in the widened window are read from the
 * NonOverlappingCache. The matching token closest to the time span is chosen. The new annotation
 * covers both that token and the time, and links back to the Time.
 */
package de.gartalor.scie.annotators.animal;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.classifiers.NonOverlappingCache;
import de.gartalor.scie.descriptors.ExactAge;
import de.gartalor.scie.descriptors.Time;
import de.gartalor.scie.descriptors.Token;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class ExactAgeAnnotator extends JCasAnnotator_ImplBase {
    
    /**
     * matches() requires the whole lowercased token to be a keyword, so "aged" or "older" do not
     * count.
     */
    public static final Pattern KEYWORDS = 
        Pattern.compile("age|old");
    public static final int SEARCHRANGE=30;
    public static final double MAXAGE=2.012232704e9D;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        NonOverlappingCache cache = NonOverlappingCache.getInstance(jcas);

        Collection<Time> times = JCasUtil.select(jcas, Time.class);

        for (Time time : times) {
            // Values below zero or above MAXAGE are skipped, except -1, which passes this check.
            if (time.getSIValue() != -1 && (time.getSIValue()<0 || time.getSIValue()>MAXAGE )) {
                continue;
            }

            ArrayList<Token> tokens = cache.selectBetween(Token.class, 
                time.getBegin() - SEARCHRANGE, time.getEnd() + SEARCHRANGE);

            ArrayList<Token> ageSpecifiers = new ArrayList<>();

            for (Token token : tokens) {
                String tokenText = token.getCoveredText().toLowerCase();
                Matcher matcher = KEYWORDS.matcher(tokenText);
                if (matcher.matches()) {
                    ageSpecifiers.add(token);
                }
            }
            
            if(ageSpecifiers.isEmpty()){ 
                continue;
            } 

            Token nearest = null;
            // Starts at twice the window (60). The strict comparison keeps the first of equally
            // distant keywords. Example: a time at 100..108 with "old" at 109..112 gives 1, and
            // "age" at 80..83 gives 17, so "old" wins.
            int minDist = 2*SEARCHRANGE;
            for (Token ageSpec : ageSpecifiers) {
                int dist;

                // A keyword ending before the time is measured from its end; any other keyword is
                // measured from its start to the time's end.
                if (ageSpec.getEnd() < time.getBegin()) {
                    dist = time.getBegin() - ageSpec.getEnd();
                } else {
                    dist = ageSpec.getBegin() - time.getEnd();
                }

                if (dist<minDist) {
                    minDist=dist;
                    nearest=ageSpec;
                }
            }

            // The span runs from the earlier begin to the later end, e.g. time 100..108 with "old"
            // 109..112 yields 100..112.
            int begin;
            if(time.getBegin() < nearest.getBegin()){
                begin = time.getBegin();
            }else{
                begin = nearest.getBegin();
            }
            
           int end; 
           if(time.getEnd() > nearest.getEnd()){
              end = time.getEnd();
           }else{
              end = nearest.getEnd();
           }
            
            ExactAge age = new ExactAge(jcas,begin, end);
            age.setTime(time);
            age.setAnnotationId(AnnotationCounter.getUniqueId());
            age.addToIndexes();
        }
    }

}
