/*
 * Annotates time quantities such as "3 hours". Each one is stored with its original quantity, the
 * unit's normalized name and its value converted to seconds. The constructor hands the supported
 * units to UnitQuantityAnnotator, and handleQuantity builds the Time annotation for one quantity
 * and its unit tokens.
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.Time;
import de.gartalor.scie.descriptors.Token;

import java.util.List;

import org.apache.uima.jcas.JCas;

public class TimeAnnotator extends UnitQuantityAnnotator {

	private static final Unit[] units = {Unit.MILLISECONDS,Unit.SECONDS,Unit.MINUTES,Unit.HOURS,Unit.DAYS,Unit.WEEKS,Unit.MONTHS,Unit.YEARS};

	/**
	 * Larger units recurse down to seconds: 2 hours becomes MINUTES with 120, then 7200. A month
	 * counts as 30 days and a year as 365, so 1 year gives 31,536,000.
	 */
	public static double convertToSIValue(Unit currentUnit, double currentValue)
	{
		switch(currentUnit)
		{
			case MILLISECONDS:
				return currentValue / 1000;
			case SECONDS:
				return currentValue;
			case MINUTES:
				return currentValue * 60;
			case HOURS:
				return convertToSIValue(Unit.MINUTES, currentValue * 60);
			case DAYS:
				return convertToSIValue(Unit.HOURS, currentValue * 24);
			case WEEKS:
				return convertToSIValue(Unit.DAYS, currentValue * 7);
			case MONTHS:
				return convertToSIValue(Unit.DAYS, currentValue * 30);
			case YEARS:
				return convertToSIValue(Unit.DAYS, currentValue * 365);
			default:
				throw new RuntimeException("Unrecognized Time Unit: "+currentUnit);
		}
	}


	public TimeAnnotator()
	{
		super(units);
	}

	@Override
	public void handleQuantity(Quantity q, Unit unit, List<Token> unitTokens, JCas jcas) {
		// Assumes at least one unit token, since the Time span runs from the quantity start to the
		// end of the first unit token.
		Token unitToken = unitTokens.get(0);

		double SIValue;
		// Integer and Double values are converted, and any other Quantity subtype gets -1 instead.
		if(q instanceof de.gartalor.scie.descriptors.Integer)
			SIValue = convertToSIValue(unit, ((de.gartalor.scie.descriptors.Integer)q).getValue());
		else if(q instanceof de.gartalor.scie.descriptors.Double)
			SIValue = convertToSIValue(unit, ((de.gartalor.scie.descriptors.Double)q).getValue());
		else
			SIValue = -1;


		int begin = q.getBegin();
		int end = unitToken.getEnd();
		Time time = new Time(jcas,begin,end);
		time.setUnitName(unit.getNormalizedName());
		time.setValue(q);
		time.setSIValue(SIValue);
		time.setAnnotationId(AnnotationCounter.getUniqueId());
		time.addToIndexes();
	}
}
