/*
 * Hands out separate, increasing handle counters for ontologies, nodes and labels, each kept under
 * its own key in one map.
 */
package de.gartalor.scie.ner.db.generic;

import java.util.Map;

public final class Sequences {

	private static final int COUNTER_ONTOLOGY_ID = 0;
	private static final int COUNTER_NODE_ID = 1;
	private static final int COUNTER_LABEL_ID = 2;

	private final Map<Integer, Integer> sequencesMap;

	public Sequences(Map<Integer, Integer> sequencesMap) {
		this.sequencesMap = sequencesMap;
	}

	// ids start at 0 and increase by one per call for each counter
	private int getNextId(int counter) {
		// An absent key means the counter was never used or has been cleared, so it restarts at 0;
		// the new value is written back before it is returned.
		int res = 0;
		if (sequencesMap.containsKey(counter)) {
			res = sequencesMap.get(counter) + 1;
		}
		sequencesMap.put(counter, res);
		return res;
	}

	public int getNextOntologyId() {
		return getNextId(COUNTER_ONTOLOGY_ID);
	}

	public int getNextNodeId() {
		return getNextId(COUNTER_NODE_ID);
	}

	public int getNextLabelId() {
		return getNextId(COUNTER_LABEL_ID);
	}
}
