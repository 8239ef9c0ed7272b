/*
 * Immutable value pairing a source node, a target node and an association type, built from nodes
 * directly or from handles read from the database. Two associations are equal when both ends and
 * the type match, and the hash is derived from those same three fields, so equal values hash
 * alike.
 */
package de.gartalor.scie.ner.ontology;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.db.types.AssociationData;
import de.gartalor.scie.ner.db.types.AssociationType;

import java.util.Objects;

public final class Association {

    private final Node from;
    private final Node to;
    private final AssociationType type;

    public Association(Node from, Node to, AssociationType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public Association(AbstractDatabase db, int from, int to, AssociationType type) {
        this(new Node(db, from), new Node(db, to), type);
    }

    public Association(AbstractDatabase db, AssociationData data) {
        this(db, data.getFrom(), data.getTo(), data.getType());
    }

    public Node getFrom() {
        return from;
    }

    public Node getTo() {
        return to;
    }

    public AssociationType getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Association)) {
            return false;
        }
        Association other = (Association) obj;
        return from.equals(other.from) && to.equals(other.to) && other.type == type;
    }

    @Override
    public int hashCode() {
        // The hash combines from, to and type in that order with multiplier 43, and
        // Objects.hashCode turns a null field into 0 instead of throwing.
        int hash = 7;
        hash = 43 * hash + Objects.hashCode(this.from);
        hash = 43 * hash + Objects.hashCode(this.to);
        hash = 43 * hash + Objects.hashCode(this.type);
        return hash;
    }

}
