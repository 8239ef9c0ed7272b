/*
 * Gives a distance between two character positions in a text.
 */
package de.gartalor.scie.ner.metric;

public interface AbstractTextMetric {

    public int textDistance(int w1Pos, int w2Pos);

}
