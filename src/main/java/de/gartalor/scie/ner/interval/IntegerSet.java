/*
 * Keeps a set of integers as half-open ranges keyed by their begin. Each insertion goes through
 * add(begin, end), which merges the new range with every stored range it overlaps or touches, so
 * stored ranges stay disjoint and never share an endpoint.
 */
package de.gartalor.scie.ner.interval;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public final class IntegerSet {

    private final TreeMap<Integer, Interval> is = new TreeMap<>();

    public IntegerSet() {
    }

    public IntegerSet(int i) {
        this();
        add(i);
    }

    public IntegerSet(AbstractInterval i) {
        this();
        add(i);
    }

    public IntegerSet(Collection<? extends AbstractInterval> is) {
        this();
        addAll(is);
    }

    public void add(int begin, int end) {
        Interval i = new Interval(begin, end);
        if (is.isEmpty()) {
            is.put(i.getBegin(), i);
            return;
        }

        // Ranges keyed before the floor end before the floor range starts, and ranges keyed after
        // the ceiling start past end, so only this window can merge; e.g. with [1,3) and [5,7),
        // add(3,5) merges all of them into [1,7).
        Integer k1 = is.floorKey(i.getBegin());
        Integer k2 = is.ceilingKey(i.getEnd());

        k1 = k1 == null ? is.firstKey() : k1;
        k2 = k2 == null ? is.lastKey() : k2;

        SortedMap<Integer, Interval> s = is.subMap(k1, true, k2, true);

        for (Iterator<Interval> it = s.values().iterator(); it.hasNext();) {
            Interval i2 = it.next();
            if (i2.overlaps(i) || i2.adjacentTo(i)) {
                // merge
                i = Interval.union(i, i2);
                // Removing through the sub-map view's iterator also deletes the entry from the
                // backing map.
                it.remove();
            }
        }

        is.put(i.getBegin(), i);
    }

    public void add(AbstractInterval i) {
        add(i.getBegin(), i.getEnd());
    }

    public void add(int i) {
        add(i, i + 1);
    }

    public void addAll(Collection<? extends AbstractInterval> is) {
        for (AbstractInterval i : is) {
            add(i);
        }
    }

    public int getSize() {
        int res = 0;
        for (Interval i : is.values()) {
            // The ranges are disjoint, so summing their lengths counts each integer once.
            res += i.length();
        }
        return res;
    }

    public Collection<Interval> getIntervals() {
        return is.values();
    }
}
