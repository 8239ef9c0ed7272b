/*
 * Pairs an InjuryType core with an InjuryHeight slot, passing 10.0 as the last base-constructor
 * argument. It adds a boolean feature named after the height's region. When the height is a
 * VertebralPosition, it also adds the vertebral number if that number can be read. The nested
 * reader builds these combinations from "INJURY" data, and InjuryRelation uses this class for its
 * third slot.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.descriptors.InjuryHeight;
import de.gartalor.scie.descriptors.InjuryType;
import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.VertebralPosition;

import org.apache.uima.jcas.JCas;

public class InjuryTypeInjuryHeightCombination extends CoreSlotCombinationDataPoint<InjuryType, InjuryHeight> {

	public InjuryTypeInjuryHeightCombination(InjuryType core, InjuryHeight slot,JCas jcas) {
		super(core, slot, jcas, 10.d);
	}
	
	@Override
	public void addSpecialFeatures(FeatureMap stdFeatures, boolean addFeaturesToDictionary) {
		InjuryHeight slot = getSlot();
		
		// The region string itself is the feature name, so each distinct region value becomes its
		// own boolean feature.
		stdFeatures.addBooleanFeature(slot.getRegion(), addFeaturesToDictionary);
		
		// Only VertebralPosition heights provide a number. Other heights get just the region
		// feature, and an unreadable number skips "VertebralDiscNumber" through the catch below.
		if(slot instanceof VertebralPosition){
			Quantity number = ((VertebralPosition) slot).getNumber();
			
			try{
				double discNumber = QuantityUtil.extractNumberFromQuantity(number);
				
				stdFeatures.addNumericFeature("VertebralDiscNumber", discNumber, addFeaturesToDictionary);
			}
			catch(NumberFormatException ex){
				// No readable number, so no disc number feature.
			}
		}
	}
	
	public static class TrainingDataReader extends CoreSlotTrainingDataReader<InjuryType, InjuryHeight>{

		public TrainingDataReader() {
			super(InjuryType.class, InjuryHeight.class, "INJURY");
		}

		@Override
		public CoreSlotCombinationDataPoint<InjuryType, InjuryHeight> createCombination(
				InjuryType core, InjuryHeight slot, JCas jcas) {
			return new InjuryTypeInjuryHeightCombination(core, slot, jcas);
		}
		
	}
}
