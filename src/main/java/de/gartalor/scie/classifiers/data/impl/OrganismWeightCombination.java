/*
 * Pairs an Organism core with a Weight slot as a classifier data point, and supplies the reader
 * that builds these pairs. The one extra feature is the weight's SI value, so weights stated in
 * different units become comparable numbers.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.Weight;

import org.apache.uima.jcas.JCas;

public class OrganismWeightCombination extends CoreSlotCombinationDataPoint<Organism, Weight>{

    public OrganismWeightCombination(Organism core, Weight slot, JCas jcas) {
        super(core, slot, jcas, 6.0d);
    }

    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
        Weight slot = getSlot();
        // Every Weight slot gets this feature. Unlike the age combination, there is no subtype
        // check.
        stdFeatures.addNumericFeature("weightVal", slot.getSIValue(), addFeaturesToDictionary);
    }

    public static class TrainingDataReader extends CoreSlotCombinationDataPoint.CoreSlotTrainingDataReader<Organism, Weight>{

        public TrainingDataReader() {
            super(Organism.class, Weight.class, "ANIMAL");
        }

        @Override
        public CoreSlotCombinationDataPoint<Organism, Weight> createCombination(Organism core, Weight slot, JCas jcas) {
            return new OrganismWeightCombination(core, slot, jcas);
        }
        
    }
}
