package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.OntologyData;
import de.gartalor.scie.ner.db.types.OntologyParameters;

/**
 * Interface for writing ontology meta data
 *
 */
public interface WriteableOntologies {

    /**
     * Adds a new ontology
     *
     * @param name The name of the ontology
     * @param parameters The parameters to use
     * @return The newly created ontology data object
     */
    OntologyData addOntology(String name, OntologyParameters parameters);

    /**
     * Deletes the specified ontology
     *
     * @param handle The handle of the ontology to delete
     * @return True if the handle is valid and the object was deleted
     */
    boolean deleteOntology(int handle);

    /**
     * Updates the ontology with the data in the ontology object
     *
     * @param ontology The ontology to update, handle has to match an existing entry
     * @return True if the ontology was found and was updated
     */
    boolean updateOntology(OntologyData ontology);

}
