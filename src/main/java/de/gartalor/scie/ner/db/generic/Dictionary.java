/*
 * Maps string keys to lists of dictionary entries kept sorted by the entries' own ordering, so
 * storing, deleting and lookup use binary search. Storing adds or replaces entries per key, and
 * deleting removes matching entries and drops keys left empty. Querying copies the lists for the
 * requested keys into a new map.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractDictionary;
import de.gartalor.scie.ner.db.types.DictionaryEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Dictionary implements AbstractDictionary {

	private final Map<String, List<DictionaryEntry>> keyMap;

	public Dictionary(Map<String, List<DictionaryEntry>> keyMap) {
		this.keyMap = keyMap;
	}

	@Override
	public Map<String, Collection<DictionaryEntry>> queryDictionaryEntries(final Collection<String> keys) {
		// Keys with no entries are absent from the result rather than mapped to an empty
		// collection.
		Map<String, Collection<DictionaryEntry>> res = new HashMap<>();
		for (final String key : keys) {
			List<DictionaryEntry> entryList = keyMap.get(key);
			if (entryList != null) {
				if (!res.containsKey(key)) {
					res.put(key, new ArrayList<>());
				}
				res.get(key).addAll(entryList);
			}
		}
		return res;
	}

	@Override
	public void storeDictionaryEntries(final Map<String, Collection<DictionaryEntry>> entries) {
		for (final Map.Entry<String, Collection<DictionaryEntry>> p : entries.entrySet()) {
			// A new list is created for an unseen key and is stored by the put below.
			List<DictionaryEntry> entryList = keyMap.getOrDefault(p.getKey(), new CopyOnWriteArrayList<>());

			for (DictionaryEntry entry : p.getValue()) {
				int idx = Collections.binarySearch(entryList, entry);
				if (idx < 0) {
					entryList.add(-(idx+1), entry);
				} else {
					// An entry that compares equal to a stored one replaces it, so storing the
					// same entry twice keeps one copy.
					entryList.set(idx, entry);
				}
			}

			keyMap.put(p.getKey(), entryList);
		}
	}

	@Override
	public void deleteDictionaryEntries(Map<String, Collection<DictionaryEntry>> entries) {
		for (final Map.Entry<String, Collection<DictionaryEntry>> p : entries.entrySet()) {
			if (!keyMap.containsKey(p.getKey())) {
				continue;
			}
			List<DictionaryEntry> entryList = keyMap.get(p.getKey());

			for (DictionaryEntry entry : p.getValue()) {
				int idx = Collections.binarySearch(entryList, entry);
				if (idx >= 0) {
					entryList.remove(idx);
				}
			}

			// Removing an emptied key means later queries leave that key out entirely.
			if (entryList.isEmpty()) {
				keyMap.remove(p.getKey());
			} else {
				keyMap.put(p.getKey(), entryList);
			}
		}
	}

}
