/*
 * Exposes the recognized entities through index-based accessors, where idx is a position in the
 * entity list, so an out-of-range idx makes List.get throw IndexOutOfBoundsException. Each
 * entity's group id is its ontology handle, which getGroupName turns back into an ontology name
 * through the same database. getAnnotationData flattens an entity's ontology, node id, labels,
 * associations and confidence into key/value entries.
 */
package de.gartalor.scie.web.analysis.ner;

import de.gartalor.scie.ner.aggregation.NamedEntity;
import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.ontology.Association;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnnotationData;

import java.util.List;

public class NerAnalysisResult implements AbstractAnalysisResult {
    
    private final String text;
    private final AbstractDatabase db;
    private final List<NamedEntity> entities;

    NerAnalysisResult(String text, AbstractDatabase db, List<NamedEntity> entities) {
        this.text = text;
        this.db = db;
        this.entities = entities;
    }

    @Override
    public String getText() {
        return text;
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
        // The ontology handle doubles as the group id, so passing it to getGroupName gives the
        // ontology name.
        return entities.get(idx).getOntology().getHandle();
    }

    @Override
    public String getAnnotationName(int idx) {
        return entities.get(idx).getLabel().getSurfaceForm();
    }

    @Override
    public AnnotationData getAnnotationData(int idx) {
        NamedEntity e = entities.get(idx);
        // Entries are added in a fixed order: ontology name, the optional node id, one entry per
        // label, one per association, and finally the confidence under "p".
        AnnotationData res = new AnnotationData();
        res.addEntry("Ontology", e.getOntology().getName());
        // Only nodes with a non-negative id carry a meaningful id
        if (e.getNode().getId() >= 0) {
            res.addEntry("ID", String.valueOf(e.getNode().getId()));
        }
        for (Label label : e.getNode().getLabels()) {
            // Keys are built from the label type, so a node with labels of types A and B yields
            // keys "LBL A" and "LBL B".
            res.addEntry("LBL " + label.getType(), label.getSurfaceForm());
        }
        for (Association association : e.getNode().getAssociations()) {
            // Incoming links have the entity's own node as target: name the other end.
            Node other = association.getTo().equals(e.getNode()) ? association.getFrom() : association.getTo();
            res.addEntry("ASS " + association.getType(), other.getPrimarySurfaceForm());
        }
        // The confidence is written with String.valueOf, so a value of 0.5 becomes "0.5".
        res.addEntry("p", String.valueOf(e.getConfidence()));
        return res;
    }

    @Override
    public String getGroupName(int gid) {
        // gid is expected to be a handle returned by getAnnotationGroupId.
        return db.getOntologies().getOntology(gid).getName();
    }
}
