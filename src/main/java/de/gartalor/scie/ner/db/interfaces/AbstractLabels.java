package de.gartalor.scie.ner.db.interfaces;

/**
 * Interface for reading/writing labels
 *
 */
public interface AbstractLabels extends ReadableLabels, WriteableLabels {

}
