/*
 * Enumerates scored candidates from one partition of matches. The matches are arranged into slots,
 * and each match of each slot is taken in turn as the core. For every other slot, the match
 * nearest the core within maxDistance is added. Each chosen match adds the ontology's
 * syntacticDistance for its distance times its normalized confidence. Candidates below the minimum
 * entity probability are skipped. The next candidate is computed ahead of time, so hasNext only
 * checks whether one exists.
 */
package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.db.types.OntologyParameters;
import de.gartalor.scie.ner.dictionary.DictionaryMatch;
import de.gartalor.scie.ner.interval.Interval;
import de.gartalor.scie.ner.metric.AbstractTextMetric;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates over the candidates built around each match (the core) of each slot.
 */
public final class CandidateSetIterator implements Iterator<Candidate>, Iterable<Candidate> {

    private final OntologyParameters parameters;
    private final AbstractTextMetric metric;
    private final Slots slots;
    private final int[] slotSizes;
    private final int slotCount;
    private final int maxDistance;

    private Candidate candidate = null;
    private int currentCoreSlot = 0;     // Slot number we are taking the core from.
    private int currentCore = 0;         // Index of the core match in its slot.

    public CandidateSetIterator(OntologyParameters parameters, AbstractTextMetric metric, Collection<DictionaryMatch> matches) {
        this.parameters = parameters;
        this.metric = metric;
        this.slots = new Slots(matches);
        // Rounded up and then compared with a strict "<" below; a maxDistance of 2.5 becomes 3 and
        // admits distances 0 to 2.
        this.maxDistance = (int) Math.ceil(parameters.maxDistance());

        slotSizes = slots.getSlotSizes();
        slotCount = slots.getSlotCount();

        // Prefetches the first candidate so hasNext is correct right after construction.
        calculateNextCandidate();
    }

    private void calculateNextCandidate() {
        candidate = null;

        // Runs until a candidate clears the threshold or every core has been tried. With no slots,
        // candidate stays null and the iteration is empty.
        while (candidate == null && currentCoreSlot < slotCount) {
            final DictionaryMatch core = slots.getMatch(currentCoreSlot, currentCore);

            final List<DictionaryMatch> matches = new ArrayList<>(slotCount);
            float pConf = 0.0F;

            // We run over all slots and pick the best match for each
            for (int i = 0; i < slotCount; i++) {
                int minD = Integer.MAX_VALUE;
                DictionaryMatch bestSlotMatch = null;

                if (i != currentCoreSlot) {
                    for (int j = 0; j < slotSizes[i]; j++) {
                        final DictionaryMatch match = slots.getMatch(i, j);

                        // A match with the same interval as the core is never picked as a partner.
                        if (!Interval.equals(match, core)) {
                            final int d = metric.textDistance(core.getBegin(), match.getBegin());
                            // On equal distances, the first match in slot order is kept.
                            if (d < minD && d < maxDistance) {
                                minD = d;
                                bestSlotMatch = match;
                            }
                        }
                    }
                } else {
                    // The core's own slot contributes the core itself at distance 0.
                    minD = 0;
                    bestSlotMatch = core;
                }

                // A slot with no match in range adds nothing to the candidate or to its score.
                if (bestSlotMatch != null) {
                    pConf += parameters.syntacticDistance(minD)
                        * bestSlotMatch.getNormConfidence();

                    matches.add(bestSlotMatch);
                }
            }

            // Increase core counters
            currentCore++;
            // The counters advance before the threshold check, so a rejected core is not retried
            // and the loop always ends.
            if (currentCore >= slotSizes[currentCoreSlot]) {
                currentCore = 0;
                currentCoreSlot++;
            }

            // pConf is a plain sum over slots, so more contributing slots can push a candidate
            // over the threshold.
            if (pConf >= parameters.getMinEntityProbability()) {
                candidate = new Candidate(matches, pConf);
            }
        }
    }

    @Override
    public boolean hasNext() {
        return candidate != null;
    }

    @Override
    public Candidate next() {
        // Hands out the prefetched candidate after computing the following one.
        if (candidate != null) {
            final Candidate c = candidate;
            calculateNextCandidate();
            return c;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Iterator<Candidate> iterator() {
        // Returns itself, so a second for-each over the same object sees an exhausted iterator.
        return this;
    }
}
