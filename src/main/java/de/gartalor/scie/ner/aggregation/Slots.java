package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.dictionary.DictionaryMatch;
import de.gartalor.scie.ner.interval.Interval;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Splits the covered text into elementary intervals at every match begin and end. Each slot holds
 * the matches clipped to it, at most one per overlapping group.
 */
final class Slots {

    private final List<Slot> slots;

    // Inserts at position p by incrementing the integer in the TreeMap by
    // accu. This saves special checks if there already is an entry for p
    private static void insertProjectionPoint(TreeMap<Integer, Integer> m, int p, int accu) {
        int v = 0;
        if (m.containsKey(p)) {
            v = m.get(p);
        }
        m.put(p, v + accu);
    }

    /**
     * Example: matches [0,5) and [3,8) give points 0:+1, 3:+1, 5:-1, 8:-1 and slots [0,3), [3,5)
     * and [5,8). Uncovered gaps give no slot.
     */
    public static SortedMap<Integer, Slot> calculateSlots(Collection<DictionaryMatch> matches) {
        // Calculate a projection of all match (surface form) elements to the
        // number line: each begin adds 1 and each end subtracts 1, so the
        // running sum counts the intervals covering a point
        final TreeMap<Integer, Integer> projection = new TreeMap<>();
        for (final DictionaryMatch match : matches) {
            // Zero-length matches create no boundaries and end up in no slot.
            if (Interval.length(match) > 0) {
                insertProjectionPoint(projection, match.getSurfaceFormBegin(), 1);
                insertProjectionPoint(projection, match.getSurfaceFormEnd(), -1);
            }
        }

        // Calculate the actual slots from the projection
        final SortedMap<Integer, Slot> res = new TreeMap<>();
        int level = 0;
        int lastPos = 0;
        for (final Map.Entry<Integer, Integer> e : projection.entrySet()) {
            // The level before applying this point tells whether [lastPos, key) is covered.
            if (level > 0) {
                res.put(lastPos, new Slot(lastPos, e.getKey()));
            }
            level += e.getValue();
            lastPos = e.getKey();
        }

        return res;
    }

    private static List<Slot> fillSlots(SortedMap<Integer, Slot> slots, Collection<DictionaryMatch> matches) {
        for (final DictionaryMatch m : matches) {
            // Slots are keyed by begin, and match ends are always slot boundaries, so these are
            // exactly the slots inside the match. Clipped sub-matches that lose in a slot are
            // dropped.
            for (final Slot s : slots.subMap(m.getSurfaceFormBegin(), m.getSurfaceFormEnd()).values()) {
                s.insertMatch(m.getSubMatch(s.getBegin(), s.getEnd()));
            }
        }

        return new ArrayList<>(slots.values());
    }

    /**
     * Each slot is copied, but the matches are shared.
     */
    public Slots(Slots slots) {
        this.slots = new ArrayList<>(slots.getSlotCount());
        for (final Slot slot : slots.slots) {
            this.slots.add(new Slot(slot));
        }
    }

    public Slots(Collection<DictionaryMatch> matches) {
        this.slots = fillSlots(calculateSlots(matches), matches);
    }

    // Returns the amount of elements in the slots list. If there are no
    // elements in the given input, this will be zero.
    public final int getSlotCount() {
        return slots.size();
    }

    public final int[] getSlotSizes() {
        final int[] res = new int[getSlotCount()];
        for (int i = 0; i < getSlotCount(); i++) {
            res[i] = slots.get(i).getMatches().size();
        }
        return res;
    }

    final List<DictionaryMatch> getMatches(int slotIdx) {
        return slots.get(slotIdx).getMatches();
    }

    public final DictionaryMatch getMatch(int slotIdx, int i) {
        return slots.get(slotIdx).getMatches().get(i);
    }

}
