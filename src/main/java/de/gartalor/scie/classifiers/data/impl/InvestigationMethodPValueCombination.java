/*
 * Pairs an InvestigationMethods core with a PValue slot, passing 15.0 as the last base-constructor
 * argument. It adds the slot's value as the numeric feature "pValue". The nested reader builds
 * these combinations from "RESULT" data.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.PValue;

import org.apache.uima.jcas.JCas;

public class InvestigationMethodPValueCombination extends CoreSlotCombinationDataPoint<InvestigationMethods, PValue> {

	public InvestigationMethodPValueCombination(InvestigationMethods core, PValue slot,JCas jcas) {
		super(core, slot, jcas, 15.d);
	}

	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
		
		// The number is read through two getValue calls with no try block. Unlike the dose
		// feature, any exception from reading it propagates instead of dropping the feature.
		stdFeatures.addNumericFeature("pValue", getSlot().getValue().getValue(), addFeaturesToDictionary);
		
	}
	
	public static class TrainingDataReader extends CoreSlotTrainingDataReader<InvestigationMethods, PValue>{

		public TrainingDataReader() {
			super(InvestigationMethods.class, PValue.class, "RESULT");
		}

		@Override
		public CoreSlotCombinationDataPoint<InvestigationMethods, PValue> createCombination(
				InvestigationMethods core, PValue slot, JCas jcas) {
			return new InvestigationMethodPValueCombination(core, slot, jcas);
		}
		
	}

}
