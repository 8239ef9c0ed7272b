/*
 * Represents one Result relation as a data point: an InvestigationMethods core with a
 * three-element slot array. The reader builds such relations from a core classifier and three slot
 * classifiers. It registers slot specifications in the order PValue, Significance, Trend, which is
 * the same index order the constructor checks. Its factories create the core data point, one
 * core-slot combination per slot type chosen by class name, and finally the relation.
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
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.PValue;
import de.gartalor.scie.descriptors.Significance;
import de.gartalor.scie.descriptors.Trend;

import org.apache.uima.jcas.JCas;

/**
 * Data point representing the entire Result relation consisting of an investigation method
 * as the core and P-value, Significance, and Trend as slots in this order.
 * @see InvestigationMethods
 * @see InvestigationMethodCore
 * @see PValue
 * @see Trend
 * @see Significance
 * @see InvestigationMethodPValueCombination
 * @see InvestigationMethodTrendCombination
 * @see InvestigationMethodSignificanceCombination
 */
public class ResultRelation extends RelationDataPoint<InvestigationMethods> {

    /**
     * A null entry in slots marks an unfilled slot and passes. A non-null entry must hold the
     * annotation type for its index, or an UnsupportedOperationException is thrown.
     */
    public ResultRelation(InvestigationMethods core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        // Java requires the superclass constructor to run first, so the base class already
        // receives a wrongly shaped array before the checks below reject it.
        super(core, coreClassification, slots, jcas);

        if(slots.length != 3)
            throw new UnsupportedOperationException("Expected three slots for a Result relation!");
        
        if(slots[0]!= null && !(slots[0].getAnnotation() instanceof PValue))
            throw new UnsupportedOperationException("Expected PValue in first slot!");

        if(slots[1]!= null && !(slots[1].getAnnotation() instanceof Significance))
            throw new UnsupportedOperationException("Expected Significance in second slot!");
        
        if(slots[2]!= null && !(slots[2].getAnnotation() instanceof Trend))
            throw new UnsupportedOperationException("Expected Trend in third slot!");
    }

    /**
     * Adds no relation-level features.
     */
    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
    }

    /**
     * FSReader reading the gold standard data for training and testing of the classifiers.
     */
    public static class TrainingDataReader extends RelationDataPoint.RelationTrainingDataReader<InvestigationMethods>{

        public TrainingDataReader(Classifier coreClassifier, Classifier[] slotClassifiers) {
            super(InvestigationMethods.class, coreClassifier, "RESULT");
            
            // The length is checked before any indexing, so a short array fails with this message
            // and not with an ArrayIndexOutOfBoundsException.
            if(slotClassifiers.length != 3)
                throw new UnsupportedOperationException("Expected three slots for a Result relation!");
            
            // Added in the order PValue, Significance, Trend, the same order the constructor
            // expects at indices 0 to 2.
            getSlotSpecifications().add(new SlotSpecification(PValue.class, slotClassifiers[0]));
            getSlotSpecifications().add(new SlotSpecification(Significance.class, slotClassifiers[1]));
            getSlotSpecifications().add(new SlotSpecification(Trend.class, slotClassifiers[2]));
        }
        
        @Override
        public CoreDataPoint<InvestigationMethods> createCoreDataPoint(InvestigationMethods core, JCas jcas) {
            return new InvestigationMethodCore(core, jcas);
        }

        @Override
        public CoreSlotCombinationDataPoint<InvestigationMethods, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, InvestigationMethods core, Annotation slot, JCas jcas) {
            // Dispatches on the fully qualified slot class name, so these literals must stay in
            // step with each descriptor's package and name. A renamed class falls through to the
            // default and throws.
            switch(spec.getSlotClass().getName()){
                case "de.gartalor.scie.descriptors.PValue":{
                    return new InvestigationMethodPValueCombination(core, (PValue)slot, jcas);
                }
                case "de.gartalor.scie.descriptors.Significance":{
                    return new InvestigationMethodSignificanceCombination(core, (Significance)slot, jcas);
                }
                case "de.gartalor.scie.descriptors.Trend":{
                    return new InvestigationMethodTrendCombination(core, (Trend)slot, jcas);
                }
                default:{
                    throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
                }
            }
        }

        @Override
        public RelationDataPoint<InvestigationMethods> createDataPoint(InvestigationMethods core, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas) {
            // Slot candidates are passed through unchanged, so the constructor's length and type
            // checks apply to whatever array the base reader builds.
            return new ResultRelation(core, coreClassification, slotCandidates, jcas);
        }
    }
    
}
