/*
 * Counts occurrences per key in a HashMap, where absent keys count as 0. Besides adding and
 * merging counts, it answers the most frequent key and, for numeric keys, a count-weighted mean.
 */
package de.gartalor.scie.pdf;

import java.util.HashMap;
import java.util.Map;

public class Histogramm<H> {
    private final HashMap<H, Integer> backingMap = new HashMap<>();

    /**
     * Sums counts key by key; keys that exist only in otherHisto are added with their count.
     */
    public void addAll(Histogramm<H> otherHisto) {
        for (Map.Entry<H, Integer> otherEntry : otherHisto.backingMap.entrySet()) {
            int newValue = otherEntry.getValue();
            Integer thisValue = backingMap.get(otherEntry.getKey());
            if (thisValue != null) {
                newValue += thisValue;
            }
            backingMap.put(otherEntry.getKey(), newValue);
        }
    }

    /**
     * Returns the previous count, or null on the key's first occurrence, as Map.put does.
     */
    public Integer addDataPoint(H datapoint) {
        int currentNum = getNumber(datapoint);
        return backingMap.put(datapoint, currentNum + 1);
    }

    public int getNumber(H datapoint) {
        Integer currentNum = backingMap.get(datapoint);
        if (currentNum == null) {
            return 0;
        }
        return currentNum;
    }

    /**
     * Only the first key is checked for being a Number. For example, key 2 seen 3 times and key 5
     * seen once give (6+5)/4=2.75. An empty histogram returns 0 instead of dividing by zero.
     */
    public double getAverage() {
        if (backingMap.isEmpty()) {
            return 0;
        }
        H firstKey = backingMap.keySet().iterator().next();
        if (!(firstKey instanceof Number)) {
            throw new RuntimeException("Attempted to calculate average for non-numeric class!");
        }
        double weightedSum = 0d;
        int normalization = 0;
        for (Map.Entry<H, Integer> mapEntry : backingMap.entrySet()) {
            Number numKey = (Number) mapEntry.getKey();
            double doubleKey = numKey.doubleValue();
            int occs = mapEntry.getValue();

            weightedSum += occs * doubleKey;
            normalization += occs;
        }
        return weightedSum / normalization;
    }

    /**
     * Returns the live map itself, so changes made through it alter this histogram.
     */
    public Map<H, Integer> getBackingMap() {
        return backingMap;
    }

    /**
     * The strict comparison means ties go to whichever key the HashMap iterates first. An empty
     * histogram returns null.
     */
    public H getMaxElement() {
        int currentMax = 0;
        H currentMaxElem = null;
        for (Map.Entry<H, Integer> mapEntry : backingMap.entrySet()) {
            if (mapEntry.getValue() > currentMax) {
                currentMaxElem = mapEntry.getKey();
                currentMax = mapEntry.getValue();
            }
        }
        return currentMaxElem;
    }
}
