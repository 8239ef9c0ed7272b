/*
 * Represents one Treatment relation as a data point: a Drug core with a two-element slot array,
 * Delivery at index 0 and Dose at index 1. The reader builds it from a drug classifier and two
 * slot classifiers. Its factories create the DrugCore data point, one drug-slot combination per
 * slot type chosen by class name, and the relation from the collected slot candidates.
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
import de.gartalor.scie.descriptors.Delivery;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;

import org.apache.uima.jcas.JCas;

/**
 * Data point representing the whole Treatment relation consisting of Drug as the core
 * and Delivery and Dose as slots in a given order.
 * @see Drug
 * @see DrugCore
 * @see Delivery
 * @see Dose
 * @see DrugDeliveryCombination
 * @see DrugDoseCombination
 */
public class TreatmentRelation extends RelationDataPoint<Drug> {

    /**
     * A null entry marks an unfilled slot and passes. A non-null entry of the wrong annotation
     * type, or an array whose length is not two, throws UnsupportedOperationException.
     */
    public TreatmentRelation(Drug core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        super(core, coreClassification, slots, jcas);

        if(slots.length != 2)
            throw new UnsupportedOperationException("Expected two slots for a Treatment relation!");
        
        if(slots[0]!= null && !(slots[0].getAnnotation() instanceof Delivery))
            throw new UnsupportedOperationException("Expected Delivery in first slot!");

        if(slots[1]!= null && !(slots[1].getAnnotation() instanceof Dose))
            throw new UnsupportedOperationException("Expected Dose in second slot!");
    }

    /**
     * Adds no relation-level features beyond those of the base class.
     */
    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
    }
    
    /**
     * FSReader reading data from the strcutured gold standard files for training and testing
     * the classifiers.
     */
    public static class TrainingDataReader extends RelationDataPoint.RelationTrainingDataReader<Drug>{

        public TrainingDataReader(Classifier drugClassifier, Classifier[] slotClassifiers) {
            super(Drug.class, drugClassifier, "TREATMENT");
            
            // Index 0 must classify Delivery and index 1 Dose, to match the constructor's slot
            // checks.
            if(slotClassifiers.length != 2)
                throw new UnsupportedOperationException("Expected two slots for a Treatment relation!");
            
            // Swapping these two lines would pair slotClassifiers[0] with Dose and
            // slotClassifiers[1] with Delivery.
            getSlotSpecifications().add(new SlotSpecification(Delivery.class, slotClassifiers[0]));
            getSlotSpecifications().add(new SlotSpecification(Dose.class, slotClassifiers[1]));
        }
        
        @Override
        public CoreDataPoint<Drug> createCoreDataPoint(Drug core, JCas jcas) {
            return new DrugCore(core, jcas);
        }

        @Override
        public CoreSlotCombinationDataPoint<Drug, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, Drug core, Annotation slot, JCas jcas) {
            // Only the Delivery and Dose class names are accepted. The cast that follows relies on
            // the slot annotation being an instance of the spec's class, and throws
            // ClassCastException otherwise.
            switch(spec.getSlotClass().getName()){
                case "de.gartalor.scie.descriptors.Delivery":{
                    return new DrugDeliveryCombination(core, (Delivery)slot, jcas);
                }
                case "de.gartalor.scie.descriptors.Dose":{
                    return new DrugDoseCombination(core, (Dose)slot, jcas);
                }
                default:{
                    throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
                }
            }
        }

        @Override
        public RelationDataPoint<Drug> createDataPoint(Drug core, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas) {
            // The constructor validates the candidates, so an inconsistent candidate array
            // surfaces here as an UnsupportedOperationException.
            return new TreatmentRelation(core, coreClassification, slotCandidates, jcas);
        }
    }
    
}
