package de.gartalor.scie.ner.db.interfaces;

/**
 * Interface for reading/writing ontology meta data
 *
 */
public interface AbstractOntologies extends ReadableOntologies, WriteableOntologies {

}
