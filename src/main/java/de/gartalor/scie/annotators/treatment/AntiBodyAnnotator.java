/*
 * Marks antibody mentions by walking every Token in index order and, for each token whose
 * lowercased text starts with the anti marker and whose next token starts with the mab marker,
 * indexing one AntiBody that spans both tokens and gets a fresh id from AnnotationCounter.
 */
package de.gartalor.scie.annotators.treatment;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.AntiBody;
import de.gartalor.scie.descriptors.Token;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class AntiBodyAnnotator extends JCasAnnotator_ImplBase {

    private final static String ANTI = "anti-cd";
    private final static String MAB = "mab";
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<Token> words = JCasUtil.select(jcas,Token.class);
        
        Iterator<Token> iterator = words.iterator();
        Token start, end;
        // search for a token starting with "anti-cd" that is directly followed by a token starting with "mab"
        if (iterator.hasNext()){
            start = iterator.next();
            // The current token is tested before advancing, so the final token is read but never
            // tested as a start, since it has nothing to pair with.
            while (iterator.hasNext()){
                if (start.getCoveredText().toLowerCase().startsWith(AntiBodyAnnotator.ANTI)){
                    // Requests at most one following Token, so the list's last element is that
                    // neighbour.
                    List<Token> wordlist = JCasUtil.selectFollowing(Token.class,start, 1);
                    end = wordlist.get(wordlist.size()-1);     
                    if (end.getCoveredText().toLowerCase().startsWith(AntiBodyAnnotator.MAB)){
                        AntiBody antiBody = new AntiBody(jcas);
                        antiBody.setBegin(start.getBegin());
                        antiBody.setEnd(end.getEnd());
                        antiBody.setAnnotationId(AnnotationCounter.getUniqueId());
                        antiBody.addToIndexes();
                    }
                }
                start = iterator.next();
            }
        }
    }  
}
