/*
 * Pairs an InjuryType core with a Duration slot, passing 10.0 as the last base-constructor
 * argument. It adds the numeric feature "durationTime". The nested reader builds these
 * combinations from "INJURY" data, and InjuryRelation uses this class for its first slot.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Duration;
import de.gartalor.scie.descriptors.InjuryType;

import org.apache.uima.jcas.JCas;

public class InjuryTypeDurationCombination extends CoreSlotCombinationDataPoint<InjuryType, Duration> {

	public InjuryTypeDurationCombination(InjuryType core, Duration slot,JCas jcas) {
		super(core, slot, jcas, 10.d);
	}
	
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
		// The value comes from getSIValue on the slot's time. Unlike the dose and disc-number
		// features, nothing is caught here, so any exception from reading the time propagates to
		// the caller.
		Duration slot = getSlot();
		
		stdFeatures.addNumericFeature("durationTime", slot.getTime().getSIValue(), addFeaturesToDictionary);
	}
	
	public static class TrainingDataReader extends CoreSlotTrainingDataReader<InjuryType, Duration>{

		public TrainingDataReader() {
			super(InjuryType.class, Duration.class, "INJURY");
		}

		@Override
		public CoreSlotCombinationDataPoint<InjuryType, Duration> createCombination(
				InjuryType core, Duration slot, JCas jcas) {
			return new InjuryTypeDurationCombination(core, slot, jcas);
		}
		
	}

}
