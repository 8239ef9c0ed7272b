/*
 * Finds word spans in a text as Token objects, using whitespace or alphanumeric regexes chosen by
 * the configured modes. Each regex pass runs through addMatchPositions, which may trim one
 * trailing punctuation mark, and every pass adds into one sorted set, so spans that compare equal
 * across passes are kept once.
 */
package de.gartalor.scie.ner.tokenizer;

import de.gartalor.scie.ner.modes.TokenizerMode;

import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits texts into tokens
 */
public class Tokenizer {

    private static final Pattern WORD_ALPHANUMERIC = Pattern.compile("([\\w0-9]+)");
    private static final Pattern WORD_WHITESPACE = Pattern.compile("([^\\s]+)");
    /**
     * Six marks count here, including comma, colon and semicolon, not just sentence ends.
     */
    private static boolean isEndOfSentence(char c) {
        return c == ','
                || c == '.'
                || c == '!'
                || c == '?'
                || c == ':'
                || c == ';';
    }


    private final EnumSet<TokenizerMode> modes;

    public Tokenizer(EnumSet<TokenizerMode> modes) {
        this.modes = modes;
    }
    
    public Tokenizer(TokenizerMode mode) {
        this(EnumSet.of(mode));
    }

    public Tokenizer() {
        this(TokenizerMode.SPLIT_ALL);
    }
    
    private static final Pattern NON_WHITESPACE_CHAR = Pattern.compile("[^\\s]");
    private static void addMatchPositions(Set<Token> words, String s, Pattern p,
            boolean checkEOS, boolean includeNonEOS) {
        final Matcher m = p.matcher(s);
        while (m.find()) {
            if(!NON_WHITESPACE_CHAR.matcher(m.group(0)).find()) {
                continue;
            }
            final int b = m.start();
            final int e = m.end();
            // For "end." at 0..4 the trimmed span 0..3 is added, plus 0..4 when includeNonEOS is
            // set; a lone "." gives an empty span.
            if (checkEOS && isEndOfSentence(s.charAt(e - 1))) {
                words.add(new Token(s, b, e - 1));
                if (includeNonEOS) {
                    words.add(new Token(s, b, e));
                }
            } else {
                words.add(new Token(s, b, e));
            }
        }
    }

    public Set<Token> tokenize(final String text) {
        Set<Token> words = new TreeSet<>();
        // With both whitespace modes, one pass yields both the trimmed and untrimmed forms instead
        // of two separate passes.
        if (modes.contains(TokenizerMode.SPLIT_AT_WHITESPACE) && modes.contains(TokenizerMode.SPLIT_AT_WHITESPACE_NO_EOS)) {
            addMatchPositions(words, text, WORD_WHITESPACE, true, true);
        } else {
            if (modes.contains(TokenizerMode.SPLIT_AT_WHITESPACE)) {
                addMatchPositions(words, text, WORD_WHITESPACE, false, false);
            }
            if (modes.contains(TokenizerMode.SPLIT_AT_WHITESPACE_NO_EOS)) {
                addMatchPositions(words, text, WORD_WHITESPACE, true, false);
            }
        }
        // Alphanumeric runs split inside whitespace tokens too, so "a-b." yields "a" and "b"
        // alongside the whitespace spans.
        if (modes.contains(TokenizerMode.SPLIT_AT_NON_ALPHANUMERIC)) {
            addMatchPositions(words, text, WORD_ALPHANUMERIC, false, false);
        }
        return words;
    }
    
    /**
     * Builds a throwaway Tokenizer per call; no state carries between calls.
     */
    public static final Set<Token> tokenize(final EnumSet<TokenizerMode> modes,  final String text) {
        return new Tokenizer(modes).tokenize(text);
    }
    public static final Set<Token> tokenize(final TokenizerMode mode,  final String text) {
        return new Tokenizer(mode).tokenize(text);
    }
}
