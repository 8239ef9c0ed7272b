/*
 * Reduces a Quantity descriptor to a single double. Plain numbers are read directly and ranges are
 * reduced to their midpoint. Any other input raises an exception instead of returning a default.
 */
package de.gartalor.scie.classifiers.data.impl;

import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.Range;

public class QuantityUtil {
    
    public static double extractNumberFromQuantity(Quantity q){
        if(q instanceof de.gartalor.scie.descriptors.Number){
            return extractNumberFromNumber((de.gartalor.scie.descriptors.Number)q);
        }else if(q instanceof Range){
            Range range = (Range)q;
            double valLow = extractNumberFromNumber(range.getLowVal());
            double valHigh = extractNumberFromNumber(range.getHighVal());
            // Gives the midpoint, so a low of 2 and a high of 6 give 4.0. Both ends go through
            // extractNumberFromNumber, so an end that is null or is neither Integer nor Double
            // throws UnsupportedOperationException.
            return (valLow+valHigh)/2.0d;
        }else{
            throw new NumberFormatException("Input quantity was not a proper number!");
        }
    }
    public static double extractNumberFromNumber(de.gartalor.scie.descriptors.Number n){
        if(n instanceof de.gartalor.scie.descriptors.Integer)
            return ((de.gartalor.scie.descriptors.Integer)n).getValue();
        else if(n instanceof de.gartalor.scie.descriptors.Double)
            return ((de.gartalor.scie.descriptors.Double)n).getValue();
        else
            throw new UnsupportedOperationException("Number was neither Integer nor double!");
    }
}
