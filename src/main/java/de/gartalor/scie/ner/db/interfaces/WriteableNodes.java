package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.NodeData;

/**
 * Interface for writing nodes
 *
 */
public interface WriteableNodes {

    /**
     * Adds a new node to the specified ontology handle
     *
     * @param ontologyHandle The ontology handle
     * @param id The id of the node inside the ontology
     * @param root If the node is a root NodeData (has no super node)
     * @return The node data
     */
    NodeData addNode(int ontologyHandle, int id, boolean root);

    /**
     * Updates the NodeData with new data
     *
     * @param node The NodeData that contains the handle of the object to update
     * @return True if the handle is valid and the data was updated
     */
    boolean updateNode(NodeData node);

    /**
     * Deletes the specified node
     *
     * @param handle The handle of the node
     * @return True if the node was found and deleted
     */
    boolean deleteNode(int handle);

}
