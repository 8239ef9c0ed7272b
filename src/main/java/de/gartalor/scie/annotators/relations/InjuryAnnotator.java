/*
 * Builds injury relations around an injury-type mention, with three optional slots: duration,
 * injury device and injury height. The constructor registers one slot specification per classifier
 * in that order, and createRelationObject reads the filled slots back by the same indices. The
 * overrides wrap the core, each core–slot pairing and a full candidate in data-point types bound
 * to the JCas. createRelationObject copies whichever slots are present onto a new Injury without
 * any further checks.
 */
package de.gartalor.scie.annotators.relations;

import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.annotators.RelationAnnotator;
import de.gartalor.scie.classifiers.annotators.SlotCandidate;
import de.gartalor.scie.classifiers.annotators.SlotSpecification;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.classifiers.data.impl.InjuryRelation;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeCore;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeDurationCombination;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeInjuryDeviceCombination;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeInjuryHeightCombination;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Duration;
import de.gartalor.scie.descriptors.Injury;
import de.gartalor.scie.descriptors.InjuryDevice;
import de.gartalor.scie.descriptors.InjuryHeight;
import de.gartalor.scie.descriptors.InjuryType;

import org.apache.uima.jcas.JCas;

public class InjuryAnnotator extends RelationAnnotator<InjuryType, Injury> {

    /**
     * Exactly three slot classifiers are accepted, ordered duration, device, height. A different
     * length throws before any specification is added, so a half-configured annotator is never
     * left behind.
     */
    public InjuryAnnotator(Classifier coreClassifier, Classifier[] slotClassifiers, Classifier relationClassifer) {
        super(InjuryType.class, coreClassifier, relationClassifer);
        
        if (slotClassifiers.length != 3) {
            throw new UnsupportedOperationException("Expected three slots for an Injury relation!");
        }
        
        getSlotSpecifications().add(new SlotSpecification(Duration.class, slotClassifiers[0]));
        getSlotSpecifications().add(new SlotSpecification(InjuryDevice.class, slotClassifiers[1]));
        getSlotSpecifications().add(new SlotSpecification(InjuryHeight.class, slotClassifiers[2]));
    }

    @Override
    public CoreDataPoint<InjuryType> createCoreDataPoint(InjuryType core, JCas jcas) {
        return new InjuryTypeCore(core, jcas);
    }

    @Override
    public CoreSlotCombinationDataPoint<InjuryType, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, InjuryType core, Annotation slot, JCas jcas) {
        // Dispatch is by fully qualified class name, so each case string must match the
        // descriptor's package and name exactly. Any other slot class, or a renamed one, reaches
        // the default branch and throws.
        String slotName = spec.getSlotClass().getName();
        switch (slotName) {
            case "de.gartalor.scie.descriptors.Duration":
                return new InjuryTypeDurationCombination(core, (Duration)slot, jcas);
            case "de.gartalor.scie.descriptors.InjuryDevice":                
                return new InjuryTypeInjuryDeviceCombination(core, (InjuryDevice)slot, jcas);
            case "de.gartalor.scie.descriptors.InjuryHeight":
                return new InjuryTypeInjuryHeightCombination(core, (InjuryHeight)slot, jcas);
            default:
                throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
        }
    }

    @Override
    public RelationDataPoint<InjuryType> createDataPoint(InjuryType core, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas) {
        return new InjuryRelation(core, coreClassification, slotCandidates, jcas);
    }

    @Override
    public Injury createRelationObject(InjuryType core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        // Every mix of present and missing slots yields an Injury, even one with only the type
        // set. A null entry just leaves its field unset. Each cast assumes slots[i] carries an
        // annotation of the i-th class registered in the constructor.
        Injury injury = new Injury(jcas);
        injury.setInjuryType(core);
        
        if (slots[0] != null) {
            injury.setDuration((Duration)slots[0].getAnnotation());
        }
        if (slots[1] != null) {
            injury.setInjuryDevice((InjuryDevice)slots[1].getAnnotation());
        }
        if (slots[2] != null) {
            injury.setInjuryHeight((InjuryHeight)slots[2].getAnnotation());
        }

        return injury;
    }
    
}
