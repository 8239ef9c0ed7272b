package de.gartalor.scie.ner.modes;

/**
 * Denotes, how a speech string and a surface form are to be compared.
 * FUZZY means, that partial matches are considered.
 * STRICT means, that the the speech string must be exactly equal to the
 * label's surface form.
 * NONE means, that the label is inactive and won't match any speech string at all.
 */

public enum BasicComparisonMode {
    /**
     * ComparisonMode pairs each of these with tokenizer and key flags, and getReferenceKeyMode
     * trims the key flags only for FUZZY.
     */
    FUZZY,    ///< compare internal token representation
    STRICT,   ///< compare surface forms
    NONE,     ///< inactive label
}
