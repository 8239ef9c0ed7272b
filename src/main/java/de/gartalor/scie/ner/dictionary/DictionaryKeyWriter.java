/*
 * Turns labels into dictionary index keys. Each label whose comparison mode is not NONE is
 * tokenized with its mode's tokenizer, and each token gets keys computed in key-generation mode.
 * Every key maps to entries holding the label handle, the token's offsets in the surface form and
 * the characters covered by all key-bearing tokens of that label. storeKeys and deleteKeys both
 * call calculateKeys and pass its result to the writable dictionary.
 */
package de.gartalor.scie.ner.dictionary;

import de.gartalor.scie.ner.db.interfaces.WriteableDictionary;
import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.interval.IntegerSet;
import de.gartalor.scie.ner.modes.BasicComparisonMode;
import de.gartalor.scie.ner.modes.ComparisonMode;
import de.gartalor.scie.ner.tokenizer.Token;
import de.gartalor.scie.ner.tokenizer.Tokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DictionaryKeyWriter {
	private final WriteableDictionary writeableDictionary;

	public DictionaryKeyWriter(WriteableDictionary writeableDictionary) {
		this.writeableDictionary = writeableDictionary;
	}

	/**
	 * Returns the size of an IntegerSet built from the given tokens; the result is the
	 * covered-character total for one label.
	 */
	private static int calculateCharactersCovered(Set<Token> tokens) {
		IntegerSet set = new IntegerSet();
		set.addAll(tokens);
		return set.getSize();
	}

	public static Map<String, Collection<DictionaryEntry>> calculateKeys(
	   Collection<LabelData> labels) {
		Map<String, Collection<DictionaryEntry>> res = new HashMap<>();
		for (LabelData label : labels) {
			ComparisonMode mode = label.getMode();
			if (mode.getBasicComparisonMode() == BasicComparisonMode.NONE) {
				continue;
			}
			Tokenizer tokenizer = new Tokenizer(mode.getTokenizerMode());
			// Only tokens yielding at least one key are kept, so a filtered token gets no entry
			// and does not count toward charactersCovered.
			Map<Token, Set<String>> tokenKeyMap = new HashMap<>();
			for (Token token : tokenizer.tokenize(label.getSurfaceForm())) {
				Set<String> keys = KeyCalculator.calculate(token.getToken(),
				   mode.getKeyMode(), true);
				if (!keys.isEmpty()) {
					tokenKeyMap.put(token, keys);
				}
			}
			// Computed once per label before any entry is built, so all entries of a label share
			// this total, which DictionaryMatch later divides a token's span by.
			int charactersCovered = calculateCharactersCovered(tokenKeyMap.keySet());
			for (Map.Entry<Token, Set<String>> e : tokenKeyMap.entrySet()) {
				Token token = e.getKey();
				Set<String> keys = e.getValue();
				// One entry object is shared by every key of this token, so a token with two
				// ligature variants puts the same entry into two lists.
				DictionaryEntry entry = new DictionaryEntry(label.getHandle(),
				   token.getBegin(), token.getEnd(), charactersCovered);
				for (String key : keys) {
					// Different labels or tokens can yield the same key; their entries pile up in
					// one list and duplicates are kept.
					if (!res.containsKey(key)) {
						res.put(key, new ArrayList<DictionaryEntry>());
					}
					res.get(key).add(entry);
				}
			}
		}
		return res;
	}

	public static Map<String, Collection<DictionaryEntry>> calculateKeys(
	   LabelData label) {
		return calculateKeys(Arrays.asList(label));
	}

	public void storeKeys(Collection<LabelData> labels) {
		writeableDictionary.storeDictionaryEntries(calculateKeys(labels));
	}

	public void deleteKeys(Collection<LabelData> labels) {
		writeableDictionary.deleteDictionaryEntries(calculateKeys(labels));
	}
}
