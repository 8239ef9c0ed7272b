package de.gartalor.scie.classifiers;

/**
 * A mutable pair of two values of arbitrary types. Both values are null until
 * they are set.
 *
 * @param <A> the type of the first value
 * @param <B> the type of the second value
 */
public class Tuple<A, B> {

    private A first;
    private B second;

    /**
     * Creates a tuple whose values are both null.
     */
    public Tuple() {
    }

    public A getFirst() {
        return first;
    }

    public void setFirst(A first) {
        this.first = first;
    }

    public B getSecond() {
        return second;
    }

    public void setSecond(B second) {
        this.second = second;
    }
}
