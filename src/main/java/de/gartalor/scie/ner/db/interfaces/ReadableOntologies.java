package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.OntologyData;

import java.util.Collection;

/**
 * Interface for reading meta data of ontologies
 *
 */
public interface ReadableOntologies {

    /**
     * Gets all ontology handles that are present in the database
     *
     * @return A collections of the available ontology handles
     */
    Collection<Integer> getOntologies();

    /**
     * Gets data for the specified ontology
     *
     * @param handle The ontology handle
     * @return The ontology data, null if handle is not valid
     */
    OntologyData getOntology(int handle);

}
