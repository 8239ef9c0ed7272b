/*
 * Queues associations between node ids and applies them to the ontology in a later step, so
 * associations can be recorded before the nodes they refer to are known. storeAssociations looks
 * up both ends of each queued association in the ontology given at construction. When either end
 * is missing, skipInvalid decides whether that association is skipped or the whole store fails.
 */
package de.gartalor.scie.ner.importer.utils;

import de.gartalor.scie.ner.db.types.AssociationData;
import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.importer.ImporterException;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Ontology;

import java.util.ArrayList;
import java.util.Collection;

public class Associator {

    final boolean skipInvalid;
    final Collection<AssociationData> associations = new ArrayList<>();
    Ontology ontology;

    public Associator(Ontology ontology, boolean skipInvalid) {
        this.ontology = ontology;
        this.skipInvalid = skipInvalid;
    }

    public void addAssociation(int from, int to, AssociationType type) {
        this.associations.add(new AssociationData(from, to, type));
    }

    /**
     * When the exception is thrown, associations applied earlier in the loop stay added to their
     * nodes. The queue is never cleared, so a second call invokes addAssociationTo again for every
     * entry.
     */
    public void storeAssociations() throws ImporterException {
        for (AssociationData association : associations) {
            Node nodeFrom = ontology.getNode(association.getFrom());
            Node nodeTo = ontology.getNode(association.getTo());
            if (nodeFrom == null || nodeTo == null) {
                if (skipInvalid) {
                    continue;
                } else {
                    throw new ImporterException("Association from node " + association.getFrom() + " to node " + association.getTo() + " is invalid, target node does not exist!", null);
                }
            }
            nodeFrom.addAssociationTo(nodeTo, association.getType());
        }
    }
}
