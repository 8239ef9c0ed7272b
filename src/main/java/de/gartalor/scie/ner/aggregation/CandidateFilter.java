/*
 * Filters the candidates of one surface form. In strict mode, candidates failing the coverage,
 * order or gap checks are rejected before comparison. Of two overlapping candidates, the more
 * confident one survives.
 */
package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.interval.Interval;
import de.gartalor.scie.ner.interval.IntervalFilter;

public class CandidateFilter extends IntervalFilter<Candidate> {

    private final String text;
    private final boolean strict;

    public CandidateFilter(String text, boolean strict) {
        this.text = text;
        this.strict = strict;
    }

    @Override
    protected boolean preFilter(final Candidate e) {
        return !strict
            || (e.coversAllCharacters() && e.isOrdered() && e.hasOnlyWhitespaceGaps(text));
    }

    @Override
    protected FilterResult comparativeFilter(final Candidate eNew, final Candidate eOld) {
        if (Interval.overlaps(eNew, eOld)) {
            if (eNew.getConfidence() > eOld.getConfidence()) {
                return FilterResult.KEEP_NEW;
            } else {
                return FilterResult.KEEP_OLD;
            }
        } else {
            return FilterResult.KEEP_BOTH;
        }
    }

}
