/*
 * Records one dictionary hit for a label: its begin and end positions plus how many characters it
 * covers, exposed as an interval through AbstractInterval. Equality and hashing use all four
 * fields, while ordering uses only the label handle, begin and end.
 */
package de.gartalor.scie.ner.db.types;

import de.gartalor.scie.ner.interval.AbstractInterval;

import java.io.Serializable;

/**
 * A dictionary entry consists of a label handle and a begin/end position. charactersCovered represents the
 * characters covered by the dictionary entry.
 *
 */
public final class DictionaryEntry implements AbstractInterval, Comparable<DictionaryEntry>, Serializable {

    private final int labelHandle;
    private final int begin;
    private final int end;
    private final int charactersCovered;

    public DictionaryEntry(int labelHandle, int begin, int end, int charactersCovered) {
        this.labelHandle = labelHandle;
        this.begin = begin;
        this.end = end;
        this.charactersCovered = charactersCovered;
    }

    public int getLabelHandle() {
        return labelHandle;
    }

    public int getCharactersCovered() {
        return charactersCovered;
    }

    @Override
    public int getBegin() {
        return begin;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DictionaryEntry)) {
            return false;
        }

        DictionaryEntry e = (DictionaryEntry) obj;

        // Two entries that differ only in charactersCovered are unequal here, yet compareTo
        // returns 0 for them, so sorted sets and maps treat them as one entry.
        return e.labelHandle == labelHandle
                && e.begin == begin
                && e.end == end
                && e.charactersCovered == charactersCovered;
    }

    @Override
    public int hashCode() {
        // The hash starts at 5 and folds in the four fields in order with factor 89.
        int hash = 5;
        hash = 89 * hash + this.labelHandle;
        hash = 89 * hash + this.begin;
        hash = 89 * hash + this.end;
        hash = 89 * hash + this.charactersCovered;
        return hash;
    }

    @Override
    public int compareTo(DictionaryEntry o) {
        // Orders by label handle, then begin, then end; for example, (3, 10, 12) sorts before (3,
        // 10, 15) and after (2, 50, 60).
        int c = Integer.compare(labelHandle, o.labelHandle);

        if (c == 0) {
            c = Integer.compare(begin, o.begin);

            if (c == 0) {
                c = Integer.compare(end, o.end);
            }
        }

        return c;
    }

}
