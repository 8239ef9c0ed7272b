/*
 * Exposes one analysis result by index: the document text plus a list of annotations. Each
 * annotation has a span, a group id, a display name and a set of key/value details. An
 * annotation's group id is the ordinal of its RelevantAnnotationClass entry, and the getGroup
 * methods look that entry back up by ordinal, so ids and group metadata come from the same enum.
 * getAnnotationData first adds details shared by several annotation kinds. It then adds fields
 * specific to the four top-level kinds, using "-" for any part that is absent.
 */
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

public class SCIEAnalysisResult implements AbstractAnalysisResult {
    private final String text;
    private final List<Annotation> annotations;
    
    /**
     * Keeps the given list itself, so every index-based getter refers to that list's current
     * order.
     */
    SCIEAnalysisResult(String text, List<Annotation> annotations) {
        this.text = text;
        this.annotations = annotations;
    }
    
    @Override
    public String getText() {
        return text;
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
        // Returns the ordinal of the matching enum entry. An Injury annotation, for example, gets
        // 1 because INJURY is the second constant.
        return RelevantAnnotationClass.getClass(annotations.get(idx)).ordinal();    
        
    }
    
    @Override
    public String getAnnotationName(int idx) {
        Annotation anno = annotations.get(idx);
        // Ontology-linked annotations show their node name instead of the raw covered text.
        if (anno instanceof OntologyReference) {
            return ((OntologyReference)anno).getNodeName();
        } else {
            return annotations.get(idx).getCoveredText();
        }
    }
    
    @Override
    public AnnotationData getAnnotationData(int idx) {
        Annotation anno = annotations.get(idx);
        AnnotationData out = new AnnotationData();
        
        if (anno instanceof de.gartalor.scie.descriptors.Annotation) {
            long id = ((de.gartalor.scie.descriptors.Annotation)anno).getAnnotationId();
            // Annotation ids of zero or below are omitted.
            if (id > 0) 
                out.addEntry("AnnotationId", Long.toString(id));
        }

        if (anno instanceof OntologyReference) {
            OntologyReference ontoRef = (OntologyReference)anno;
            out.addEntry("Ontology", ontoRef.getOntology());
            int id = ontoRef.getId();
            // A negative ontology id is omitted, while 0 is still shown.
            if (id >= 0)
                out.addEntry("OntologyID", Integer.toString(id));
            out.addEntry("Confidence", Double.toString(ontoRef.getProbability()));
            
        }
        
        // Confidence is added by each of the two checks that match, the ontology reference's
        // probability above and the aggregate's probability here.
        if (anno instanceof Aggregated) {
            Aggregated agg = (Aggregated)anno;
            out.addEntry("Confidence", Double.toString(agg.getProbability()));
        }


        // Only the four top-level kinds add more entries. Sub-annotations such as DRUG or AGE
        // match no case and keep only the generic details.
        switch (RelevantAnnotationClass.getClass(anno)) {
            case LABGROUP: {
                LabGroup lg = (LabGroup)anno;
                String orgaStr;
                String ageStr;
                String genderStr;
                String numberStr;
                String weightStr;
                
                // Each part falls back to "-" when absent. Organism and age show ontology node
                // names, gender and weight show covered text, and the group size shows its numeric
                // value.
                if (lg.getOrganism() != null) {
                    orgaStr = lg.getOrganism().getNodeName();
                } else {
                    orgaStr = "-";
                }
                if (lg.getAge() != null) {
                    ageStr = lg.getAge().getNodeName();
                } else {
                    ageStr = "-";
                }
                if (lg.getGender() != null) {
                    genderStr = lg.getGender().getCoveredText();
                } else {
                    genderStr = "-";
                }
                if (lg.getNumber() != null) {
                    numberStr = Integer.toString(lg.getNumber().getValue());
                } else {
                    numberStr = "-";
                }
                if (lg.getWeight() != null) {
                    weightStr = lg.getWeight().getCoveredText();
                } else {
                    weightStr = "-";
                }           
            
                out.addEntry("Organism", orgaStr);
                out.addEntry("Age", ageStr);
                out.addEntry("Gender", genderStr);
                out.addEntry("Number", numberStr);
                out.addEntry("Weight", weightStr);
                break;
            }
            case INJURY: {
                Injury inj = (Injury)anno;
                String deviceStr;
                String heightStr;
                String typeStr;
                
                // All three parts show node names, and injury height is listed under the key
                // "Position".
                if (inj.getInjuryDevice()!= null) {
                    deviceStr = inj.getInjuryDevice().getNodeName();
                } else {
                    deviceStr = "-";
                }
                if (inj.getInjuryHeight() != null) {
                    heightStr = inj.getInjuryHeight().getNodeName();
                } else {
                    heightStr = "-";
                }
                if (inj.getInjuryType()!= null) {
                    typeStr = inj.getInjuryType().getNodeName();
                } else {
                    typeStr = "-";
                }           
            
                out.addEntry("Device", deviceStr);
                out.addEntry("Position", heightStr);
                out.addEntry("Type", typeStr);
                break;
            }
            case TREATMENT: {
                Treatment treat = (Treatment)anno;
                String deliveryStr;
                String doseStr;
                String drugStr;
                
                // Dose shows its covered text, while delivery and drug show their ontology node
                // names.
                if (treat.getDelivery() != null) {
                    deliveryStr = treat.getDelivery().getNodeName();
                } else {
                    deliveryStr = "-";
                }
                if (treat.getDose() != null) {
                    doseStr = treat.getDose().getCoveredText();
                } else {
                    doseStr = "-";
                }
                if (treat.getDrug() != null) {
                    drugStr = treat.getDrug().getNodeName();
                } else {
                    drugStr = "-";
                }
            
                out.addEntry("Delivery", deliveryStr);
                out.addEntry("Dose", doseStr);
                out.addEntry("Drug", drugStr);
                break;
            }
            case RESULT: {
                Result res = (Result)anno;
                String invMetStr;
                String pValStr;
                String signStr;
                String trendStr;
                
                // The p-value shows its covered text, while method, significance and trend show
                // node names.
                if (res.getInvestigationMethods() != null) {
                    invMetStr = res.getInvestigationMethods().getNodeName();
                } else {
                    invMetStr = "-";
                }
                if (res.getPValue() != null) {
                    pValStr = res.getPValue().getCoveredText();
                } else {
                    pValStr = "-";
                }
                if (res.getSignificance() != null) {
                    signStr = res.getSignificance().getNodeName();
                } else {
                    signStr = "-";
                }
                if (res.getTrend() != null) {
                    trendStr = res.getTrend().getNodeName();
                } else {
                    trendStr = "-";
                }           
            
                out.addEntry("InvestigationMethod", invMetStr);
                out.addEntry("PValue", pValStr);
                out.addEntry("Significance", signStr);
                out.addEntry("Trend", trendStr);
                break;
            }
        }
        return out;
    }
    
    @Override
    public String getGroupName(int gid) {
        // gid is an ordinal from getAnnotationGroupId. Any id outside 0 to 17 throws
        // ArrayIndexOutOfBoundsException, and the same applies to the three getters below.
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
        // Several groups share a hue, because each sub-annotation takes its top-level category's
        // hue.
        return RelevantAnnotationClass.values()[gid].getHue();
    }
}
