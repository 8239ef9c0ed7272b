package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.AssociationData;
import de.gartalor.scie.ner.db.types.AssociationDirection;
import de.gartalor.scie.ner.db.types.AssociationType;

import java.util.Collection;

/**
 * Interface for reading associations
 *
 */
public interface ReadableAssociations {

    /**
     * Gets the type of the association between two nodes
     *
     * @param from The 'from' node
     * @param to The 'to' node
     * @return The association type
     */
    AssociationType getAssociation(int from, int to);

    /**
     * Gets the associations wherein the specified nodeHandle is part of
     *
     * @param nodeHandle The node
     * @param direction The direction
     * @return List of association data
     */
    Collection<AssociationData> getAssociations(int nodeHandle, AssociationDirection direction);

}
