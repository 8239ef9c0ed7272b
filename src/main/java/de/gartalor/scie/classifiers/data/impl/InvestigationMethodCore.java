/*
 * Wraps an InvestigationMethods annotation as a core data point that adds no features of its own.
 * Its TrainingDataReader reads these annotations labelled "RESULT" and builds one
 * InvestigationMethodCore per annotation. The PValue, Significance and Trend combinations pair
 * this same core type with their slots.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.InvestigationMethods;

import org.apache.uima.jcas.JCas;

public class InvestigationMethodCore extends CoreDataPoint<InvestigationMethods> {

	public InvestigationMethodCore(InvestigationMethods core, JCas jcas) {
		super(core, jcas);
	}

	/**
	 * Leaves stdFeatures unchanged, so only the features passed in describe an
	 * investigation-method core.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures,boolean addFeaturesToDictionary) {}
	
	public static class TrainingDataReader extends CoreTrainingDataReader<InvestigationMethods>{

		public TrainingDataReader() {
			super(InvestigationMethods.class, "RESULT");
		}

		@Override
		public CoreDataPoint<InvestigationMethods> createDataPoint(
				InvestigationMethods core, JCas jcas) {
			return new InvestigationMethodCore(core, jcas);
		}
		
	}
	
}
