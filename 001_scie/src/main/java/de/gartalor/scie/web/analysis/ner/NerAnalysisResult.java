package de.gartalor.scie.web.analysis.ner;

import de.gartalor.scie.ner.aggregation.NamedEntity;
import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.ontology.Association;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnnotationData;

import java.util.List;

/**
 * Exposes the recognized entities by index. idx runs from 0 to getAnnotationCount() - 1 and goes
 * straight to the list.
 */
public class NerAnalysisResult implements AbstractAnalysisResult {
	private final String text;
	private final AbstractDatabase db;
	private final List<NamedEntity> entities;
	
	NerAnalysisResult(String text, AbstractDatabase db, List<NamedEntity> entities) {
		this.text     = text;
		this.db       = db;
		this.entities = entities;
	}

	@Override
	public String getText() {
		return this.text;
	}

	@Override
	public int getAnnotationCount() {
		return entities.size();
	}

	@Override
	public int getAnnotationBegin(int idx) {
		return entities.get(idx).getBegin();
	}

	@Override
	public int getAnnotationEnd(int idx) {
		return entities.get(idx).getEnd();
	}

	@Override
	public int getAnnotationGroupId(int idx) {
		// The group id is the ontology handle. getGroupName turns it back into a name through the
		// database's ontologies.
		return entities.get(idx).getOntology().getHandle();
	}

	@Override
	public String getAnnotationName(int idx) {
		return entities.get(idx).getLabel().getSurfaceForm();
	}
	
	@Override
	public AnnotationData getAnnotationData(int idx) {
		NamedEntity e = entities.get(idx);
		AnnotationData res = new AnnotationData();
		
		res.addEntry("Ontology", e.getOntology().getName());
		// Negative node ids are left out of the details.
		if (e.getNode().getId() >= 0) {
			res.addEntry("ID", String.valueOf(e.getNode().getId()));
		}
		for (Label l : e.getNode().getLabels()) {
			// The label type is added to the key, so each label type gets its own entry after "LBL
			// ".
			res.addEntry("LBL " + l.getType(), l.getSurfaceForm());
		}
		for (Association a : e.getNode().getAssociations()) {
			res.addEntry("ASS " + a.getType(), a.getTo().getPrimarySurfaceForm());
		}
		// "p" carries the entity's confidence.
		res.addEntry("p", String.valueOf(e.getConfidence()));
		
		return res;
	}
	
	@Override
	public String getGroupName(int gid) {
		return db.getOntologies().getOntology(gid).getName();
	}
}
