package de.gartalor.scie.ner.metric;

import java.util.Map;
import java.util.TreeMap;

/**
 * Word distance counts words, and sentence and paragraph ends add extra steps. Example with
 * defaults: "Hi\n\nthere" gives Hi index 0 and there index 11, so the distance is 11.
 */
public class TextMetric implements AbstractTextMetric {

    /**
     * Default penalty for words in different sentences.
     */
    private final static int DEFAULT_SENTENCE_PENALTY = 3;

    /**
     * Default penalty for words in different paragraphs.
     */
    private final static int DEFAULT_PARAGRAPH_PENALTY = 10;

    /**
     * Minimal length for a sentence, i.e., do not use too short "sentences" for
     * the computation.
     */
    private final static int SENTENCE_PENALTY_MIN_LENGTH = 10;

    /**
     * Minimal length of the last word before a sentence end, i.e., do not
     * treat sentence characters after too short words as sentence ends.
     */
    private final static int SENTENCE_PENALTY_MIN_WORD_LENGTH = 2;

    /**
     * States of our state machine for parsing the input text for word
     * positions.
     */
    private enum State {
        STATE_IN_WHITESPACE,
        STATE_IN_WORD,
        STATE_HAD_LINEBREAK,
        STATE_IN_PARAGRAPH;
    }

    /**
     * Check if a character is a character which denotes the end of the
     * sentence.
     *
     * @param c the character to check
     * @return true if the character denotes end of the sentence; false
     * otherwise
     */
    private static boolean isEndOfSentence(char c) {
        // Colon and semicolon count as sentence ends too.
        return (c == '.' || c == '!' || c == '?' || c == ':' || c == ';');
    }

    /**
     * Check if this is a character of a word.
     *
     * @param c the character to check
     * @return true if the character represents a word character; false
     * otherwise
     */
    private static boolean isWordCharacter(char c) {
        // Sentence punctuation is excluded from words, so in "end." the word stops before '.'.
        return !(isEndOfSentence(c) || Character.isISOControl(c) || Character.isWhitespace(c));
    }

    /**
     * Create an index map from character positions of word starts to word
     * indices. Sentence ends are only acknowledged if the last word has at
     * least SENTENCE_PENALTY_MIN_WORD_LENGTH characters and the sentence is
     * at least SENTENCE_PENALTY_MIN_LENGTH long (counting all word
     * characters). Paragraphs are pairs of two consecutive line breaks.
     *
     * @param text the text to check
     * @param sentencePenalty number of word indices added at a sentence end
     * @param paragraphPenalty the paragraph penalty
     * @return the created index map
     */
    public static TreeMap<Integer, Integer> wordIndexMap(String text, int sentencePenalty, int paragraphPenalty) {
        // Maps the character offset of each word start to that word's index.
        final TreeMap<Integer, Integer> res = new TreeMap<>();

        State state = State.STATE_IN_WHITESPACE;

        int wordIdx = 0;
        int lastWordLen = 0;
        int lastSentenceLen = 0;
        final int len = text.length();
        for (int i = 0; i < len; ++i) {
            final char c = text.charAt(i);

            final boolean isWordCharacter = isWordCharacter(c);
            if (isWordCharacter) {
                if (state != State.STATE_IN_WORD) {
                    res.put(i, wordIdx);
                    wordIdx++;
                    // This resets only at a word start, so it still holds the last word's length
                    // while punctuation after the word is scanned.
                    lastWordLen = 0;
                    state = State.STATE_IN_WORD;
                }
                lastWordLen++;
                // Sentence length counts word characters only; spaces and punctuation are not
                // counted.
                lastSentenceLen++;
            } else {
                final boolean isEOS = isEndOfSentence(c);
                final boolean isLinebreak = (c == '\n');

                // check whether we encountered a sentence
                if (lastWordLen >= SENTENCE_PENALTY_MIN_WORD_LENGTH && lastSentenceLen >= SENTENCE_PENALTY_MIN_LENGTH) {
                    if (isEOS) {
                        wordIdx += sentencePenalty;
                        // Resetting this keeps a run such as "?!" from adding the penalty twice.
                        lastSentenceLen = 0;
                    }
                }

                // check whether we encountered a linebreak
                switch (state) {
                    case STATE_IN_WHITESPACE:
                        if (isLinebreak) {
                            state = State.STATE_HAD_LINEBREAK;
                        }
                        break;
                    case STATE_IN_WORD:
                        if (isLinebreak) {
                            state = State.STATE_HAD_LINEBREAK;
                        } else {
                            state = State.STATE_IN_WHITESPACE;
                        }
                        break;
                    // Non-newline whitespace such as '\r' or spaces keeps this state, so
                    // "\r\n\r\n" and "\n  \n" still count as a paragraph break.
                    case STATE_HAD_LINEBREAK:
                        if (isLinebreak) {
                            state = State.STATE_IN_PARAGRAPH;
                            // STATE_IN_PARAGRAPH has no case, so any run of two or more line
                            // breaks adds the penalty once.
                            wordIdx += paragraphPenalty;
                        }
                        break;
                }
            }
        }

        return res;
    }

    // this maps a character index to a word index
    private final TreeMap<Integer, Integer> wordPositionMap;

    /**
     * Create a text metric based on the given text.
     *
     * @param document the text for the metric
     * @param sentencePenalty the sentence penalty
     * @param paragraphPenalty the paragraph penalty
     */
    public TextMetric(String document, int sentencePenalty, int paragraphPenalty) {
        // The map is built once here and never changed afterwards.
        wordPositionMap = wordIndexMap(document, sentencePenalty, paragraphPenalty);
    }

    /**
     * Create a text metric based on the given text.
     *
     * @param document the text for the metric
     */
    public TextMetric(String document) {
        this(document, DEFAULT_SENTENCE_PENALTY, DEFAULT_PARAGRAPH_PENALTY);
    }

    @Override
    public int textDistance(int w1Pos, int w2Pos) {
        // Any offset maps to the word starting at or before it, so offsets in whitespace or
        // punctuation belong to the preceding word.
        final Map.Entry<Integer, Integer> e1 = wordPositionMap.floorEntry(w1Pos);
        final Map.Entry<Integer, Integer> e2 = wordPositionMap.floorEntry(w2Pos);
        if (e1 == null || e2 == null) {
            // An offset before the first word, or any offset in text with no words, gives the
            // largest distance.
            return Integer.MAX_VALUE;
        }
        return Math.abs(e1.getValue() - e2.getValue());
    }
}
