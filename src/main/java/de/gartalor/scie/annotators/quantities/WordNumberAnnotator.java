/*
 * Copies every WordNumber annotation into an Integer annotation with the same span and value, so
 * numbers written as words appear alongside the Integer annotations made from digits. Each copy
 * gets an id from AnnotationCounter; WordNumber annotations must come from an earlier step.
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.WordNumber;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class WordNumberAnnotator extends JCasAnnotator_ImplBase {
  
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    
    Collection<WordNumber> wordNumbers = JCasUtil.select(jcas, WordNumber.class);
    
    for(WordNumber wn : wordNumbers) {
      de.gartalor.scie.descriptors.Integer i = new de.gartalor.scie.descriptors.Integer(jcas, wn.getBegin(),wn.getEnd());
      i.setValue(wn.getValue());
      i.setAnnotationId(AnnotationCounter.getUniqueId());
      i.addToIndexes();
    }
  }
  
}
