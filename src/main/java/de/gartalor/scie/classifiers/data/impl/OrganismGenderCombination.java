/*
 * Pairs an Organism core with a Gender slot as a classifier data point, and supplies the reader
 * that creates these pairs. No gender-specific features are added, so each pair is described only
 * by what the base combination class computes.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Gender;
import de.gartalor.scie.descriptors.Organism;

import org.apache.uima.jcas.JCas;

public class OrganismGenderCombination extends CoreSlotCombinationDataPoint<Organism, Gender>{

    public OrganismGenderCombination(Organism core, Gender slot, JCas jcas) {
        super(core, slot, jcas, 6.0d);
    }

    /**
     * Adds nothing to the feature map.
     */
    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
    }

    public static class TrainingDataReader extends CoreSlotCombinationDataPoint.CoreSlotTrainingDataReader<Organism, Gender>{

        public TrainingDataReader() {
            super(Organism.class, Gender.class, "ANIMAL");
        }

        @Override
        public CoreSlotCombinationDataPoint<Organism, Gender> createCombination(Organism core, Gender slot, JCas jcas) {
            return new OrganismGenderCombination(core, slot, jcas);
        }
    }
    
    
}
