/*
 * Resolves conflicts between entities of one ontology. If both entities have the same node, the
 * higher confidence wins. If one node reaches the other along associations in the mask,
 * reachability decides. Otherwise, greedy mode prefers an entity whose span equals or contains the
 * other's when its confidence is not lower; without greedy, both are kept.
 */
package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.db.types.AssociationDirection;
import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.interval.Interval;
import de.gartalor.scie.ner.interval.IntervalFilter;
import de.gartalor.scie.ner.ontology.Node;

public class NamedEntityFilter extends IntervalFilter<NamedEntity> {

    private final boolean greedy;
    /**
     * Bit mask of association types followed when testing whether one node reaches the other.
     */
    private final int associationMask;

    public NamedEntityFilter(int associationMask, boolean greedy) {
        this.associationMask = associationMask;
        this.greedy = greedy;
    }

    public NamedEntityFilter(boolean greedy) {
        // The default mask ORs the IS_A and SYNONYM_OF values.
        this(AssociationType.IS_A.getValue()
            | AssociationType.SYNONYM_OF.getValue(),
            greedy);
    }

    @Override
    protected FilterResult comparativeFilter(final NamedEntity eNew, final NamedEntity eOld) {
        final Node nNew = eNew.getNode();
        final Node nOld = eOld.getNode();

        final float pNew = eNew.getConfidence();
        final float pOld = eOld.getConfidence();

        // 1. If they are identical, choose the better one.
        if (nNew.equals(nOld)) {
            // Equal confidence keeps the existing entity.
            if (pNew > pOld) {
                return FilterResult.KEEP_NEW;
            } else {
                return FilterResult.KEEP_OLD;
            }
        } else {
            // 2. If there is a path between the two in the ontology, choose
            // the more specific one.
            if (nNew.nodeIsReachable(nOld, associationMask, AssociationDirection.OUTBOUND)) {
                // Outbound is tested first, so when each node reaches the other, the new entity
                // wins.
                return FilterResult.KEEP_NEW;
            } else if (nNew.nodeIsReachable(nOld, associationMask, AssociationDirection.INBOUND)) {
                return FilterResult.KEEP_OLD;
            } else {
                if (greedy) {
                    final float deltaP = Math.abs(pNew - pOld);
                    // Confidences closer than 0.001 are treated as equal.
                    final float eps = 0.001F;

                    // 3. If neither is possible, check if either one is contained in the other,
                    // in which case choose the longer one.
                    if (Interval.equals(eNew, eOld)) {
                        if (deltaP < eps) {
                            // Equal span and equal confidence on unrelated nodes keeps both
                            // entities.
                            return FilterResult.KEEP_BOTH;
                        } else if (pNew > pOld) {
                            return FilterResult.KEEP_NEW;
                        } else {
                            return FilterResult.KEEP_OLD;
                        }
                    } else if (Interval.contains(eOld, eNew) && (deltaP < eps || pOld > pNew)) {
                        // Example: old 0–10 at 0.80 against new 2–6 at 0.79 keeps old. With new at
                        // 0.90, neither this test nor the next matches, since new does not contain
                        // old, so both are kept.
                        return FilterResult.KEEP_OLD;
                    } else if (Interval.contains(eNew, eOld) && (deltaP < eps || pNew > pOld)) {
                        return FilterResult.KEEP_NEW;
                    }
                }
                // Reached in non-greedy mode, or when neither span equality nor containment
                // settles the case.
                return FilterResult.KEEP_BOTH;
            }
        }
    }

}
