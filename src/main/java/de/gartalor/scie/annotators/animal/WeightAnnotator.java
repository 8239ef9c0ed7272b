/*
 * Turns a number followed by a weight unit into a Weight annotation that keeps both the original
 * quantity and a value in kilograms. The constructor passes the five accepted units to
 * UnitQuantityAnnotator. handleQuantity receives a matched quantity with its unit and unit tokens,
 * converts Integer and Double values through convertToSIValue, and adds the annotation to the CAS
 * indexes.
 */
package de.gartalor.scie.annotators.animal;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.annotators.quantities.Unit;
import de.gartalor.scie.annotators.quantities.UnitQuantityAnnotator;
import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.descriptors.Weight;

import java.util.List;

import org.apache.uima.jcas.JCas;

public class WeightAnnotator extends UnitQuantityAnnotator {

    @Override
    public void handleQuantity(Quantity q, Unit unit, List<Token> unitTokens, JCas aJCas) 
    {
        // The unit token list must not be empty, because the first token fixes where the
        // annotation ends.
        Token unitToken = unitTokens.get(0);
        // A quantity that is neither an Integer nor a Double keeps -1 here and is still annotated
        // with that value.
        double SIValue = -1;

        if (q instanceof de.gartalor.scie.descriptors.Integer)
        {                      
           SIValue = convertToSIValue(unit, ((de.gartalor.scie.descriptors.Integer) q).getValue());
           // Every factor is positive, so only a negative input gives a negative result, and that
           // input ends handling without an annotation.
           if(SIValue < 0)
               return;
        }        
        else if (q instanceof de.gartalor.scie.descriptors.Double)
        {                      
           SIValue = convertToSIValue(unit, ((de.gartalor.scie.descriptors.Double) q).getValue());
           if(SIValue < 0)
               return;
        }           

        int begin = q.getBegin();
        int end = unitToken.getEnd();
        Weight weight = new Weight(aJCas, begin, end);
        weight.setUnitName(unit.getNormalizedName());
        weight.setValue(q);
        weight.setSIValue(SIValue);
        weight.setAnnotationId(AnnotationCounter.getUniqueId());
        weight.addToIndexes();
    }  
    
    /**
     * Returns kilograms. For example, 2500 MILLIGRAMMES becomes 2.5 grams and then 0.0025, and 3
     * POUNDS becomes 1.360776. Any unit outside these five throws a RuntimeException.
     */
    public static double convertToSIValue(Unit currentUnit, double currentValue)
    {                
        switch(currentUnit)
        {
            case MILLIGRAMMES:            
                // Milligrams are first turned into grams, so this case reuses the gram factor
                // instead of dividing by a million directly.
                return convertToSIValue(Unit.GRAMMES, (currentValue / 1000.));
            case GRAMMES:
                return currentValue / 1000.;
            case KILOGRAMMES:
                return currentValue;
            case TONNES:
                return currentValue * 1000.;
            case POUNDS:
                return currentValue * 0.453592;
            default:
                throw new RuntimeException("Unrecognized Weight Unit: " + currentUnit);
        } 
    } 
    
    //conversion takes places without keeping in mind the values themselves
    //just simple conversion via pre-defined factors
     private static final Unit[] units = new Unit[] {Unit.MILLIGRAMMES, 
                                                     Unit.GRAMMES, 
                                                     Unit.KILOGRAMMES, 
                                                     Unit.TONNES, 
                                                     Unit.POUNDS};
     
     public WeightAnnotator() {
        super(units);
     }     
}
