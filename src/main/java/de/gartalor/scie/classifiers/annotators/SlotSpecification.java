/*
 * Describes one relation slot: the annotation type whose instances RelationAnnotator selects, and
 * the classifier that decides for each one within the distance limit whether it becomes a
 * candidate for that slot.
 */
package de.gartalor.scie.classifiers.annotators;

import de.gartalor.scie.classifiers.Classifier;

import org.apache.uima.jcas.tcas.Annotation;

public class SlotSpecification<S extends Annotation> {
   
    private final Class<S> slotClass;
    private final Classifier slotClassifier;
    
    public SlotSpecification(Class<S> slotClass, Classifier slotClassifier) {
        this.slotClass = slotClass;
        this.slotClassifier = slotClassifier;
    }

    public Class<S> getSlotClass() {
        return slotClass;
    }

    public Classifier getSlotClassifier() {
        return slotClassifier;
    }
    
}
