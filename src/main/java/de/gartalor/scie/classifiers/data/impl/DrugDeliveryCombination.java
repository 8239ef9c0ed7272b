/*
 * Pairs a Drug core with a Delivery slot as one data point for "TREATMENT" data, passing 6.0 as
 * the last base-constructor argument. It adds no features of its own. The nested reader builds a
 * new combination for each drug and delivery pair handed to createCombination.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Delivery;
import de.gartalor.scie.descriptors.Drug;

import org.apache.uima.jcas.JCas;

public class DrugDeliveryCombination extends CoreSlotCombinationDataPoint<Drug, Delivery> {

	public DrugDeliveryCombination(Drug core, Delivery slot, JCas jcas) {
		super(core, slot, jcas, 6.d);
	}

	/**
	 * Leaves stdFeatures unchanged, so only the features passed in describe the pair.
	 */
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {}
	
	public static class TrainingDataReader extends CoreSlotTrainingDataReader<Drug, Delivery>{

		public TrainingDataReader() {
			super(Drug.class, Delivery.class, "TREATMENT");
		}

		@Override
		public CoreSlotCombinationDataPoint<Drug, Delivery> createCombination(Drug core, Delivery slot, JCas jcas) {
			return new DrugDeliveryCombination(core, slot, jcas);
		}
		
	}

}
