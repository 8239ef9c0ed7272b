/*
 * Stores ontology records by handle, with new handles taken from the shared ontology counter.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractOntologies;
import de.gartalor.scie.ner.db.types.OntologyData;
import de.gartalor.scie.ner.db.types.OntologyParameters;

import java.util.Collection;
import java.util.Map;

public final class Ontologies implements AbstractOntologies {

	private final Sequences sequences;
	private final Map<Integer, OntologyData> ontologyMap;

	public Ontologies(
			Sequences sequences,
			Map<Integer, OntologyData> ontologyMap) {
		this.sequences = sequences;
		this.ontologyMap = ontologyMap;
	}

	@Override
	public Collection<Integer> getOntologies() {
		// Returns the map's live key view, so later additions and deletions show up in it.
		return ontologyMap.keySet();
	}

	@Override
	public OntologyData getOntology(int ontologyHandle) {
		return ontologyMap.get(ontologyHandle);
	}

	@Override
	public OntologyData addOntology(
			String name,
			OntologyParameters parameters) {
		OntologyData data = new OntologyData(
				sequences.getNextOntologyId(),
				name,
				parameters);
		ontologyMap.put(data.getHandle(), data);
		return data;
	}

	@Override
	public boolean updateOntology(OntologyData ontology) {
		// Only an existing handle is replaced; an unknown one is not added and yields false.
		if (ontologyMap.containsKey(ontology.getHandle())) {
			ontologyMap.put(ontology.getHandle(), ontology);
			return true;
		}
		return false;
	}

	@Override
	public boolean deleteOntology(int ontologyHandle) {
		// Removes only the ontology record; nodes and labels that refer to its handle stay in
		// their own stores.
		return ontologyMap.remove(ontologyHandle) != null;
	}

}
