/*
 * Builds one store object per kind of data (sequences, dictionary, ontologies, labels, nodes,
 * associations) on top of maps supplied by a subclass, and exposes them through the getters. A
 * single Sequences object is shared by ontologies, labels and nodes, so their handle counters live
 * in one map. The same maps are also kept in a list so that clear can empty all of them at once.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractAssociations;
import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.db.interfaces.AbstractDictionary;
import de.gartalor.scie.ner.db.interfaces.AbstractLabels;
import de.gartalor.scie.ner.db.interfaces.AbstractNodes;
import de.gartalor.scie.ner.db.interfaces.AbstractOntologies;
import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.db.types.NodeData;
import de.gartalor.scie.ner.db.types.OntologyData;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class Database implements AbstractDatabase {

	private final Dictionary dictionary;
	private final Sequences sequences;
	private final Ontologies ontologies;
	private final Labels labels;
	private final Nodes nodes;
	private final Associations associations;

	/**
	 * Every map passed to the constructor, held in one list for clear; a map added to the
	 * constructor must also be added here, or clear will leave it filled.
	 */
	private final Collection<Map> maps;

	public Database(Map<Integer, Integer> sequencesMap,
			Map<String, List<DictionaryEntry>> dictionaryMap,
			Map<Integer, OntologyData> ontologyMap,
			Map<Integer, LabelData> labelMap,
			Map<Integer, List<Integer>> nodeLabelMap,
			Map<Integer, NodeData> nodeMap,
			Map<Integer, List<Integer>> rootNodeMap,
			Map<Tuple, Integer> nodeIdMap,
			Map<Integer, List<Integer>> associationFromMap,
			Map<Integer, List<Integer>> associationToMap,
			Map<Tuple, AssociationType> associationTypeMap) {
		// Sequences is built first because the ontology, label and node stores below take it.
		this.sequences = new Sequences(sequencesMap);
		this.dictionary = new Dictionary(dictionaryMap);
		this.ontologies = new Ontologies(sequences, ontologyMap);
		this.labels = new Labels(sequences, labelMap, nodeLabelMap);
		this.nodes = new Nodes(sequences, nodeMap, rootNodeMap, nodeIdMap);
		this.associations = new Associations(
				associationFromMap,
				associationToMap,
				associationTypeMap);

		this.maps = Arrays.asList(
				sequencesMap,
				dictionaryMap,
				ontologyMap,
				labelMap,
				nodeLabelMap,
				nodeMap,
				rootNodeMap,
				nodeIdMap,
				associationFromMap,
				associationToMap,
				associationTypeMap
		);
	}

	public Sequences getSequences() {
		return sequences;
	}

	@Override
	public AbstractOntologies getOntologies() {
		return ontologies;
	}

	@Override
	public AbstractDictionary getDictionary() {
		return dictionary;
	}

	@Override
	public AbstractLabels getLabels() {
		return labels;
	}

	@Override
	public AbstractNodes getNodes() {
		return nodes;
	}

	@Override
	public AbstractAssociations getAssociations() {
		return associations;
	}

	@Override
	public void clear() {
		// Because the sequences map is cleared too, the next ontology, node and label handles each
		// start again at 0.
		for (Map map : maps) {
			map.clear();
		}
	}
}
