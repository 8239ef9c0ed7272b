package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.DictionaryEntry;

import java.util.Collection;
import java.util.Map;

/**
 * Interface for writing dictionary entries
 *
 */
public interface WriteableDictionary {

    /**
     * Adds the specified dictionary entries.
     *
     * @param entries A map of (surface form, DictionaryEntry)
     */
    void storeDictionaryEntries(final Map<String, Collection<DictionaryEntry>> entries);

    /**
     * Deletes the specified dictionary entries.
     *
     * @param entries A map of (surface form, DictionaryEntry)
     */
    void deleteDictionaryEntries(final Map<String, Collection<DictionaryEntry>> entries);

}
