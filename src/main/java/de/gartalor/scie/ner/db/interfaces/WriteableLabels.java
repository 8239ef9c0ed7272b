package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.modes.ComparisonMode;

/**
 * Interface for writing labels
 *
 */
public interface WriteableLabels {

    /**
     * Creates and stores a new label
     *
     * @param ontologyHandle The ontology handle
     * @param nodeHandle The node handle
     * @param surfaceForm The surface form
     * @param type The label type
     * @param mode The label providers mode
     * @param primary If the label is the primary label
     * @return The label data
     */
    LabelData addLabel(int ontologyHandle, int nodeHandle, String surfaceForm, String type, ComparisonMode mode, boolean primary);

    /**
     * Updates the label with new data.
     *
     * @param label The label containing the handle of the object to update and the data
     * @return True if the handle is valid and data was updated
     */
    boolean updateLabel(LabelData label);

    /**
     * Deletes the specified label
     *
     * @param handle The handle of the label
     * @return True if the label was found and deleted
     */
    boolean deleteLabel(int handle);

    /**
     * Deletes the labels which point to the specified node
     *
     * @param nodeHandle The handle of the node
     * @return True if labels were found and deleted
     */
    boolean deleteLabelsForNode(int nodeHandle);

}
