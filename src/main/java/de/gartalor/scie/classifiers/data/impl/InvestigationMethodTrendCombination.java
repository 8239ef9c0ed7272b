/*
 * Pairs an InvestigationMethods core with a Trend slot, passing 15.0 as the last base-constructor
 * argument, and adds no features of its own. The nested reader builds one combination per pair
 * from "RESULT" data.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.Trend;

import org.apache.uima.jcas.JCas;

public class InvestigationMethodTrendCombination extends CoreSlotCombinationDataPoint<InvestigationMethods, Trend> {

	public InvestigationMethodTrendCombination(InvestigationMethods core, Trend slot, JCas jcas) {
		super(core, slot, jcas, 15.d);
	}

	/**
	 * Leaves stdFeatures unchanged, so only the features passed in describe the pair.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {}
	
	public static class TrainingDataReader extends CoreSlotTrainingDataReader<InvestigationMethods, Trend>{
		
		public TrainingDataReader(){
			super(InvestigationMethods.class, Trend.class, "RESULT");
		}

		@Override
		public CoreSlotCombinationDataPoint<InvestigationMethods, Trend> createCombination(
				InvestigationMethods core, Trend slot, JCas jcas) {
			return new InvestigationMethodTrendCombination(core, slot, jcas);
		}
		
	}

}
