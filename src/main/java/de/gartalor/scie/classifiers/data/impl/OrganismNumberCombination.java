/*
 * Pairs an Organism core with a slot of the descriptor type de.gartalor.scie.descriptors.Integer,
 * not java.lang.Integer, and supplies the reader that creates these pairs. The extra features
 * record the number's value and two flags, one from its sign and one from its covered text.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Organism;

import org.apache.uima.jcas.JCas;

public class OrganismNumberCombination extends CoreSlotCombinationDataPoint<Organism, de.gartalor.scie.descriptors.Integer>{

    public OrganismNumberCombination(Organism core, de.gartalor.scie.descriptors.Integer slot, JCas jcas) {
        super(core, slot, jcas, 6.0d);
    }

    /**
     * numberVal is always added. belowZero is added only for negative values. nonStandardNumber is
     * added whenever the whole covered text is not a minus sign followed by digits. So "-3" gets
     * numberVal and belowZero, while "12" gets numberVal and nonStandardNumber.
     */
    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
        // The fully qualified name is needed because the plain name Integer, which is not
        // imported, would resolve to java.lang.Integer.
        de.gartalor.scie.descriptors.Integer slot = getSlot();
        
        //Add the number's numerical value as another feature
        stdFeatures.addNumericFeature("numberVal", slot.getValue(), addFeaturesToDictionary);
        
        //Checking if the number is below zero.
        if(slot.getValue() < 0)
            stdFeatures.addBooleanFeature("belowZero", addFeaturesToDictionary);
        
        //Checking if the text is not written as a standard negative number
        if(!slot.getCoveredText().matches("\\-\\d+"))
            stdFeatures.addBooleanFeature("nonStandardNumber", addFeaturesToDictionary);
    }

    public static class TrainingDataReader extends CoreSlotCombinationDataPoint.CoreSlotTrainingDataReader<Organism, de.gartalor.scie.descriptors.Integer>{

        public TrainingDataReader() {
            super(Organism.class, de.gartalor.scie.descriptors.Integer.class, "ANIMAL");
        }

        @Override
        public CoreSlotCombinationDataPoint<Organism, de.gartalor.scie.descriptors.Integer> createCombination(Organism core, de.gartalor.scie.descriptors.Integer slot, JCas jcas) {
            return new OrganismNumberCombination(core, slot, jcas);
        }
    }
    
    
}
