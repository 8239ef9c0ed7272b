/*
 * Builds the data point for an animal relation: an Organism core plus four slot candidates at
 * fixed positions for age, gender, number and weight, where any position may be empty. The
 * constructor checks the array length and the annotation type in each filled position, so later
 * code can read slots by index. addSpecialFeatures compares the text spans of three slot pairs and
 * adds a boolean feature for each pair that overlaps. The nested TrainingDataReader registers four
 * slot specifications in the same order for "ANIMAL" data and creates the core, core-slot
 * combination and relation data points, so its order must match the constructor's checks.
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
import de.gartalor.scie.descriptors.Age;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Gender;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.Weight;

import org.apache.uima.jcas.JCas;

public class AnimalRelation extends RelationDataPoint<Organism> {

	/**
	 * The super call runs first, as Java requires, so the checks below run only after the base
	 * object is built. A null entry stands for an empty slot and passes every type check.
	 */
	public AnimalRelation(Organism core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
		super(core, coreClassification, slots, jcas);
		
		// Position carries meaning, so exactly four entries are needed even when some are null.
		if(slots.length != 4){
			throw new UnsupportedOperationException("Expected four slots for an Animal relation!");
		}
		
		if(slots[0] != null && !(slots[0].getAnnotation() instanceof Age)){
			throw new UnsupportedOperationException("Expected Age in first slot!");
		}
		
		if(slots[1] != null && !(slots[1].getAnnotation() instanceof Gender)){
			throw new UnsupportedOperationException("Expected Gender in second slot!");
		}
		
		// This is the project's own Integer descriptor, not java.lang.Integer; the message calls
		// this slot Number.
		if(slots[2] != null && !(slots[2].getAnnotation() instanceof de.gartalor.scie.descriptors.Integer)){
			throw new UnsupportedOperationException("Expected Number in third slot!");
		}
		
		if(slots[3] != null && !(slots[3].getAnnotation() instanceof Weight)){
			throw new UnsupportedOperationException("Expected Weight in fourth slot!");
		}
	}

	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
		
		// Only the age/number, age/weight and number/weight pairs are compared; gender is never
		// checked. A feature is added only on overlap, so its absence means either no overlap or
		// an empty slot.
		SlotCandidate[] slots = getSlots();
		
		if(overlaps(slots[0],slots[2])){
			stdFeatures.addBooleanFeature("ageNumberOverlap", addFeaturesToDictionary);
		}
		
		if(overlaps(slots[0],slots[3])){
			stdFeatures.addBooleanFeature("ageWeightOverlap", addFeaturesToDictionary);
		}
		
		if(overlaps(slots[2],slots[3])){
			stdFeatures.addBooleanFeature("numberWeightOverlap", addFeaturesToDictionary);
		}
	}
	
	/**
	 * Orders the two spans by begin; they overlap when the later one begins before the earlier one
	 * ends. Example: a = 5..10, b = 8..12 gives firstEnd 10, sndBegin 8, and 8 < 10 is true. With
	 * b = 10..12, 10 < 10 is false, so spans that only touch do not count. Equal begins take the
	 * else branch. A null on either side returns false.
	 */
	private static boolean overlaps(SlotCandidate a, SlotCandidate b){
		if(a == null || b == null){
			return false;
		}
		
		int firstEnd;
		int sndBegin;
		
		if(a.getAnnotation().getBegin() < b.getAnnotation().getBegin()){
			firstEnd = a.getAnnotation().getEnd();
			sndBegin = b.getAnnotation().getBegin();
		}
		else{
			firstEnd = b.getAnnotation().getEnd();
			sndBegin = a.getAnnotation().getBegin();
		}
		
		if(sndBegin < firstEnd){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Creates the reader for "ANIMAL" data and wraps the four slot classifiers in
	 * SlotSpecifications in the order age, gender, number, weight. This must stay in step with the
	 * positions AnimalRelation's constructor checks.
	 */
	public static class TrainingDataReader extends RelationTrainingDataReader<Organism>{
		public TrainingDataReader(Classifier coreClassifier,
				Classifier[] slotClassifiers) {
			super(Organism.class, coreClassifier, "ANIMAL");
			
			if(slotClassifiers.length != 4){
				throw new UnsupportedOperationException("Expected four slots for an Animal relation!");
			}
			
			getSlotSpecifications().add(new SlotSpecification(de.gartalor.scie.descriptors.Age.class, slotClassifiers[0]));
			getSlotSpecifications().add(new SlotSpecification(Gender.class, slotClassifiers[1]));
			getSlotSpecifications().add(new SlotSpecification(de.gartalor.scie.descriptors.Integer.class, slotClassifiers[2]));
			getSlotSpecifications().add(new SlotSpecification(Weight.class, slotClassifiers[3]));
		}

		@Override
		public CoreDataPoint<Organism> createCoreDataPoint(Organism core,
				JCas jcas) {
			return new OrganismCore(core, jcas);
		}

		@Override
		public CoreSlotCombinationDataPoint<Organism, ? extends Annotation> createCoreSlotCombinationDataPoint(
				SlotSpecification spec, Organism core,
				Annotation slot, JCas jcas) {
			// Chooses the combination type by the fully qualified name of the spec's slot class.
			// Each cast assumes the slot annotation belongs to that spec's class. Any other class
			// name reaches the exception after the switch.
			switch(spec.getSlotClass().getName()){
			case "de.gartalor.scie.descriptors.Age":
				return new OrganismAgeCombination(core, (Age) slot, jcas);
			case "de.gartalor.scie.descriptors.Gender":
				return new OrganismGenderCombination(core, (Gender) slot, jcas);
			case "de.gartalor.scie.descriptors.Integer":
				return new OrganismNumberCombination(core, (de.gartalor.scie.descriptors.Integer) slot, jcas);
			case "de.gartalor.scie.descriptors.Weight":
				return new OrganismWeightCombination(core, (Weight) slot, jcas);
			}
			
			throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
		}

		@Override
		public RelationDataPoint<Organism> createDataPoint(
				Organism core,
				ClassificationResult coreClassification,
				SlotCandidate[] slotCandidates, JCas jcas) {
			return new AnimalRelation(core, coreClassification, slotCandidates, jcas);
		}
	}
}
