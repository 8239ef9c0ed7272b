/*
 * Runs a list of annotators over one JCas in list order. Callers fill the mutable list returned by
 * getAnnotators, and later annotators see whatever earlier ones added to the shared JCas.
 */
package de.gartalor.scie;

import java.util.ArrayList;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class AnnotatorPipeline{
    
    private final ArrayList<JCasAnnotator_ImplBase> annotators;

    public AnnotatorPipeline() {
        annotators = new ArrayList();
    }
    
    public ArrayList<JCasAnnotator_ImplBase> getAnnotators(){
        return annotators;
    }
    
    /**
     * The first annotator that throws ends the run, so the annotators after it are skipped for
     * that JCas.
     */
    public void process(JCas input) throws AnalysisEngineProcessException{
        for (JCasAnnotator_ImplBase annotator : annotators){
            annotator.process(input);
        }
    }
    
}
