/*
 * Holds one recognized entity: its span, its confidence and the label it was found under. Its node
 * and ontology are reached through that label.
 */
package de.gartalor.scie.ner.aggregation;

import de.gartalor.scie.ner.interval.AbstractInterval;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Ontology;

public class NamedEntity implements AbstractInterval {

    private final Label label;
    private final int begin;
    private final int end;
    private final float confidence;

    /**
     * Span and confidence are copied from the candidate; the candidate's individual matches are
     * not kept.
     */
    public NamedEntity(Candidate candidate, Label label) {
        this.begin = candidate.getBegin();
        this.end = candidate.getEnd();
        this.confidence = candidate.getConfidence();
        this.label = label;
    }

    /**
     * Builds an entity from explicit values without a candidate.
     */
    public NamedEntity(int begin, int end, float confidence, Label label) {
        this.begin = begin;
        this.end = end;
        this.confidence = confidence;
        this.label = label;
    }

    public Label getLabel() {
        return label;
    }

    public Node getNode() {
        return label.getNode();
    }

    public Ontology getOntology() {
        return label.getOntology();
    }

    public float getConfidence() {
        return confidence;
    }

    @Override
    public int getBegin() {
        return begin;
    }

    @Override
    public int getEnd() {
        return end;
    }

}
