/*
 * Lists the annotation types that results expose, each with a display name, a category, a flag for
 * whether it starts selected, and a hue. The four top-level entries have an explicit name, the
 * category "Experiment", and start selected. The others take their class's simple name and sit
 * under one of those four. getClass maps an annotation object to its entry by walking up its class
 * hierarchy, and caches the answer per runtime class. SCIEAnalysisResult uses each entry's ordinal
 * as the group id, so reordering the constants changes those ids.
 */
package de.gartalor.scie.web.analysis.scie;

import de.gartalor.scie.descriptors.Age;
import de.gartalor.scie.descriptors.Delivery;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.Gender;
import de.gartalor.scie.descriptors.Injury;
import de.gartalor.scie.descriptors.InjuryDevice;
import de.gartalor.scie.descriptors.InjuryHeight;
import de.gartalor.scie.descriptors.InjuryType;
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.LabGroup;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.PValue;
import de.gartalor.scie.descriptors.Result;
import de.gartalor.scie.descriptors.Significance;
import de.gartalor.scie.descriptors.Treatment;
import de.gartalor.scie.descriptors.Trend;
import de.gartalor.scie.descriptors.Weight;

import java.util.HashMap;
import java.util.Map;

import org.apache.uima.jcas.tcas.Annotation;

public enum RelevantAnnotationClass {
    /* figure out the right hues... */
    LABGROUP(LabGroup.class, "Subject", "Experiment", true, Hues.SUBJECT),
    INJURY(Injury.class, "Injury", "Experiment", true, Hues.INJURY),
    TREATMENT(Treatment.class, "Treatment", "Experiment", true, Hues.TREATMENT),
    RESULT(Result.class, "Result", "Experiment", true, Hues.RESULT),
    ORGANISM(Organism.class, null, "Subject", false, Hues.SUBJECT),
    AGE(Age.class, null, "Subject", false, Hues.SUBJECT),
    GENDER(Gender.class, null, "Subject", false, Hues.SUBJECT),
    WEIGHT(Weight.class, null, "Subject", false, Hues.SUBJECT),
    INJURY_TYPE(InjuryType.class, null, "Injury", false, Hues.INJURY),
    INJURY_HEIGHT(InjuryHeight.class, null, "Injury", false, Hues.INJURY),
    INJURY_DEVICE(InjuryDevice.class, null, "Injury", false, Hues.INJURY),
    DRUG(Drug.class, null, "Treatment", false, Hues.TREATMENT),
    DOSE(Dose.class, null, "Treatment", false, Hues.TREATMENT),
    DELIVERY(Delivery.class, null, "Treatment", false, Hues.TREATMENT),
    INVESTIGATION_METHOD(InvestigationMethods.class, null, "Result", false, Hues.RESULT),
    SIGNIFICANCE(Significance.class, null, "Result", false, Hues.RESULT),
    TREND(Trend.class, null, "Result", false, Hues.RESULT),
    PVALUE(PValue.class, null, "Result", false, Hues.RESULT),;
    
    private final Class<? extends Annotation> annotationClass;
    private final String name;
    private final String category;
    private final boolean preselected;
    private final Integer hue;
    
    /**
     * A null name falls back to the annotation class's simple name, so ORGANISM is named
     * "Organism" and DRUG "Drug".
     */
    private RelevantAnnotationClass(Class<? extends Annotation> annotationClass, String name, String category, boolean preselected, Integer hue) {
        this.annotationClass = annotationClass;
        this.name = (name == null)?annotationClass.getSimpleName():name;
        this.category = category;
        this.preselected = preselected;
        this.hue = hue;
    }
    
    public Class<? extends Annotation> getAnnotationClass() {
        return this.annotationClass;
    }
    
    public String getName() {
        return name;
    }
    
    public String getCategory() {
        return category;
    }
    
    public boolean getPreselected() {
        return preselected;
    }
    
    public Integer getHue() {
        return hue;
    }
    
    /**
     * Keyed by runtime class. It also stores null for classes that match no entry, so repeated
     * misses skip the hierarchy walk.
     */
    private static final Map<Class, RelevantAnnotationClass> classCache = new HashMap<>();
    public static RelevantAnnotationClass getClass(Annotation anno) {
        Class annoClass = anno.getClass();
        Class currentClass = annoClass;
        // The check uses containsKey rather than a null test on get, so a cached null is returned
        // at once instead of repeating the walk.
        if (classCache.containsKey(annoClass)) {
            return classCache.get(annoClass);
        }
        // Tries the class itself, then each superclass up to Object, using exact equality against
        // the entries in declaration order. A class with no entry of its own but whose superclass
        // is Drug maps to DRUG.
        while (currentClass != null && currentClass != Object.class) {
            for (RelevantAnnotationClass cl : RelevantAnnotationClass.values()) {
                if (cl.getAnnotationClass().equals(currentClass)) {
                    classCache.put(annoClass, cl);
                    return cl;
                }
            }
            currentClass = currentClass.getSuperclass(); 
            
        }
        // No entry matched anywhere in the hierarchy, so callers get null, now and on every later
        // call for this class.
        classCache.put(annoClass, null);
        return null;
    }
}
