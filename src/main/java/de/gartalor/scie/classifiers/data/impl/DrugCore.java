/*
 * Wraps a Drug annotation as a core data point that adds no features of its own. Its
 * TrainingDataReader reads Drug annotations labelled "TREATMENT" and turns each one into a
 * DrugCore.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Drug;

import org.apache.uima.jcas.JCas;

public class DrugCore extends CoreDataPoint<Drug>{
	
	public DrugCore(Drug core, JCas jcas){
		super(core, jcas);
	}

	/**
	 * Leaves stdFeatures unchanged, so only the features passed in describe a drug core.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures,
			boolean addFeaturesToDictionary) {}
	
	public static class TrainingDataReader extends CoreTrainingDataReader<Drug>{

		public TrainingDataReader() {
			super(Drug.class, "TREATMENT");
		}

		@Override
		public CoreDataPoint<Drug> createDataPoint(Drug core, JCas jcas) {
			return new DrugCore(core, jcas);
		}
		
	}
}
