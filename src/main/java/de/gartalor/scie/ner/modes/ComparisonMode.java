package de.gartalor.scie.ner.modes;

import java.util.EnumSet;

/**
 * Bundles a basic comparison mode with the tokenizer markers and key flags used for a label. The
 * sets are the shared static instances from TokenizerMode and KeyMode, not copies.
 */
public enum ComparisonMode {
    NONE(BasicComparisonMode.NONE,
         TokenizerMode.SPLIT_ALL,
         EnumSet.noneOf(KeyMode.class)),		///< compare strings completely without any preprocessing
    STRICT(BasicComparisonMode.STRICT,
           EnumSet.of(TokenizerMode.SPLIT_AT_WHITESPACE),
           EnumSet.noneOf(KeyMode.class)),      ///< compare strings by whitespace-tokenized strings
    STRICT_CASE_INSENSITIVE(BasicComparisonMode.STRICT,
                            EnumSet.of(TokenizerMode.SPLIT_AT_WHITESPACE),
                            EnumSet.of(KeyMode.NORMALIZE_CASE)),      ///< compare case insensitive strings by whitespace-tokenized strings
    FUZZY(BasicComparisonMode.FUZZY,
          TokenizerMode.SPLIT_KEY_GEN,
          KeyMode.ALL);		///< tokenize and generate keys as defined in key_mode flags

    private final BasicComparisonMode basicComparisonMode;
    private final EnumSet<TokenizerMode> tokenizerMode;
    private final EnumSet<KeyMode> keyMode;

    ComparisonMode(BasicComparisonMode basicComparisonMode,
                   EnumSet<TokenizerMode> tokenizerMode,
                   EnumSet<KeyMode> keyMode) {
        this.basicComparisonMode = basicComparisonMode;
        this.tokenizerMode = tokenizerMode;
        this.keyMode = keyMode;
    }

    public BasicComparisonMode getBasicComparisonMode() {
        return basicComparisonMode;
    }

    /**
     * Returns the stored set itself. Changing it changes this mode for every label and also the
     * shared static set.
     */
    public EnumSet<TokenizerMode> getTokenizerMode() {
        return tokenizerMode;
    }

    /**
     * Same as getTokenizerMode: the stored set is returned, so callers must not modify it.
     */
    public EnumSet<KeyMode> getKeyMode() {
        return keyMode;
    }

    /**
     * Certain parts of KeyMode should only be applied to the query tokens, but not the reference speech strings.
     * In particular, this includes stemming or ligature normalization
     */
    public EnumSet<KeyMode> getReferenceKeyMode() {
        if (basicComparisonMode == BasicComparisonMode.FUZZY) {
            // Clone so the shared keyMode set is left as it is. For FUZZY (KeyMode.ALL) the
            // reference keys keep the alphanumeric, case and both filter flags.
            EnumSet<KeyMode> res = keyMode.clone();
            res.remove(KeyMode.NORMALIZE_LIGATURES);
            res.remove(KeyMode.NORMALIZE_STEMS);
            return res;
        }
        // Non-FUZZY modes return the very same set as getKeyMode.
        return keyMode;
    }
}
