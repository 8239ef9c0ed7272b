package de.gartalor.scie.ner.modes;

import java.util.EnumSet;

/**
 * These flag-like enums control how to generate indexable key tokens from
 * input speech strings.
 */
public enum KeyMode {
    /**
     * Normalizes keys to alphanumeric codepoints, i.e. option keys are [(L || N || <space> ) && All]+[*]
     */
    NORMALIZE_ALPHANUMERIC,

    /**
     * Normalizes keys to lower-case, if possible.
     */
    NORMALIZE_CASE,

    /**
     * converts words to their stem form
     */
    NORMALIZE_STEMS,

    /**
     * normalizes certain ligatures like æ to ae, etc....
     */
    NORMALIZE_LIGATURES,

    /**
     * removes all tokens that contain non-alphanumeric codepoints, see note under
     * NORMALIZE_ALPHANUMERIC
     */
    FILTER_NON_ALPHANUMERIC,

    /**
     * removes stop words from query and speech string.
     */
    FILTER_STOP_WORDS,
    ;


    /**
     * NORMALIZE_ALL and FILTER_ALL together cover all six constants, which is the same as ALL.
     */
    public static final EnumSet<KeyMode> NORMALIZE_ALL = EnumSet.of(
            KeyMode.NORMALIZE_ALPHANUMERIC,
            KeyMode.NORMALIZE_CASE,
            KeyMode.NORMALIZE_STEMS,
            KeyMode.NORMALIZE_LIGATURES
            );

    public static final EnumSet<KeyMode> FILTER_ALL = EnumSet.of(
            KeyMode.FILTER_NON_ALPHANUMERIC,
            KeyMode.FILTER_STOP_WORDS
            );

    /**
     * ALL is the key mode of ComparisonMode.FUZZY and is handed out unchanged by getKeyMode. These
     * sets are mutable and must not be modified.
     */
    public static final EnumSet<KeyMode> ALL = EnumSet.allOf(KeyMode.class);

}
