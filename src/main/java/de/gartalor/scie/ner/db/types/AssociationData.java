/*
 * Carries one directed association as a from handle, a to handle and its type, all fixed at
 * construction.
 */
package de.gartalor.scie.ner.db.types;

import java.io.Serializable;

/**
 * Data representing an association between nodes
 *
 */
public final class AssociationData implements Serializable {

    private final int from;
    private final int to;
    private final AssociationType type;

    public AssociationData(int from, int to, AssociationType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    /**
     * Copies only the handles out of the two NodeData objects, so both arguments must be non-null.
     */
    public AssociationData(NodeData from, NodeData to, AssociationType type) {
        this.from = from.getHandle();
        this.to = to.getHandle();
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public AssociationType getType() {
        return type;
    }

}
