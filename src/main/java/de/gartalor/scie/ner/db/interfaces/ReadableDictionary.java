package de.gartalor.scie.ner.db.interfaces;

import de.gartalor.scie.ner.db.types.DictionaryEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Interface for reading the dictionary
 *
 */
public interface ReadableDictionary {

    /**
     * Gets a map of dictionary entries that match the specified surface forms
     *
     * @param keys The surface forms
     * @return A map of (surface form, DictionaryEntry)
     */
    Map<String, Collection<DictionaryEntry>> queryDictionaryEntries(Collection<String> keys);

    /**
     * Gets the matching dictionary entries for just one surface form
     *
     * @param key The surface form
     * @return The entries stored under the surface form, an empty list if there are none
     */
    default Collection<DictionaryEntry> queryDictionaryEntries(String key) {
        // Goes through the batch query with a one-element list.
        Map<String, Collection<DictionaryEntry>> entries = queryDictionaryEntries(Arrays.asList(key));

        // A key absent from the result yields a new empty list instead of null; that list is not
        // stored in the map.
        if (!entries.containsKey(key)) {
            return new ArrayList<>();
        }

        return entries.get(key);
    }

}
