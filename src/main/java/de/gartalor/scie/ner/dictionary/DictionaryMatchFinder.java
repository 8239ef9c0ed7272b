/*
 * Finds dictionary matches for a set of document tokens in three steps. Every token is keyed with
 * NORMALIZE_ALL, the dictionary is queried once with all keys, and each returned token and entry
 * pair is scored by the factory. Surviving matches are grouped by label handle. A token and entry
 * pair reached through two shared keys is scored once per key.
 */
package de.gartalor.scie.ner.dictionary;

import de.gartalor.scie.ner.db.interfaces.ReadableDictionary;
import de.gartalor.scie.ner.db.interfaces.ReadableLabels;
import de.gartalor.scie.ner.db.interfaces.ReadableOntologies;
import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.modes.KeyMode;
import de.gartalor.scie.ner.tokenizer.Token;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DictionaryMatchFinder {
	private final ReadableDictionary dictionary;
	private final DictionaryMatchFactory matchFactory;

	public DictionaryMatchFinder(ReadableDictionary dictionary,
	   DictionaryMatchFactory matchFactory) {
		this.dictionary = dictionary;
		this.matchFactory = matchFactory;
	}

	public DictionaryMatchFinder(ReadableDictionary dictionary,
	   ReadableLabels labels, ReadableOntologies ontology) {
		this(dictionary, new DictionaryMatchFactory(labels, ontology));
	}

	public DictionaryMatchFinder(ReadableDictionary dictionary,
	   ReadableLabels labels) {
		this(dictionary, new DictionaryMatchFactory(labels));
	}

	/**
	 * Builds an inverted index from key to tokens; one token can sit under several keys, and a
	 * token with an empty key set is absent.
	 */
	private Map<String, Collection<Token>> buildTokenMap(Set<Token> tokens) {
		Map<String, Collection<Token>> res = new HashMap<>();
		for (Token token : tokens) {
			for (String k : KeyCalculator.calculate(token.getToken(),
			   KeyMode.NORMALIZE_ALL)) {
				if (!res.containsKey(k)) {
					res.put(k, new ArrayList<Token>());
				}
				res.get(k).add(token);
			}
		}
		return res;
	}

	private Map<Integer, Collection<DictionaryMatch>> buildSurfaceFormMap(
	   Map<String, Collection<Token>> tokenMap,
	   Map<String, Collection<DictionaryEntry>> queryResult) {
		Map<Integer, Collection<DictionaryMatch>> res = new HashMap<>();
		// Each returned key is looked up in tokenMap, so the dictionary must return only keys that
		// were queried, or tokenMap.get yields null and the loop throws.
		for (String k : queryResult.keySet()) {
			for (Token token : tokenMap.get(k)) {
				for (DictionaryEntry dictionaryEntry : queryResult.get(k)) {
					DictionaryMatch m = matchFactory.create(token, dictionaryEntry);
					if (m != null) {
						// Grouping by label handle gives callers, for each label, every token that
						// matched one of its entries.
						int labelHandle = dictionaryEntry.getLabelHandle();
						if (!res.containsKey(labelHandle)) {
							res.put(labelHandle, new ArrayList<DictionaryMatch>());
						}
						res.get(labelHandle).add(m);
					}
				}
			}
		}
		return res;
	}

	public Map<Integer, Collection<DictionaryMatch>> calculateMatches(
	   Set<Token> tokens) {
		Map<String, Collection<Token>> tokenMap = buildTokenMap(tokens);
		Map<String, Collection<DictionaryEntry>> queryResult =
		   dictionary.queryDictionaryEntries(tokenMap.keySet());
		return buildSurfaceFormMap(tokenMap, queryResult);
	}
}
