package de.gartalor.scie.ner.interval;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Keeps intervals keyed by begin. Subclasses decide admission via preFilter and, for overlapping
 * pairs, via comparativeFilter.
 */
public class IntervalFilter<T extends AbstractInterval> {

    public enum FilterResult {
        KEEP_OLD,
        KEEP_NEW,
        KEEP_BOTH
    }

    /**
     * Elements with the same begin share a HashSet, so equal elements collapse into one.
     */
    private final TreeMap<Integer, Collection<T>> filtered = new TreeMap<>();

    /**
     * Filter applied to an element before it is compared with existing ones
     *
     * @param eNew Element to insert
     * @return True, if the element may be inserted
     */
    protected boolean preFilter(T eNew) {
        return true;
    }

    /**
     * Filter function for overlapping intervals
     *
     * @param eNew Inserted element
     * @param eOld Existing element
     * @return Which of the elements should be kept
     */
    protected FilterResult comparativeFilter(T eNew, T eOld) {
        return FilterResult.KEEP_BOTH;
    }

    /**
     * Ordered by begin; order among equal begins is unspecified.
     */
    public final List<T> getFiltered() {
        ArrayList<T> res = new ArrayList<>();
        for (Collection<T> fs : filtered.values()) {
            res.addAll(fs);
        }
        return res;
    }

    /**
     * Returns true only if eNew was inserted.
     */
    public final boolean filter(T eNew) {
        if (!preFilter(eNew)) {
            return false;
        }

        int b = eNew.getBegin();
        int e = eNew.getEnd();

        if (!filtered.isEmpty()) {
            // Scans buckets from the greatest begin <= b to the smallest begin >= e, widened to
            // the first or last key when none exists. E.g. keys 2, 5, 9 and new [6, 8] scan keys 5
            // to 9.
            Integer bf = filtered.floorKey(b);
            Integer ec = filtered.ceilingKey(e);
            bf = bf == null ? filtered.firstKey() : bf;
            ec = ec == null ? filtered.lastKey() : ec;

            SortedMap<Integer, Collection<T>> filteredSubset = filtered.subMap(bf, true, ec, true);

            List<T> scheduledRemoves = new ArrayList<>();
            Iterator<Collection<T>> iter = filteredSubset.values().iterator();
            while (iter.hasNext()) {
                Collection<T> elems = iter.next();
                Iterator<T> iter2 = elems.iterator();
                while (iter2.hasNext()) {
                    T eOld = iter2.next();

                    if (Interval.overlaps(eNew, eOld)) {
                        switch (comparativeFilter(eNew, eOld)) {
                            case KEEP_NEW:
                                scheduledRemoves.add(eOld);
                                break;
                            case KEEP_OLD:
                                // Rejecting discards removals already scheduled, so a rejected
                                // element leaves the filter unchanged.
                                return false;
                            default:
                                break;
                        }
                    }
                }
            }

            // Removals are deferred until after the scan so the bucket collections are not
            // modified while iterated.
            for (T eOld : scheduledRemoves) {
                Collection<T> elems = filtered.get(eOld.getBegin());
                if (elems != null) {
                    elems.remove(eOld);
                    if (elems.isEmpty()) {
                        // Empty buckets are dropped so floor and ceiling keys always point at
                        // stored elements.
                        filtered.remove(eOld.getBegin());
                    }
                }
            }
        }

        Collection<T> elems = filtered.get(b);
        if (elems == null) {
            elems = new HashSet<>();
            filtered.put(b, elems);
        }
        elems.add(eNew);

        return true;
    }

}
