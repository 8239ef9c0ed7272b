package de.gartalor.scie.ner.metric;

/**
 * Edit distance between two words. Unlike TextMetric it compares characters, not word positions
 * in a text. Example: "contusion" and "contusoin" are 2 steps apart, "rats" and "rat" 1 step.
 */
public class WordMetric {

    /**
     * Calculates the Levenshtein distance, i.e. the smallest number of single character
     * insertions, deletions and substitutions that turn one word into the other. Characters are
     * compared exactly, so callers normalise case beforehand if wanted.
     *
     * @param w1 the first word
     * @param w2 the second word
     * @return the distance, 0 for equal words and the other word's length if one word is empty
     */
    public static int calculate(String w1, String w2) {
        final int len1 = w1.length();
        final int len2 = w2.length();

        // Only two rows of the distance table are kept: the previous and the current one.
        int[] previous = new int[len2 + 1];
        int[] current = new int[len2 + 1];
        for (int j = 0; j <= len2; ++j) {
            previous[j] = j;
        }

        for (int i = 1; i <= len1; ++i) {
            current[0] = i;
            final char c1 = w1.charAt(i - 1);
            for (int j = 1; j <= len2; ++j) {
                final int substitution = previous[j - 1] + (c1 == w2.charAt(j - 1) ? 0 : 1);
                final int deletion = previous[j] + 1;
                final int insertion = current[j - 1] + 1;
                current[j] = Math.min(substitution, Math.min(deletion, insertion));
            }
            final int[] swap = previous;
            previous = current;
            current = swap;
        }

        return previous[len2];
    }
}
