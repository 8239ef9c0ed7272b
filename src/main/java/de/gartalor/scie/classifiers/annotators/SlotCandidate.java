/*
 * Pairs a slot annotation with the classification result that accepted it; RelationAnnotator
 * builds one only when the slot classifier labels the core–slot pairing true, and a null entry at
 * the head of a candidate list stands for leaving the slot empty.
 */
package de.gartalor.scie.classifiers.annotators;

import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.descriptors.Annotation;

import java.util.Objects;

public class SlotCandidate<S extends Annotation> {

    private final S annotation;
    private final ClassificationResult result;

    public SlotCandidate(S annotation, ClassificationResult result) {
        this.annotation = annotation;
        this.result = result;
    }

    public S getAnnotation() {
        return annotation;
    }

    public ClassificationResult getResult() {
        return result;
    }

    /**
     * Hash and equality both cover the annotation and the result, so two candidates for the same
     * annotation but with different results are distinct.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 79 * hash + Objects.hashCode(this.annotation);
        hash = 79 * hash + Objects.hashCode(this.result);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SlotCandidate<?> other = (SlotCandidate<?>) obj;
        if (!Objects.equals(this.annotation, other.annotation)) {
            return false;
        }
        if (!Objects.equals(this.result, other.result)) {
            return false;
        }
        return true;
    }

}
