/*
 * Sorts intervals and cuts them into runs. A run breaks wherever the metric's distance between
 * consecutive begins exceeds a limit.
 */
package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.interval.AbstractInterval;
import de.gartalor.scie.ner.metric.AbstractTextMetric;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MatchPartitions<T extends AbstractInterval & Comparable> {

    private final AbstractTextMetric metric;
    private final int maxDistance;
    private final List<T> sortedMatches;

    public List<List<T>> partition() {
        final List<List<T>> res = new ArrayList<>();
        List<T> currentList = null;
        // Null until the first element, which therefore always opens the first partition.
        Integer lastPosition = null;

        for (final T m : sortedMatches) {
            int d = 0;
            if (lastPosition != null) {
                // Distance is measured from the previous begin, not from the start of the run. A
                // chain of close steps can therefore stretch far: with a limit of 3 and steps of
                // 3, begins 0, 3 and 6 share one partition.
                d = metric.textDistance(lastPosition, m.getBegin());
            }
            if (d > maxDistance || currentList == null) {
                currentList = new ArrayList<>();
                res.add(currentList);
            }
            currentList.add(m);

            lastPosition = m.getBegin();
        }

        return res;
    }

    public MatchPartitions(AbstractTextMetric metric, double maxDistance, Collection<T> matches) {
        this.metric = metric;
        // Rounded up (2.5 becomes 3) and compared with ">", so a distance equal to the limit stays
        // in the same partition.
        this.maxDistance = (int) Math.ceil(maxDistance);
        this.sortedMatches = new ArrayList<>(matches);

        Collections.sort(sortedMatches);
    }

}
