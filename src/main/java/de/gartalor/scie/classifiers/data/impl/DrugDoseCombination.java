/*
 * Pairs a Drug core with a Dose slot and, when the dose quantity can be read as a number, adds
 * that number as the numeric feature "doseValue". The base receives 6.0 as its last argument, and
 * the nested reader builds these combinations from "TREATMENT" data.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.Quantity;

import org.apache.uima.jcas.JCas;

public class DrugDoseCombination extends CoreSlotCombinationDataPoint<Drug, Dose>{
	
	public DrugDoseCombination(Drug core, Dose slot, JCas jcas){
		super(core, slot, jcas, 6.d);
	}

	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures,
			boolean addFeaturesToDictionary) {
		
		// QuantityUtil throws NumberFormatException when the quantity has no readable number. The
		// catch then skips the feature, so such data points lack "doseValue" instead of failing.
		// Other exceptions still propagate.
		Quantity q = getSlot().getValue();
		
		try{
			double doseVal = QuantityUtil.extractNumberFromQuantity(q);
			
			stdFeatures.addNumericFeature("doseValue", doseVal, addFeaturesToDictionary);
		}
		catch(NumberFormatException ex){
			//Dont add a feature.
			
		}
	}

	public static class TrainingDataReader extends CoreSlotTrainingDataReader<Drug, Dose>{

		public TrainingDataReader() {
			super(Drug.class, Dose.class, "TREATMENT");
		}

		@Override
		public CoreSlotCombinationDataPoint<Drug, Dose> createCombination(
				Drug core, Dose slot, JCas jcas) {
			return new DrugDoseCombination(core, slot, jcas);
		}
		
	}
	
}
