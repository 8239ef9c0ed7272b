/*
 * This splits the document text into sentences and tokens with the Stanford tokenizer and tags
 * each token's part of speech with a shared MaxentTagger model. It adds one Sentence per non-empty
 * sentence and one POS-tagged Token per word. Offsets come from the tagged words' begin and end
 * positions, which point into the CAS document text because the whole text is tokenized from one
 * reader.
 */
package de.gartalor.scie.annotators.structure;

import de.gartalor.scie.descriptors.Sentence;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.util.ResourceFinder;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.tagger.maxent.MaxentTagger;

import java.io.StringReader;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

/**
 * Tokenizer using the Stanford POS tagger, with POS tagging.
 */
public class StanfordTokenizer extends JCasAnnotator_ImplBase {

    /**
     * The model is loaded once, when the class is initialized, and every instance of this
     * annotator shares it.
     */
    private static final MaxentTagger tagger = new MaxentTagger(ResourceFinder.find("data/english-left3words-distsim.tagger").getPath());

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        List<List<HasWord>> sentences = MaxentTagger.tokenizeText(new StringReader(jcas.getDocumentText()));
        for (List<HasWord> sentence : sentences) {
            List<TaggedWord> tSentence = tagger.tagSentence(sentence);

            if (tSentence.isEmpty()) {
                continue;
            }

            // A sentence spans from its first word's begin to its last word's end; the empty check
            // above keeps get(0) from failing.
            int sentenceStart = tSentence.get(0).beginPosition();
            int sentenceEnd = tSentence.get(tSentence.size() - 1).endPosition();

            Sentence uimaSentence = new Sentence(jcas, sentenceStart, sentenceEnd);
            uimaSentence.addToIndexes();

            for (TaggedWord tWord : tSentence) {
                Token uimaWord = new Token(jcas, tWord.beginPosition(), tWord.endPosition());
                uimaWord.setPOS(tWord.tag());
                uimaWord.addToIndexes();
            }
        }
    }
}
