/*
 * Builds result relations around an investigation-method mention, with three optional slots:
 * p-value, significance and trend. The constructor fixes the slot order by adding one
 * specification per classifier, and that order is the index createRelationObject uses to read
 * slots back. The overrides supply the core data point, one combination type per slot class and
 * the relation data point, all bound to the given JCas. The final Result keeps every present slot,
 * with no validation.
 */
package de.gartalor.scie.annotators.relations;

import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.annotators.RelationAnnotator;
import de.gartalor.scie.classifiers.annotators.SlotCandidate;
import de.gartalor.scie.classifiers.annotators.SlotSpecification;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodCore;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodPValueCombination;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodSignificanceCombination;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodTrendCombination;
import de.gartalor.scie.classifiers.data.impl.ResultRelation;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.PValue;
import de.gartalor.scie.descriptors.Result;
import de.gartalor.scie.descriptors.Significance;
import de.gartalor.scie.descriptors.Trend;

import org.apache.uima.jcas.JCas;

public class ResultAnnotator extends RelationAnnotator<InvestigationMethods, Result> {

    /**
     * slotClassifiers must have length three, ordered p-value, significance, trend. Any other
     * length throws before a specification is added, and swapping two entries would pair a
     * classifier with the wrong slot class.
     */
    public ResultAnnotator(Classifier coreClassifier, Classifier[] slotClassifiers, Classifier relationClassifer) {
        super(InvestigationMethods.class, coreClassifier, relationClassifer);
        
        if (slotClassifiers.length != 3) {
            throw new UnsupportedOperationException("Expected three slots for a Result relation!");
        }
        
        getSlotSpecifications().add(new SlotSpecification(PValue.class, slotClassifiers[0]));
        getSlotSpecifications().add(new SlotSpecification(Significance.class, slotClassifiers[1]));
        getSlotSpecifications().add(new SlotSpecification(Trend.class, slotClassifiers[2]));
        
    }

    @Override
    public CoreDataPoint<InvestigationMethods> createCoreDataPoint(InvestigationMethods core, JCas jcas) {
        return new InvestigationMethodCore(core, jcas);
    }

    @Override
    public CoreSlotCombinationDataPoint<InvestigationMethods, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, InvestigationMethods core, Annotation slot, JCas jcas) {
        // The case labels are fully qualified class names compared as strings. Moving or renaming
        // PValue, Significance or Trend makes its specification hit the default branch, which
        // throws for that combination.
        String slotName = spec.getSlotClass().getName();
        switch (slotName) {
            case "de.gartalor.scie.descriptors.PValue":
                return new InvestigationMethodPValueCombination(core, (PValue)slot, jcas);
            case "de.gartalor.scie.descriptors.Significance":                
                return new InvestigationMethodSignificanceCombination(core, (Significance)slot, jcas);
            case "de.gartalor.scie.descriptors.Trend":
                return new InvestigationMethodTrendCombination(core, (Trend)slot, jcas);
            default:
                throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
        }
    }

    @Override
    public RelationDataPoint<InvestigationMethods> createDataPoint(InvestigationMethods core, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas) {
        return new ResultRelation(core, coreClassification, slotCandidates, jcas);
    }

    @Override
    public Result createRelationObject(InvestigationMethods core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        // A null entry in slots means no candidate was chosen for that position, and its field
        // stays unset. So a Result with only investigation methods is still returned. The casts
        // rely on slots following constructor order.
        Result result = new Result(jcas);
        result.setInvestigationMethods(core);
        
        if (slots[0] != null) {
            result.setPValue((PValue)slots[0].getAnnotation());
        }
        if (slots[1] != null) {
            result.setSignificance((Significance)slots[1].getAnnotation());
        }
        if (slots[2] != null) {
            result.setTrend((Trend)slots[2].getAnnotation());
        }

        return result;
    }
    
}
