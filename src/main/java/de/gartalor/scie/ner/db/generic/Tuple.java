/*
 * Holds an immutable pair of ints with value equality, a hash built from both values, and an
 * ordering by the first value and then the second, so pairs can be used as map keys or sorted.
 */
package de.gartalor.scie.ner.db.generic;

import java.io.Serializable;

/**
 * Generic tuple class
 *
 */
public class Tuple implements Serializable, Comparable<Tuple> {

    private final int i1;
    private final int i2;

    public Tuple(int i1, int i2) {
        this.i1 = i1;
        this.i2 = i2;
    }

    public int getI1() {
        return i1;
    }

    public int getI2() {
        return i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Tuple)) {
            return false;
        }

        Tuple t = (Tuple) obj;

        return t.i1 == i1 && t.i2 == i2;
    }

    @Override
    public int hashCode() {
        // The hash starts at 3 and folds in each value with factor 19; for example, (1, 2) gives
        // 19 * (19 * 3 + 1) + 2 = 1104.
        int hash = 3;
        hash = 19 * hash + i1;
        hash = 19 * hash + i2;
        return hash;
    }

    @Override
    public int compareTo(Tuple o) {
        int c = Integer.compare(i1, o.i1);

        if (c == 0) {
            c = Integer.compare(i2, o.i2);
        }

        return c;
    }

}
