package de.gartalor.scie.ner.db.interfaces;

/**
 * Association handling interface for ontologies
 *
 */
public interface AbstractAssociations extends ReadableAssociations, WriteableAssociations {

}
