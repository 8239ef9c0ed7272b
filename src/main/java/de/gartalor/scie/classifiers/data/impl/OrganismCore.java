/*
 * Builds the single-core data point for an Organism, plus the reader that wraps each Organism
 * handed to createDataPoint in one. On top of whatever the base class adds, the only feature is a
 * flag that is set when the organism is a SpecialLaboratoryAnimal.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.SpecialLaboratoryAnimal;

import org.apache.uima.jcas.JCas;

public class OrganismCore extends CoreDataPoint<Organism>{

    public OrganismCore(Organism core, JCas jcas) {
        super(core, jcas);
    }

    @Override
    public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
        Organism core = getCore();
        
        //Add a flag if the animal belongs to a special strain used in laboratories.
        if(core instanceof SpecialLaboratoryAnimal){
            // The flag is recorded only when it holds, so other organisms have no
            // SpecialLaboratoryAnimal entry rather than an entry set to false.
            stdFeatures.addBooleanFeature("SpecialLaboratoryAnimal", addFeaturesToDictionary);
        }
    }

    public static class TrainingDataReader extends CoreDataPoint.CoreTrainingDataReader<Organism>{

        public TrainingDataReader() {
            super(Organism.class, "ANIMAL");
        }

        @Override
        public CoreDataPoint<Organism> createDataPoint(Organism core, JCas jcas) {
            return new OrganismCore(core, jcas);
        }
    }
    
    
}
