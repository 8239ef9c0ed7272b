/*
 * Wraps every LanguageQuantifier annotation in an InexactQuantity with the same span. The wrapper
 * keeps a reference to the quantifier and gets an id from AnnotationCounter before it is indexed.
 * LanguageQuantifier annotations must be added by an earlier step.
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.InexactQuantity;
import de.gartalor.scie.descriptors.LanguageQuantifier;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class InexactQuantityAnnotator extends JCasAnnotator_ImplBase {
  
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    
    Collection<LanguageQuantifier> languageQuantifiers = JCasUtil.select(jcas, LanguageQuantifier.class);
    
    for(LanguageQuantifier q : languageQuantifiers) {
      // Begin and end are copied, so the wrapper covers exactly the quantifier's text.
      InexactQuantity qWrapper = new InexactQuantity(jcas, q.getBegin(), q.getEnd());
      qWrapper.setQuantifier(q);
      qWrapper.setAnnotationId(AnnotationCounter.getUniqueId());
      qWrapper.addToIndexes();
    }
  }
}
