/*
 * Marks durations. For each Time annotation, if the single token right before it reads "for" or
 * "over" in any letter case, a Duration annotation is added. It spans from that token to the end
 * of the time and is linked to the Time. Time and Token annotations must already be in the CAS.
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Duration;
import de.gartalor.scie.descriptors.Time;
import de.gartalor.scie.descriptors.Token;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * Identifies Duration expressions for times.
 */

public class DurationAnnotator extends JCasAnnotator_ImplBase {
  
  private static final Pattern DURATION = Pattern.compile("(for)|(over)");
  
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    
    Collection<Time> times = JCasUtil.select(jcas, Time.class);
    
    for(Time time : times) {
      // Asks for at most one preceding token, so the list is empty when the time starts the
      // document.
      List<Token> prev = JCasUtil.selectPreceding(Token.class, time, 1);
      for(Token t : prev) {
        Matcher matcher = DURATION.matcher(t.getCoveredText().toLowerCase());
        if(matcher.matches()) {
          Duration duration = new Duration(jcas, t.getBegin(), time.getEnd());
          duration.setTime(time);
          duration.setAnnotationId(AnnotationCounter.getUniqueId());
          duration.addToIndexes();
        } 
      }
    }
  }
}
