package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.LabelData;

import java.util.Collection;

/**
 * Interface for reading labels
 *
 */
public interface ReadableLabels {

    /**
     * Gets the list of labels that are associated to the specified node
     *
     * @param nodeHandle The handle of the node
     * @return List of handles of the labels which point to the specified node
     */
    Collection<Integer> getLabelsForNode(int nodeHandle);

    /**
     * Gets the data associated with the specified label
     *
     * @param handle The handle of the label
     * @return The data, null if handle is not valid
     */
    LabelData getLabel(int handle);

}
