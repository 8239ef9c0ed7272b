package de.gartalor.scie.ner.db.interfaces;

/**
 * Interface for reading/writing nodes
 *
 */
public interface AbstractNodes extends ReadableNodes, WriteableNodes {

}
