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

/**
 * Annotation types shown by the web view. SCIEAnalysisResult uses the ordinal as group id, so
 * reordering or inserting constants changes every id after that point. The last argument is a hue
 * shared by a group and its members, e.g. 48 for Subject and its organism, age, gender and weight.
 */
public enum RelevantAnnotationClass {
	/* Groups */
	LABGROUP(LabGroup.class, "Subject", "Experiment", true, 48),
	INJURY(Injury.class, "Injury", "Experiment", true, 0),
	TREATMENT(Treatment.class, "Treatment", "Experiment", true, 72),
	RESULT(Result.class, "Result", "Experiment", true, 217),
	
	/* Subject level */
	ORGANISM(Organism.class, null, "Subject", false, 48),
	AGE(Age.class, null, "Subject", false, 48),
	GENDER(Gender.class, null, "Subject", false, 48),
	WEIGHT(Weight.class, null, "Subject", false, 48),
	
	/* Injury level */
	INJURY_TYPE(InjuryType.class, null, "Injury", false, 0),
	INJURY_HEIGHT(InjuryHeight.class, null, "Injury", false, 0),
	INJURY_DEVICE(InjuryDevice.class, null, "Injury", false, 0),
	
	/* Treatment level */
	DRUG(Drug.class, null,  "Treatment", false, 72),
	DOSE(Dose.class, null,  "Treatment", false, 72),
	DELIVERY(Delivery.class, null,  "Treatment", false, 72),
	
	/* Result level */
	INVESTIGATION_METHOD(InvestigationMethods.class, null, "Result", false, 217),
	SIGNIFICANCE(Significance.class, null, "Result", false, 217),
	TREND(Trend.class, null, "Result", false, 217),
	PVALUE(PValue.class, null, "Result", false, 217)
	;
	
    /**
     * Caches the constant for each concrete annotation class. A class with no match is stored as
     * null, so the superclass walk runs only once per class.
     */
    private static final Map<Class, RelevantAnnotationClass> classCache = new HashMap<>();
	private final Class<? extends Annotation> annotationClass;
	private final String name;
	private final String category;
	private final boolean preselected;
	private final Integer hue;
	
	RelevantAnnotationClass(Class<? extends Annotation> annotationClass, String name, String category, boolean preselected, Integer hue){
		this.annotationClass = annotationClass;
		// A null name falls back to the simple class name, e.g. "Organism".
		this.name            = name == null ? annotationClass.getSimpleName() : name;
		this.category        = category;
		this.preselected     = preselected;
		this.hue             = hue;
	}
	
	public Class<? extends Annotation> getAnnotationClass(){
		return annotationClass;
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
	 * Returns null when neither the class nor any of its superclasses is listed.
	 */
	public static RelevantAnnotationClass getClass(Annotation anno) {
		Class annoClass = anno.getClass();
		Class currentClass = annoClass;
		if (classCache.containsKey(annoClass)) {
			return classCache.get(annoClass);
		}
		// Climbing the superclasses lets a subtype of a listed class map to the same constant. The
		// walk stops at Object.
		while (currentClass != null && currentClass != Object.class) {
			for (RelevantAnnotationClass cl : values()) {
				if (cl.getAnnotationClass().equals(currentClass)) {
					classCache.put(annoClass, cl);
					return cl;
				}
			}
			currentClass = currentClass.getSuperclass();
		}
		classCache.put(annoClass, null);
		return null;
	}
}
