/*
 * Builds treatment relations around a drug mention, with two optional slots: delivery and dose.
 * The constructor registers the slot classes in that order, and createRelationObject reads
 * slots[0] as delivery and slots[1] as dose. The overrides wrap the drug, each drug–slot pairing
 * and a whole candidate in data-point objects tied to the JCas, and the assembled Treatment keeps
 * any slot that is present.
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
import de.gartalor.scie.classifiers.data.impl.DrugCore;
import de.gartalor.scie.classifiers.data.impl.DrugDeliveryCombination;
import de.gartalor.scie.classifiers.data.impl.DrugDoseCombination;
import de.gartalor.scie.classifiers.data.impl.TreatmentRelation;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Delivery;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.Treatment;

import org.apache.uima.jcas.JCas;

public class TreatmentAnnotator extends RelationAnnotator<Drug, Treatment> {

    /**
     * Exactly two slot classifiers are required, ordered delivery then dose. Any other count
     * throws before a specification is added.
     */
    public TreatmentAnnotator(Classifier coreClassifier, Classifier[] slotClassifiers, Classifier relationClassifer) {
        super(Drug.class, coreClassifier, relationClassifer);
        
        if (slotClassifiers.length != 2) {
            throw new UnsupportedOperationException("Expected two slots for a Treatment relation!");
        }
        
        getSlotSpecifications().add(new SlotSpecification(Delivery.class, slotClassifiers[0]));
        getSlotSpecifications().add(new SlotSpecification(Dose.class, slotClassifiers[1]));
    }

    @Override
    public CoreDataPoint<Drug> createCoreDataPoint(Drug core, JCas jcas) {
        return new DrugCore(core, jcas);
    }

    @Override
    public CoreSlotCombinationDataPoint<Drug, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, Drug core, Annotation slot, JCas jcas) {
        // Dispatch uses the fully qualified class name, so only the Delivery and Dose descriptors
        // match. Any other slot class throws from the default branch.
        String slotName = spec.getSlotClass().getName();
        switch (slotName) {
            case "de.gartalor.scie.descriptors.Delivery":
                return new DrugDeliveryCombination(core, (Delivery)slot, jcas);
            case "de.gartalor.scie.descriptors.Dose":                
                return new DrugDoseCombination(core, (Dose)slot, jcas);
            default:
                throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
        }
    }

    @Override
    public RelationDataPoint<Drug> createDataPoint(Drug core, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas) {
        return new TreatmentRelation(core, coreClassification, slotCandidates, jcas);
    }

    @Override
    public Treatment createRelationObject(Drug core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        // Each slot that is present is copied unchecked, and a null entry leaves its field unset.
        // So a Treatment is returned even when neither delivery nor dose was found.
        Treatment treatment = new Treatment(jcas);
        treatment.setDrug(core);
        
        if (slots[0] != null) {
            treatment.setDelivery((Delivery)slots[0].getAnnotation());
        }
        if (slots[1] != null) {
            treatment.setDose((Dose)slots[1].getAnnotation());
        }
        
        return treatment;
    }
    
}
