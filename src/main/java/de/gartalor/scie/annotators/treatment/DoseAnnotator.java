/*
 * Turns quantities followed by a per-kilogram dose unit into Dose annotations: the superclass
 * matches quantities against the listed units and calls handleQuantity, which spans from the
 * quantity's start to the unit's end.
 */
package de.gartalor.scie.annotators.treatment;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.annotators.quantities.Unit;
import de.gartalor.scie.annotators.quantities.UnitQuantityAnnotator;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.Token;

import java.util.List;

import org.apache.uima.jcas.JCas;

public class DoseAnnotator extends UnitQuantityAnnotator {

    private final static Unit[] units = {
        Unit.IUPERKG,
        Unit.MILLIGRAMMESPERKG,
        Unit.GRAMMESPERKG,
        Unit.MILLIGRAMMESPERKGPERHOUR,
        Unit.GRAMMESPERKGPERHOUR
    };

    public DoseAnnotator() {
        super(units, 1);
    }

    @Override
    public void handleQuantity(Quantity q, Unit unit, List<Token> unit_tokens, JCas jcas) {
        // A unit may cover several tokens, and the last one gives the end.
        Token unitToken = unit_tokens.get(unit_tokens.size()-1);

        int begin = q.getBegin();
        int end = unitToken.getEnd();

        Dose dose = new Dose(jcas, begin, end);
        dose.setUnitName(unit.getNormalizedName());
        dose.setValue(q);
        // No SI conversion is done here, and the value is fixed at -1.0.
        dose.setSIValue(-1.0);
        dose.setAnnotationId(AnnotationCounter.getUniqueId());
        dose.addToIndexes();
    }
}
