package de.gartalor.scie.ner.interval;

/**
 * Interface for the half-open interval [begin, end)
 */
public interface AbstractInterval {

    /**
     * Begin is inclusive and end exclusive, though implementations may still return begin greater
     * than end.
     */
    public int getBegin();

    public int getEnd();
}
