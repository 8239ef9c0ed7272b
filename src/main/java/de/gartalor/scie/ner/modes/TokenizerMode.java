package de.gartalor.scie.ner.modes;

import java.util.EnumSet;

/**
 * Markers passed to the tokenizer to specify the tokenization rules. For
 * simplicity the listed tokenization cases are not exclusive but rather one is
 * considered more important than the other. For example the SPLIT_AT_WHITESPACE_NO_EOS marker 
 * can be multileaved with the other markers but it will be ignored if any of the 
 * other markers is set and only its value if none of the others is set.
 */
public enum TokenizerMode {
    /**
     * matches any span of whitespace.
     */
    SPLIT_AT_WHITESPACE,

    /**
     * if neither SPLIT_AT_WHITESPACE nor SPLIT_AT_NON_ALPHANUMERIC are set the tokenizer considers any codepoint
     * a token. If this marker is combined with the others the tokens are considered delimited by the string end.
     */
    SPLIT_AT_WHITESPACE_NO_EOS,

    /**
     * splits a string between any non-alphanumeric codepoints. Example candy-machine -> candy, machine
     */
    SPLIT_AT_NON_ALPHANUMERIC,
    ;

    /**
     * Used by ComparisonMode.NONE. It includes SPLIT_AT_WHITESPACE_NO_EOS alongside the other two
     * markers.
     */
    public static final EnumSet<TokenizerMode> SPLIT_ALL = EnumSet.allOf(TokenizerMode.class);
    /**
     * Used by ComparisonMode.FUZZY. It leaves out SPLIT_AT_WHITESPACE_NO_EOS. Like SPLIT_ALL, this
     * set is shared and mutable.
     */
    public static final EnumSet<TokenizerMode> SPLIT_KEY_GEN = EnumSet.of(TokenizerMode.SPLIT_AT_WHITESPACE, TokenizerMode.SPLIT_AT_NON_ALPHANUMERIC);

}
