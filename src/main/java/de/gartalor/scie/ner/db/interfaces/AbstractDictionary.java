package de.gartalor.scie.ner.db.interfaces;

/**
 * Interface for reading/writing dictionary entries
 *
 */
public interface AbstractDictionary extends ReadableDictionary, WriteableDictionary {

}
