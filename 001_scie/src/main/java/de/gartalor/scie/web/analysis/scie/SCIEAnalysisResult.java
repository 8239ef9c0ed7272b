package de.gartalor.scie.web.analysis.scie;

import de.gartalor.scie.descriptors.Aggregated;
import de.gartalor.scie.descriptors.Injury;
import de.gartalor.scie.descriptors.LabGroup;
import de.gartalor.scie.descriptors.OntologyReference;
import de.gartalor.scie.descriptors.Result;
import de.gartalor.scie.descriptors.Treatment;
import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnnotationData;

import java.util.List;

import org.apache.uima.jcas.tcas.Annotation;

/**
 * Result built from the annotations in the analysis output. Group ids are RelevantAnnotationClass
 * ordinals, so the getGroup* methods index values() directly.
 */
public class SCIEAnalysisResult implements AbstractAnalysisResult {
	private final String text;
	private final List<Annotation> annotations;
	
	SCIEAnalysisResult(String text, List<Annotation> annotations) {
		this.text        = text;
		this.annotations = annotations;
	}

	@Override
	public String getText() {
		return this.text;
	}

	@Override
	public int getAnnotationCount() {
		return annotations.size();
	}

	@Override
	public int getAnnotationBegin(int idx) {
		return annotations.get(idx).getBegin();
	}

	@Override
	public int getAnnotationEnd(int idx) {
		return annotations.get(idx).getEnd();
	}

	@Override
	public int getAnnotationGroupId(int idx) {
        // readResult collects only annotations of listed classes, and the group id is the ordinal
        // of the matching constant.
        return RelevantAnnotationClass.getClass(annotations.get(idx)).ordinal();
	}

	@Override
	public String getAnnotationName(int idx) {
		Annotation anno = annotations.get(idx);
		// Ontology-backed annotations are named by their node name, others by their covered
		// document text.
		if (anno instanceof OntologyReference) {
			return ((OntologyReference) anno).getNodeName();
		}
		else {
			return annotations.get(idx).getCoveredText();
		}
	}
    
