/*
 * Runs named-entity recognition over the document text against the database from DatabaseSingleton
 * and turns each entity found into an OntologyReference annotation. The name of the entity node's
 * ontology selects which subtype is created. Some subtypes take one extra field from the node: the
 * surface form, an anesthetic flag, a significance flag or the node id. Every reference then gets
 * the same common fields and is passed to CachedJCasUtil.add as well as added to the CAS indexes.
 */
package de.gartalor.scie.annotators.ontology;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Age;
import de.gartalor.scie.descriptors.ApplicationInstrument;
import de.gartalor.scie.descriptors.CompoundSupplier;
import de.gartalor.scie.descriptors.Delivery;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.Gender;
import de.gartalor.scie.descriptors.HeaderKeyword;
import de.gartalor.scie.descriptors.InjuryArea;
import de.gartalor.scie.descriptors.InjuryDevice;
import de.gartalor.scie.descriptors.InjuryHeight;
import de.gartalor.scie.descriptors.InjuryIntesity;
import de.gartalor.scie.descriptors.InjuryType;
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.LanguageQuantifier;
import de.gartalor.scie.descriptors.OntologyReference;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.Significance;
import de.gartalor.scie.descriptors.SpecialLaboratoryAnimal;
import de.gartalor.scie.descriptors.Trend;
import de.gartalor.scie.descriptors.WordNumber;
import de.gartalor.scie.ner.NamedEntityRecognition;
import de.gartalor.scie.ner.aggregation.NamedEntity;
import de.gartalor.scie.ner.db.generic.DatabaseSingleton;
import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.util.CachedJCasUtil;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class OntologyAnnotator extends JCasAnnotator_ImplBase {    
    
    /**
     * A node with no associated nodes gives false. Otherwise the result is true as soon as one
     * associated node's lowercased primary surface form contains "anesthe", such as "Local
     * Anesthetics".
     */
    private static boolean drugIsAnesthetic(Node node)
    {
        for(Node n : node.getAssociatedNodes())
          if(n.getPrimarySurfaceForm().toLowerCase().contains("anesthe"))
              return true;
        return false;
    }
    
    /**
     * The node name is always the node's primary surface form, not the text that matched in the
     * document. Only the span comes from the entity.
     */
    public static void createOntologyReferenceAnnotation(JCas jcas, NamedEntity entity)
    {
        Node node = entity.getNode();
        Label label = entity.getLabel();
        String surfaceForm = node.getPrimarySurfaceForm();
        
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        
        OntologyReference ref;
        // The names are compared exactly and are case-sensitive. Both "drug" and "drug2" give a
        // Drug, and any unlisted name gives a plain OntologyReference.
        switch (node.getOntology().getName()) {
            case "ncbi":
                ref = new Organism(jcas);
                break;
            case "drug":
            case "drug2":
                ref = new Drug(jcas);
                ((Drug) ref).setIsAnesthetic(drugIsAnesthetic(node));
                break;
            case "Gender":
                ref = new Gender(jcas);
                break;
            case "Significance":
                ref = new Significance(jcas);
                ((Significance) ref).setIsSignificant(surfaceForm.equals("significant"));
                break;
            case "Trend":
                ref = new Trend(jcas);
                ((Trend) ref).setNormalizedName(surfaceForm);
                break;
            case "InjuryType":
                ref = new InjuryType(jcas);
                break;
            case "InjuryDevice":
                ref = new InjuryDevice(jcas);
                break;
            case "InjuryHeight":
                ref = new InjuryHeight(jcas);
                ((InjuryHeight) ref).setRegion(surfaceForm);
                break;
            case "Age":
                ref = new Age(jcas);
                break;
            case "SpecialLaboratoryAnimal":
                ref = new SpecialLaboratoryAnimal(jcas);
                ((SpecialLaboratoryAnimal) ref).setNormalizedName(surfaceForm);
                break;
            case "Delivery":
                ref = new Delivery(jcas);
                break;
            case "HeaderKeyword":
                ref = new HeaderKeyword(jcas);
                break;
            case "InvestigationMethods":
                ref = new InvestigationMethods(jcas);
                break;
            case "LanguageQuantifier":
                ref = new LanguageQuantifier(jcas);
                ((LanguageQuantifier) ref).setNormalizedName(surfaceForm);
                break;
            case "WordNumber":
                ref = new WordNumber(jcas);
                ((WordNumber) ref).setValue(node.getId());
                break;
            case "ApplicationInstrument":
                ref = new ApplicationInstrument(jcas);
                break;
            case "CompoundSupplier":
                ref = new CompoundSupplier(jcas);
                break;
            case "InjuryArea":
                ref = new InjuryArea(jcas);
                break;
            case "InjuryIntesity":
                ref = new InjuryIntesity(jcas);
                break;
            default:
                ref = new OntologyReference(jcas);
                break;
        }
        // These common fields are set after the switch, so every subtype, including the default,
        // receives them.
        ref.setAnnotationId(AnnotationCounter.getUniqueId());
        ref.setBegin(entity.getBegin());
        ref.setEnd(entity.getEnd());   
        ref.setOntology(node.getOntology().getName());
        ref.setHandle(node.getHandle());
        ref.setId(node.getId());
        ref.setNodeName(surfaceForm);
        // A label without a type is stored as an empty string.
        ref.setNodeNameType(label.getType() == null ? "" : label.getType() );
        ref.setProbability(entity.getConfidence());        
        // The reference is registered in the cache under OntologyReference.class, whatever its
        // subtype.
        jcasUtil.add(OntologyReference.class, ref);
        ref.addToIndexes();
    }
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {

        // The database instance is shared through the singleton, but a new recognizer is built on
        // every call to process.
        AbstractDatabase db = DatabaseSingleton.getInstance();
        NamedEntityRecognition ner = new NamedEntityRecognition(db);

        // Each entity produces its own annotation, even when entities overlap.
        for (NamedEntity entity : ner.findEntities(jcas.getDocumentText()))
          createOntologyReferenceAnnotation(jcas, entity);
    }
    
}
