/*
 * Builds the classifier data point that pairs an Organism core with an Age slot, plus a reader
 * that creates one pair for each core and slot it is given. The only extra feature is the age's SI
 * value, and it is added only when the slot is an ExactAge.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Age;
import de.gartalor.scie.descriptors.ExactAge;
import de.gartalor.scie.descriptors.Organism;

import org.apache.uima.jcas.JCas;

public class OrganismAgeCombination extends CoreSlotCombinationDataPoint<Organism, Age>{

    public OrganismAgeCombination(Organism core, Age slot, JCas jcas) {
        super(core, slot, jcas, 6.0d);
    }

    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
        Age slot = getSlot();
        
        // Ages of any other subtype get no ageVal feature at all, not a default value, so the
        // feature is simply absent from their map.
        if(slot instanceof ExactAge){
            stdFeatures.addNumericFeature("ageVal", ((ExactAge)slot).getTime().getSIValue(), addFeaturesToDictionary);
        }
    }

    public static class TrainingDataReader extends CoreSlotCombinationDataPoint.CoreSlotTrainingDataReader<Organism, Age>{

        public TrainingDataReader() {
            super(Organism.class, Age.class, "ANIMAL");
        }

        @Override
        public CoreSlotCombinationDataPoint<Organism, Age> createCombination(Organism core, Age slot, JCas jcas) {
            return new OrganismAgeCombination(core, slot, jcas);
        }
    }
    
    
}