    @Override
    public AnnotationData getAnnotationData(int idx) {
        Annotation anno = annotations.get(idx);
        AnnotationData out = new AnnotationData();
        if (anno instanceof OntologyReference) {
            OntologyReference ontoRef = (OntologyReference) anno;
            out.addEntry("Ontology", ontoRef.getOntology());
            int id = ontoRef.getId();
            // Negative ids are left out.
            if (id >= 0) out.addEntry("OntologyID", Integer.toString(id));
            out.addEntry("Confidence", Double.toString(ontoRef.getProbability()));
        }
        // An annotation that is both an OntologyReference and Aggregated gets "Confidence" added
        // twice. AnnotationData decides how the repeat is handled.
        if (anno instanceof Aggregated) {
            Aggregated agg = (Aggregated)anno;
            out.addEntry("Confidence", Double.toString(agg.getProbability()));
        }
        
        // Only the four group types add member entries. Member-level annotations add nothing more
        // here.
        switch (RelevantAnnotationClass.getClass(anno)) {
            case LABGROUP:
                LabGroup lg = (LabGroup)anno;
                 // A missing member is shown as "-", so every annotation of a group type lists the
                 // same keys.
                 String orgaStr;
                if (lg.getOrganism() != null) {
                    orgaStr = lg.getOrganism().getNodeName();
                }
                else {
                    orgaStr = "-";
                }
                out.addEntry("Organism", orgaStr);
                 String ageStr;
                if (lg.getAge() != null) {
                    ageStr = lg.getAge().getNodeName();
                }
                else {
                    ageStr = "-";
                }
                out.addEntry("Age", ageStr);
                 String genderStr;
                if (lg.getGender()!= null) {
                    // Gender and weight show covered text, while the other subject members show
                    // node names.
                    genderStr = lg.getGender().getCoveredText();
                }
                else {
                    genderStr = "-";
                }
                out.addEntry("Gender", genderStr);
                 String numberStr;
                if (lg.getNumber() != null) {
                    // The number is shown as its integer value, not as covered text.
                    numberStr = Integer.toString(lg.getNumber().getValue());
                }
                else {
                    numberStr = "-";
                }
                out.addEntry("Number", numberStr);
                 String weightStr;
                if (lg.getWeight() != null) {
                    weightStr = lg.getWeight().getCoveredText();
                }
                else {
                    weightStr = "-";
                }
                out.addEntry("Weight", weightStr);
                break;
                
            case INJURY:
                Injury inj = (Injury)anno;
                 String deviceStr;
                if (inj.getInjuryDevice() != null) {
                    deviceStr = inj.getInjuryDevice().getNodeName();
                }
                else {
                    deviceStr = "-";
                }
                out.addEntry("Device", deviceStr);
                 String heightStr;
                if (inj.getInjuryHeight() != null) {
                    heightStr = inj.getInjuryHeight().getNodeName();
                }
                else {
                    heightStr = "-";
                }
                // Injury height is listed under the key "Position".
                out.addEntry("Position", heightStr);
                 String typeStr;
                if (inj.getInjuryType() != null) {
                    typeStr = inj.getInjuryType().getNodeName();
                }
                else {
                    typeStr = "-";
                }
                out.addEntry("Type", typeStr);
                
                break;
                
            case TREATMENT:
                Treatment treat = (Treatment)anno;
                String deliveryStr;
                if (treat.getDelivery() != null) {
                    deliveryStr = treat.getDelivery().getNodeName();
                }
                else {
                    deliveryStr = "-";
                }
                out.addEntry("Delivery", deliveryStr);
                String doseStr;
                if (treat.getDose() != null) {
                    // Dose and p-value show covered text, while the other members show node names.
                    doseStr = treat.getDose().getCoveredText();
                }
                else {
                    doseStr = "-";
                }
                out.addEntry("Dose", doseStr);
                String drugStr;
                if (treat.getDrug() != null) {
                    drugStr = treat.getDrug().getNodeName();
                }
                else {
                    drugStr = "-";
                }
                out.addEntry("Drug", drugStr);
                break;
                
            case RESULT:
                Result res = (Result)anno;
                String invMetStr;
                if (res.getInvestigationMethods() != null) {
                    invMetStr = res.getInvestigationMethods().getNodeName();
                }
                else {
                    invMetStr = "-";
                }
                out.addEntry("InvestigationMethod", invMetStr);
                String pValStr;
                if (res.getPValue() != null) {
                    pValStr = res.getPValue().getCoveredText();
                }
                else {
                    pValStr = "-";
                }
                out.addEntry("PValue", pValStr);
                String signStr;
                if (res.getSignificance() != null) {
                    signStr = res.getSignificance().getNodeName();
                }
                else {
                    signStr = "-";
                }
                out.addEntry("Significance", signStr);
                String trendStr;
                if (res.getTrend() != null) {
                    trendStr = res.getTrend().getNodeName();
                }
                else {
                    trendStr = "-";
                }
                out.addEntry("Trend", trendStr);
                
                break;
                
            default:
                break;
        }
        
        return out;
    }

    @Override
    public String getGroupName(int gid) {
        // gid must be an ordinal as returned by getAnnotationGroupId. A value outside
        // 0..values().length - 1 throws ArrayIndexOutOfBoundsException.
        return RelevantAnnotationClass.values()[gid].getName();
    }

    @Override
    public boolean getGroupPreselected(int gid) {
        return RelevantAnnotationClass.values()[gid].getPreselected();
    }

    @Override
    public String getGroupCategory(int gid) {
        return RelevantAnnotationClass.values()[gid].getCategory();
    }

	@Override
	public Integer getGroupHue(int gid) {
		// A group and its members share the hue from the enum, e.g. 217 for Result and all result
		// members.
		return RelevantAnnotationClass.values()[gid].getHue();
	}
}
