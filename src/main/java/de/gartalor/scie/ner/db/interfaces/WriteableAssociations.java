package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.AssociationType;

/**
 * Interface for writing associations
 *
 */
public interface WriteableAssociations {

    /**
     * Adds an association between two nodes using the specified type
     *
     * @param from The 'from' node
     * @param to The 'to' node
     * @param type The association type
     */
    void addAssociation(final int from, final int to, AssociationType type);

    /**
     * Deletes any type of association between the nodes if it exists
     *
     * @param from The 'from' node
     * @param to The 'to' node
     * @return True if an association was found and deleted
     */
    boolean deleteAssociation(final int from, final int to);

    /**
     * Deletes all associations of a node
     *
     * @param nodeHandle The node
     * @return True if any associations were found and deleted
     */
    boolean deleteAssociationsForNode(final int nodeHandle);

}
