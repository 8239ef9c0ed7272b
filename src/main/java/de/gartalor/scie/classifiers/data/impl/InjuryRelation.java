/*
 * Builds the data point for an injury relation: an InjuryType core plus three slot candidates at
 * fixed positions for duration, device and height, where any position may be empty. The
 * constructor checks the array length and the annotation type in each filled position. This
 * relation adds no features of its own. The nested TrainingDataReader registers three slot
 * specifications in the same order for "INJURY" data and creates core, core-slot combination and
 * relation data points, so its order must match the constructor's checks.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.annotators.SlotCandidate;
import de.gartalor.scie.classifiers.annotators.SlotSpecification;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Duration;
import de.gartalor.scie.descriptors.InjuryDevice;
import de.gartalor.scie.descriptors.InjuryHeight;
import de.gartalor.scie.descriptors.InjuryType;

import org.apache.uima.jcas.JCas;

public class InjuryRelation extends RelationDataPoint<InjuryType> {

	/**
	 * The super call runs before the checks. A null entry counts as an empty slot and passes its
	 * type check. A non-null entry must match the type for its position.
	 */
	public InjuryRelation(InjuryType core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
		super(core, coreClassification, slots, jcas);
		
		// Exactly three entries are needed, even when some are null, because position gives each
		// slot its meaning.
		if(slots.length != 3){
			throw new UnsupportedOperationException("Expected three slots for an Injury relation!");
		}
		
		if(slots[0] != null && !(slots[0].getAnnotation() instanceof Duration)){
			throw new UnsupportedOperationException("Expected Duration in first slot!");
		}
		
		if(slots[1] != null && !(slots[1].getAnnotation() instanceof InjuryDevice)){
			throw new UnsupportedOperationException("Expected InjuryDevice in second slot!");
		}
		
		if(slots[2] != null && !(slots[2].getAnnotation() instanceof InjuryHeight)){
			throw new UnsupportedOperationException("Expected InjuryHeight in third slot!");
		}
	}
	

	/**
	 * Leaves stdFeatures unchanged. Unlike AnimalRelation, this class does no overlap checks
	 * between slots.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
		// No relation specific features at the moment.
	}

	/**
	 * Creates the reader for "INJURY" data and wraps the three slot classifiers in the order
	 * duration, device, height. This matches the positions InjuryRelation's constructor checks.
	 */
	public static class TrainingDataReader extends RelationTrainingDataReader<InjuryType>{
		public TrainingDataReader(Classifier coreClassifier,
				Classifier[] slotClassifiers) {
			super(InjuryType.class, coreClassifier, "INJURY");
			
			if(slotClassifiers.length != 3){
				throw new UnsupportedOperationException("Expected three slots for an Injury relation!");
			}
			
			getSlotSpecifications().add(new SlotSpecification(de.gartalor.scie.descriptors.Duration.class, slotClassifiers[0]));
			getSlotSpecifications().add(new SlotSpecification(de.gartalor.scie.descriptors.InjuryDevice.class, slotClassifiers[1]));
			getSlotSpecifications().add(new SlotSpecification(de.gartalor.scie.descriptors.InjuryHeight.class, slotClassifiers[2]));
		}

		@Override
		public CoreDataPoint<InjuryType> createCoreDataPoint(InjuryType core,
				JCas jcas) {
			return new InjuryTypeCore(core, jcas);
		}

		@Override
		public CoreSlotCombinationDataPoint<InjuryType, ? extends Annotation> createCoreSlotCombinationDataPoint(
				SlotSpecification spec, InjuryType core,
				Annotation slot, JCas jcas) {
			// Chooses the combination type by the fully qualified name of the slot class. Each
			// cast assumes the slot annotation belongs to that spec's class. Any other name
			// reaches the exception after the switch.
			switch(spec.getSlotClass().getName()){
			case "de.gartalor.scie.descriptors.Duration":
				return new InjuryTypeDurationCombination(core, (Duration) slot, jcas);
			case "de.gartalor.scie.descriptors.InjuryDevice":
				return new InjuryTypeInjuryDeviceCombination(core,(InjuryDevice) slot, jcas);
			case "de.gartalor.scie.descriptors.InjuryHeight":
				return new InjuryTypeInjuryHeightCombination(core, (de.gartalor.scie.descriptors.InjuryHeight) slot, jcas);
			}
			
			throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
		}

		@Override
		public RelationDataPoint<InjuryType> createDataPoint(
				InjuryType core,
				ClassificationResult coreClassification,
				SlotCandidate[] slotCandidates, JCas jcas) {
			return new InjuryRelation(core, coreClassification, slotCandidates, jcas);
		}
	}
}
