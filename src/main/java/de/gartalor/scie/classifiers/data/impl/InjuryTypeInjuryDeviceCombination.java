/*
 * Pairs an InjuryType core with an InjuryDevice slot, passing 10.0 as the last base-constructor
 * argument. It adds no features of its own. The nested reader builds these combinations from
 * "INJURY" data, and InjuryRelation uses this class for its second slot.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.InjuryDevice;
import de.gartalor.scie.descriptors.InjuryType;

import org.apache.uima.jcas.JCas;

public class InjuryTypeInjuryDeviceCombination extends CoreSlotCombinationDataPoint<InjuryType, InjuryDevice>{

	public InjuryTypeInjuryDeviceCombination(InjuryType core, InjuryDevice slot, JCas jcas) {
		super(core, slot, jcas, 10.d);
	}

	/**
	 * Leaves stdFeatures unchanged, so only the features passed in describe the pair.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
		// No features at the moment.
	}

	public static class TrainingDataReader extends CoreSlotTrainingDataReader<InjuryType, InjuryDevice>{

		public TrainingDataReader() {
			super(InjuryType.class, InjuryDevice.class, "INJURY");
		}

		@Override
		public CoreSlotCombinationDataPoint<InjuryType, InjuryDevice> createCombination(
				InjuryType core, InjuryDevice slot, JCas jcas) {
			return new InjuryTypeInjuryDeviceCombination(core, slot, jcas);
		}
		
	}
}
