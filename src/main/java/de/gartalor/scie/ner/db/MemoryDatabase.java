/*
 * Keeps the whole database in plain Java maps: the constructor creates one fresh map per store and
 * hands them to Database, which does all reading and writing. The sequence counters and the
 * dictionary use hash maps, and every other store uses a TreeMap, so those stores iterate in
 * ascending key order.
 */
package de.gartalor.scie.ner.db;

import de.gartalor.scie.ner.db.generic.Database;
import de.gartalor.scie.ner.db.generic.Tuple;
import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.db.types.NodeData;
import de.gartalor.scie.ner.db.types.OntologyData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MemoryDatabase extends Database {
	private static Map<Integer, Integer> getSequencesMap() {
		return new HashMap<>();
	}

	private static Map<String, List<DictionaryEntry>> getDictionaryMap() {
		return new HashMap<>();
	}

	private static Map<Integer, OntologyData> getOntologyMap() {
		return new TreeMap<>();
	}

	private static Map<Integer, LabelData> getLabelMap() {
		return new TreeMap<>();
	}

	private static Map<Integer, List<Integer>> getNodeLabelMap() {
		return new TreeMap<>();
	}

	private static Map<Integer, NodeData> getNodeMap() {
		return new TreeMap<>();
	}

	private static Map<Integer, List<Integer>> getRootNodeMap() {
		return new TreeMap<>();
	}

	private static Map<Tuple, Integer> getNodeIdMap() {
		return new TreeMap<>();
	}

	private static Map<Integer, List<Integer>> getAssociationFromMap() {
		return new TreeMap<>();
	}

	private static Map<Integer, List<Integer>> getAssociationToMap() {
		return new TreeMap<>();
	}

	private static Map<Tuple, AssociationType> getAssociationTypeMap() {
		return new TreeMap<>();
	}

	/**
	 * Each call creates new empty maps, so two instances share no data.
	 */
	public MemoryDatabase() {
		super(getSequencesMap(), getDictionaryMap(), getOntologyMap(), getLabelMap(), getNodeLabelMap(), getNodeMap(), getRootNodeMap(), getNodeIdMap(), getAssociationFromMap(), getAssociationToMap(), getAssociationTypeMap());
	}

	/**
	 * Empty: there is no connection or file to release, since the data lives only in the maps.
	 */
	@Override
	public void close() {

	}

	/**
	 * Empty, because every write goes straight into the maps and is visible at once.
	 */
	@Override
	public void commit() {

	}
}
