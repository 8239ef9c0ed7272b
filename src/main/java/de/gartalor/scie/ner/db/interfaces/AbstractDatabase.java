package de.gartalor.scie.ner.db.interfaces;

/**
 * Abstract database
 *
 */
public interface AbstractDatabase extends AutoCloseable {

    /**
     * Deletes the content of the database.
     */
    void clear();

    /**
     * Immediately makes all current changes permanent
     */
    void commit();

    /**
     * Closes the connection to the backing store
     */
    @Override
    void close();

    /**
     * Gets the dictionary
     *
     * @return The AbstractDictionary
     */
    AbstractDictionary getDictionary();

    /**
     * Gets the ontologies
     *
     * @return The AbstractOntologies
     */
    AbstractOntologies getOntologies();

    /**
     * Gets the labels
     *
     * @return The AbstractLabels
     */
    AbstractLabels getLabels();

    /**
     * Gets the nodes
     *
     * @return The AbstractNodes
     */
    AbstractNodes getNodes();

    /**
     * Gets the associations of the nodes in the ontologies
     *
     * @return The AbstractAssociations
     */
    AbstractAssociations getAssociations();

}
