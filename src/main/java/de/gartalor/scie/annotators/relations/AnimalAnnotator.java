/*
 * Builds lab-group relations around an organism mention, with four optional slots: age, gender,
 * number and weight. The constructor pairs each slot class with its classifier in a fixed order,
 * and createRelationObject reads the filled slots back by that same index. The other overrides
 * wrap the organism, each organism–slot pairing and a whole candidate relation in data-point
 * objects bound to the same JCas. createRelationObject assembles a LabGroup, and it drops the
 * whole relation when the number is negative or overlaps the weight text.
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
import de.gartalor.scie.classifiers.data.impl.AnimalRelation;
import de.gartalor.scie.classifiers.data.impl.OrganismAgeCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismCore;
import de.gartalor.scie.classifiers.data.impl.OrganismGenderCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismNumberCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismWeightCombination;
import de.gartalor.scie.descriptors.Age;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Gender;
import de.gartalor.scie.descriptors.Integer;
import de.gartalor.scie.descriptors.LabGroup;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.Weight;

import org.apache.uima.jcas.JCas;

public class AnimalAnnotator extends RelationAnnotator<Organism, LabGroup> {

    /**
     * slotClassifiers must hold exactly four classifiers, in the order age, gender, number,
     * weight. Any other length throws before a specification is added, and a null array fails on
     * the length read. The order matters because createRelationObject casts slots by position.
     */
    public AnimalAnnotator(Classifier coreClassifier, Classifier[] slotClassifiers, Classifier relationClassifer) {
        super(Organism.class, coreClassifier, relationClassifer);
        
        if (slotClassifiers.length != 4) {
            throw new UnsupportedOperationException("Expected four slots for an Animal relation!");
        }
        
        getSlotSpecifications().add(new SlotSpecification(Age.class, slotClassifiers[0]));
        getSlotSpecifications().add(new SlotSpecification(Gender.class, slotClassifiers[1]));
        // Integer here is the project's descriptor annotation type from the imports, not
        // java.lang.Integer, so it has span offsets and getValue().
        getSlotSpecifications().add(new SlotSpecification(Integer.class, slotClassifiers[2]));
        getSlotSpecifications().add(new SlotSpecification(Weight.class, slotClassifiers[3]));
    }

    @Override
    public CoreDataPoint<Organism> createCoreDataPoint(Organism core, JCas jcas) {
        return new OrganismCore(core, jcas);
    }

    @Override
    public CoreSlotCombinationDataPoint<Organism, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, Organism core, Annotation slot, JCas jcas) {
        // The switch compares fully qualified class names. A renamed or moved descriptor class no
        // longer matches its case, so it falls into the default branch and throws.
        String slotName = spec.getSlotClass().getName();
        switch (slotName) {
            case "de.gartalor.scie.descriptors.Age":
                return new OrganismAgeCombination(core, (Age)slot, jcas);
            case "de.gartalor.scie.descriptors.Gender":                
                return new OrganismGenderCombination(core, (Gender)slot, jcas);
            case "de.gartalor.scie.descriptors.Integer":
                return new OrganismNumberCombination(core, (Integer)slot, jcas);
            case "de.gartalor.scie.descriptors.Weight":
                return new OrganismWeightCombination(core, (Weight)slot, jcas);
            default:
                throw new UnsupportedOperationException("Unsupported slot class: " + spec.getSlotClass().getName());
        }
    }

    @Override
    public RelationDataPoint<Organism> createDataPoint(Organism core, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas) {
        return new AnimalRelation(core, coreClassification, slotCandidates, jcas);
    }

    @Override
    public LabGroup createRelationObject(Organism core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        // slots is indexed in constructor order, and each cast assumes slots[i] holds an
        // annotation of the i-th slot class. A null entry means that slot has no candidate, and
        // its field stays unset.
        LabGroup labGroup = new LabGroup(jcas);
        labGroup.setOrganism(core);
        
        if (slots[0] != null) {
            labGroup.setAge((Age)slots[0].getAnnotation());
        }
        if (slots[1] != null) {
            labGroup.setGender((Gender)slots[1].getAnnotation());
        }
        Integer number = null;
        if (slots[2] != null) {
            number = (Integer)slots[2].getAnnotation();
            if (number.getValue() < 0) { // a negative number is rejected as group size
                // A value of 0 still passes. A value of -3 discards the whole relation, including
                // the age and gender already set on labGroup.
                return null;
            }
            labGroup.setNumber(number);
        }
        if (slots[3] != null) {
            Weight weight = (Weight)slots[3].getAnnotation();
            // The overlap test uses begin and end offsets and runs only when a number was set. A
            // number at 10–12 inside a weight at 8–15 hits the first clause, and a number at 20–25
            // straddling a weight that ends at 22 hits the second. A number at 5–8 against a
            // weight at 8–15 passes, because the first clause needs end strictly greater than the
            // weight's begin.
            if (number != null && 
                    ((number.getEnd() > weight.getBegin() && number.getEnd() <= weight.getEnd())
                    || (number.getBegin() < weight.getEnd() && number.getEnd() >= weight.getEnd()))
               ) { // the number overlaps the weight span
                return null;
            }
            labGroup.setWeight(weight);
        }
        
        return labGroup;
    }    
}
