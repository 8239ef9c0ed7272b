package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.NodeData;

import java.util.Collection;

/**
 * Interface for reading nodes
 *
 */
public interface ReadableNodes {

    /**
     * Gets the root nodes of the specified ontologyHandle
     *
     * @param ontologyHandle The ontology handle
     * @return List of handles of the root nodes
     */
    Collection<Integer> getRootNodes(int ontologyHandle);

    /**
     * Gets data for the specified handle
     *
     * @param handle The handle of the node
     * @return The node data, null if handle is not valid
     */
    NodeData getNode(int handle);

    /**
     * Gets data for the id in the specified ontology handle
     *
     * @param ontologyHandle The ontology handle
     * @param id The id of the node
     * @return The node data, null if id/ontology handle is not valid
     */
    NodeData getNodeById(int ontologyHandle, int id);

    /**
     * Gets the list of node handles that are part of the specified ontology handle
     *
     * @param ontologyHandle The ontology handle
     * @return List of node handles
     */
    Collection<Integer> getNodesForOntology(int ontologyHandle);

    /**
     * Gets all node handles that are part of any ontology
     *
     * @return List of node handles
     */
    Collection<Integer> getAllNodes();

}
