package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.dictionary.DictionaryMatch;
import de.gartalor.scie.ner.interval.Interval;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A text interval that holds non-overlapping matches keyed by their begin.
 */
final class Slot extends Interval {

    private final TreeMap<Integer, DictionaryMatch> matches;

    private List<DictionaryMatch> cachedMatches = null;

    public Slot(Slot slot) {
        super(slot.getBegin(), slot.getEnd());
        // The copy has its own map but shares the match objects. The cache starts empty and is
        // rebuilt on demand.
        this.matches = (TreeMap<Integer, DictionaryMatch>) slot.matches.clone();
    }

    public Slot(int begin, int end) {
        super(begin, end);
        this.matches = new TreeMap<>();
    }

    /**
     * Inserts a match unless an overlapping match of at least equal
     * confidence is already present; overlapping matches of lower
     * confidence are replaced.
     * @param match the match to insert
     * @return true if the match has been added. false if it was rejected
     */
    public final boolean insertMatch(DictionaryMatch match) {
        if (matches.size() > 0) {

            // The window runs from the last key at or before begin to the first key at or after
            // end. Missing keys widen it to the map ends, and every entry in it is then tested for
            // real overlap.
            Integer k1 = matches.floorKey(match.getBegin());
            Integer k2 = matches.ceilingKey(match.getEnd());

            k1 = k1 == null ? matches.firstKey() : k1;
            k2 = k2 == null ? matches.lastKey() : k2;

            final SortedMap<Integer, DictionaryMatch> potentiallyOverlapping
                = matches.subMap(k1, true, k2, true);

            final int c = potentiallyOverlapping.size();

            final ArrayList<Integer> overlapping = new ArrayList<>(c);
            for (final DictionaryMatch m : potentiallyOverlapping.values()) {
                if (Interval.overlaps(m, match)) {
                    // On equal confidence the existing match stays and the new one is rejected.
                    if (m.getNormConfidence() >= match.getNormConfidence()) {
                        return false;
                    }

                    // Store the begin position, because that is our unique key.
                    overlapping.add(m.getBegin());
                }
            }

            // The match to insert is of higher quality than all overlapping
            // ones, so remove them.
            for (final int b : overlapping) {
                matches.remove(b);
            }
        }

        // Lists returned earlier by getMatches are separate copies and do not see this change.
        cachedMatches = null;
        matches.put(match.getBegin(), match);
        return true;
    }

    /**
     * Matches in begin order. The list is shared by all callers until the next insertion.
     */
    final List<DictionaryMatch> getMatches() {
        if (cachedMatches == null) {
            cachedMatches = new ArrayList<>(matches.values());
        }
        return cachedMatches;
    }

}
