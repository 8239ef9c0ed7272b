/*
 * Wraps an InjuryType annotation as a core data point that adds no features of its own. Its
 * TrainingDataReader reads InjuryType annotations labelled "INJURY" and turns each one into an
 * InjuryTypeCore. InjuryRelation's reader builds the same class for its core.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.InjuryType;

import org.apache.uima.jcas.JCas;

public class InjuryTypeCore extends CoreDataPoint<InjuryType> {

	public InjuryTypeCore(InjuryType core, JCas jcas) {
		super(core, jcas);
	}

	/**
	 * Leaves stdFeatures unchanged, so only the features passed in describe an injury core.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures,
			boolean addFeaturesToDictionary) {
		// No special features
		
	}
	
	public static class TrainingDataReader extends CoreTrainingDataReader<InjuryType>{

		public TrainingDataReader() {
			super(de.gartalor.scie.descriptors.InjuryType.class, "INJURY");
		}

		@Override
		public CoreDataPoint<InjuryType> createDataPoint(InjuryType core,
				JCas jcas) {
			return new InjuryTypeCore(core, jcas);
		}
		
	}

}
