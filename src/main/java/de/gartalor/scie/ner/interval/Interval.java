/*
 * Represents a half-open range of ints and offers static helpers that accept any AbstractInterval,
 * with the instance methods delegating to them. Most set-like helpers first normalize each
 * argument through normalizedBounds, so a reversed range such as [5,2) acts as [2,5); equals,
 * compare and adjacent read the bounds as stored.
 */
package de.gartalor.scie.ner.interval;

import java.util.Collection;

public class Interval implements AbstractInterval, Comparable<AbstractInterval> {

    private final int begin, end;

    public static final boolean isValid(AbstractInterval line) {
        return line.getBegin() <= line.getEnd();
    }

    /**
     * The absolute value keeps reversed ranges non-negative, so [5,2) has length 3.
     */
    public static final int length(AbstractInterval line) {
        return Math.abs(line.getEnd() - line.getBegin());
    }

    public static final Interval normalize(AbstractInterval line) {
        if (!isValid(line)) {
            return new Interval(line.getEnd(), line.getBegin());
        }
        return new Interval(line.getBegin(), line.getEnd());
    }

    public static final int[] normalizedBounds(AbstractInterval line) {
        AbstractInterval l = normalize(line);
        return new int[]{l.getBegin(), l.getEnd()};
    }

    /**
     * Returns the smallest range covering both, even when they are disjoint: [1,2) and [5,6) give
     * [1,6).
     */
    public static final Interval union(AbstractInterval l1, AbstractInterval l2) {
        final int[] n1 = normalizedBounds(l1);
        final int[] n2 = normalizedBounds(l2);
        return new Interval(Math.min(n1[0], n2[0]), Math.max(n1[1], n2[1]));
    }

    public static final Interval intersection(AbstractInterval l1, AbstractInterval l2) {
        final int[] n1 = normalizedBounds(l1);
        final int[] n2 = normalizedBounds(l2);

        final int b = Math.max(n1[0], n2[0]);
        final int e = Math.min(n1[1], n2[1]);

        // Touching ranges yield an empty interval rather than null: [1,3) and [3,5) give [3,3).
        // Only a real gap gives null.
        if (b > e) {
            return null;
        }
        return new Interval(b, e);
    }

    public static final boolean boundariesEqual(AbstractInterval l1, AbstractInterval l2) {
        final int[] n1 = normalizedBounds(l1);
        final int[] n2 = normalizedBounds(l2);
        return n1[0] == n2[0] && n1[1] == n2[1];
    }

    public static final boolean overlaps(AbstractInterval l1, AbstractInterval l2) {
        final int[] n1 = normalizedBounds(l1);
        final int[] n2 = normalizedBounds(l2);
        // True when either begin lies inside the other's half-open range, so touching ranges like
        // [1,3) and [3,5) do not overlap, while an empty [2,2) does overlap [1,5).
        return (n1[0] >= n2[0] && n1[0] < n2[1]) || (n2[0] >= n1[0] && n2[0] < n1[1]);
    }

    public static final boolean contains(AbstractInterval l1, AbstractInterval l2) {
        // The union is normalized but l1 is compared as stored, so a true result needs l1 in begin
        // <= end order.
        final Interval union = union(l1, l2);
        return equals(l1, union);
    }

    public static final int compare(AbstractInterval l1, AbstractInterval l2) {
        // A null sorts before a non-null interval, and if both are null the result is -1.
        if (l1 == null || l2 == null) {
            if (l1 == null) {
                return -1;
            }
            if (l2 == null) {
                return +1;
            }
            return 0;
        }
        final int c = Integer.compare(l1.getBegin(), l2.getBegin());
        if (c == 0) {
            return Integer.compare(l1.getEnd(), l2.getEnd());
        }
        return c;
    }

    public static final boolean equals(AbstractInterval l1, AbstractInterval l2) {
        if (l1 == null || l2 == null) {
            if (l1 == null && l2 == null) {
                return true;
            }
            return false;
        }
        // Compares raw bounds, unlike boundariesEqual: [5,2) and [2,5) are boundariesEqual but not
        // equal.
        return l1.getBegin() == l2.getBegin() && l1.getEnd() == l2.getEnd();
    }

    public static final int minBegin(Collection<? extends AbstractInterval> ls) {
        // An empty collection returns Integer.MAX_VALUE here and Integer.MIN_VALUE from maxEnd.
        int res = Integer.MAX_VALUE;
        for (AbstractInterval l : ls) {
            res = Math.min(res, l.getBegin());
        }
        return res;
    }

    public static final int maxEnd(Collection<? extends AbstractInterval> ls) {
        int res = Integer.MIN_VALUE;
        for (AbstractInterval l : ls) {
            res = Math.max(res, l.getEnd());
        }
        return res;
    }

    public static final boolean adjacent(AbstractInterval l1, AbstractInterval l2) {
        // Uses raw bounds and checks both orders, so [1,3) and [3,5) are adjacent whichever is
        // passed first.
        return l1.getBegin() == l2.getEnd() || l1.getEnd() == l2.getBegin();
    }

    public Interval(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public final int getBegin() {
        return begin;
    }

    @Override
    public final int getEnd() {
        return end;
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean boundariesEqual(AbstractInterval l) {
        return boundariesEqual(this, l);
    }

    public final boolean overlaps(AbstractInterval l) {
        return overlaps(this, l);
    }

    public final boolean contains(AbstractInterval l) {
        return contains(this, l);
    }

    public final boolean adjacentTo(AbstractInterval l) {
        return adjacent(this, l);
    }

    public final int length() {
        return length(this);
    }

    @Override
    public final int compareTo(AbstractInterval l) {
        return compare(this, l);
    }

    @Override
    public boolean equals(Object obj) {
        // Only other Interval instances can be equal, not other AbstractInterval implementations.
        if (obj == null || !(obj instanceof Interval)) {
            return false;
        }
        return equals(this, (Interval) obj);
    }

    @Override
    public int hashCode() {
        // Mixes begin, then end, so the hash agrees with equals on both bounds.
        int hash = 5;
        hash = 71 * hash + this.begin;
        hash = 71 * hash + this.end;
        return hash;
    }
}
