/*
 * Unchecked exception whose private constructor leaves the two static factories as the only way to
 * build one. idIsNotUnique reads the ontology's name from the database to build its message.
 */
package de.gartalor.scie.ner.ontology;

public class OntologyException extends RuntimeException {

    public static OntologyException handleDoesNotExist(String type, int h) {
        return new OntologyException(
                "An object of type \"" + type + "\" with handle \""
                + h + "\" does not exist in the database.");
    }

    public static OntologyException idIsNotUnique(int id, Ontology ontology) {
        return new OntologyException("The given id \"" + id
                + "\" already exist in ontology \"" + ontology.getName() + "\"");
    }

    private OntologyException(String msg) {
        super(msg);
    }

}
