/*
 * Bundles the dictionary matches chosen for one possible entity with a combined confidence,
 * spanning from the earliest match begin to the latest match end. Its checks serve strict
 * filtering: how many surface-form characters the matches cover, whether they appear in token
 * order, and whether only whitespace separates them in the source text.
 */
package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.dictionary.DictionaryMatch;
import de.gartalor.scie.ner.interval.AbstractInterval;
import de.gartalor.scie.ner.interval.Interval;

import java.util.List;
import java.util.regex.Pattern;

public class Candidate implements AbstractInterval {

    private final List<DictionaryMatch> matches;
    private final float confidence;
    private final int begin;
    private final int end;

    /**
     * The list is stored as given. getMaxCharactersCovered reads its first element, so the list
     * must not be empty.
     */
    public Candidate(List<DictionaryMatch> matches, float confidence) {
        this.matches = matches;
        this.confidence = confidence;

        begin = Interval.minBegin(matches);
        end = Interval.maxEnd(matches);
    }

    public final List<DictionaryMatch> getMatches() {
        return matches;
    }

    public final float getConfidence() {
        return confidence;
    }

    public final int getCharactersCovered() {
        int res = 0;
        for (final DictionaryMatch match : matches) {
            // Negative spans count as zero; matches covering 0–4 and 5–9 give 8.
            res += Math.max(0, match.getSurfaceFormEnd() - match.getSurfaceFormBegin());
        }
        return res;
    }

    public final int getMaxCharactersCovered() {
        // The maximum is taken from the first match alone.
        return matches.get(0).getMaxCharactersCovered();
    }

    public final boolean coversAllCharacters() {
        return getCharactersCovered() >= getMaxCharactersCovered();
    }

    public final boolean isOrdered() {
        // Starting at MIN_VALUE lets the first match always pass. Equal token begins count as
        // ordered: begins 3, 3, 7 pass, while 7, 3 fails.
        int lb = Integer.MIN_VALUE;
        for (final DictionaryMatch m : matches) {
            final int b = m.getTokenBegin();
            if (b < lb) {
                return false;
            }
            lb = b;
        }
        return true;
    }

    private static final Pattern NON_WHITESPACE_CHAR = Pattern.compile("[^\\s]");

    public final boolean hasOnlyWhitespaceGaps(String t) {
        int lend = -1;
        for (final DictionaryMatch m : matches) {
            // lend stays -1 until one match has been seen, so the first match opens no gap.
            if (lend >= 0) {
                final int gapEnd = m.getTokenBegin();
                final int gapStart = lend;

                // Touching or overlapping tokens leave nothing to check. For tokens 0–4 and 6–10,
                // the text from 4 to 6 must be all whitespace.
                if (gapEnd > gapStart) {
                    final String s = t.substring(gapStart, gapEnd);
                    if (NON_WHITESPACE_CHAR.matcher(s).find()) {
                        return false;
                    }
                }
            }
            lend = m.getTokenEnd();
        }
        return true;
    }

    @Override
    public int getBegin() {
        return begin;
    }

    @Override
    public int getEnd() {
        return end;
    }

}
