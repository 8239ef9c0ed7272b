package de.gartalor.scie.ner.interval;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Collects intervals grouped by begin. Each new interval is checked against overlapping kept ones,
 * and comparativeFilter decides which side survives.
 */
public class IntervalFilter<T extends AbstractInterval> {

    protected enum FilterResult {

        /**
         * KEEP_OLD rejects the new interval, KEEP_NEW drops the old one, and KEEP_BOTH keeps both.
         */
        KEEP_OLD, KEEP_NEW, KEEP_BOTH;
    }

    private final TreeMap<Integer, Collection<T>> filtered = new TreeMap<>();

    /**
     * Override this to implement a filter which skips certain intervals.
     *
     * @param e interval to check
     * @return true if the interval should be kept; false otherwise
     */
    protected boolean preFilter(T e) {
        return true;
    }

    /**
     * Override this to implement a filter depending on the previous and the
     * added interval.
     *
     * @param eNew new interval to check
     * @param eOld old interval (must overlap with the new interval)
     * @return which of the two intervals to keep
     */
    protected FilterResult comparativeFilter(T eNew, T eOld) {
        return FilterResult.KEEP_BOTH;
    }

    /**
     * Get all filtered elements. The returned list is a new list and won't be
     * altered by future filter operations.
     *
     * @return all filtered elements
     */
    public final List<T> getFiltered() {
        // Elements come out in ascending begin order. Order within one begin follows HashSet
        // iteration and is unspecified.
        ArrayList<T> res = new ArrayList<>();
        for (Collection<T> fs : filtered.values()) {
            res.addAll(fs);
        }
        return res;
    }

    /**
     * Add a new element.
     *
     * @param eNew the element to add
     * @return true if it was added; false otherwise
     */
    public final boolean filter(T eNew) {
        if (!preFilter(eNew)) {
            return false;
        }

        final int b = eNew.getBegin();
        final int e = eNew.getEnd();

        // check if some of the filtered elements should be filtered by eNew
        if (!filtered.isEmpty()) {
            // Candidates are the groups whose begin lies up to the ceiling key of e, as an
            // interval that begins long before b may still reach past it.
            Integer ec = filtered.ceilingKey(e);

            ec = ec == null ? filtered.lastKey() : ec;

            final SortedMap<Integer, Collection<T>> filteredSubset = filtered.headMap(ec, true);

            // Removals are deferred because removing from a HashSet while iterating it throws
            // ConcurrentModificationException.
            final List<T> scheduledRemoves = new ArrayList<>();
            for (Collection<T> elems : filteredSubset.values()) {
                for (T eOld : elems) {
                    if (Interval.overlaps(eNew, eOld)) {
                        // KEEP_BOTH has no case and leaves both intervals in place.
                        switch (comparativeFilter(eNew, eOld)) {
                            case KEEP_NEW:
                                scheduledRemoves.add(eOld);
                                break;
                            case KEEP_OLD:
                                // A single KEEP_OLD rejects eNew and discards every removal
                                // scheduled so far, so earlier KEEP_NEW decisions have no effect.
                                return false;
                        }
                    }
                }
            }

            for (T eOld : scheduledRemoves) {
                Collection<T> elems = filtered.get(eOld.getBegin());
                if (elems != null) {
                    elems.remove(eOld);
                    if (elems.isEmpty()) {
                        // Empty groups are removed so that every key maps to a non-empty
                        // collection.
                        filtered.remove(eOld.getBegin());
                    }
                }
            }
        }

        Collection<T> elems = filtered.get(b);
        if (elems == null) {
            // Elements equal under T's equals collapse into one, yet true is still returned.
            elems = new HashSet<>();
            filtered.put(b, elems);
        }
        elems.add(eNew);

        return true;
    }
}
