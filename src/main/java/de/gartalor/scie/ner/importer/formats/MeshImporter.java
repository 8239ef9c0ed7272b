/*
 * Reads descriptor and supplemental records from a MeSH-style XML stream and adds to the ontology
 * only those records that count as drugs. The state stack reports each known element.
 * doImportOntology gathers the record's UI, names, synonyms and referenced pharmacological-action
 * descriptors in local buffers. When the record's end tag arrives, a drug record becomes a node
 * with typed labels and IS_A associations to each referenced descriptor, and the buffers are
 * reset. All associations are held in one Associator and written after the stream is exhausted.
 */
package de.gartalor.scie.ner.importer.formats;

import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.importer.ImporterException;
import de.gartalor.scie.ner.importer.utils.Associator;
import de.gartalor.scie.ner.importer.xml.XmlImporter;
import de.gartalor.scie.ner.importer.xml.XmlState;
import de.gartalor.scie.ner.importer.xml.XmlStateStack;
import de.gartalor.scie.ner.importer.xml.XmlUtils;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Ontology;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MeshImporter extends XmlImporter {
    
    /**
     * State ids returned by XmlStateStack.handleEvent and matched in the switch below. Two tags
     * share an id only where they are meant to be handled the same way.
     */
    private static final int DESCRIPTOR_RECORD_SET = 0;
    private static final int DESCRIPTOR_RECORD = 1;
    private static final int DESCRIPTOR_UI = 2;
    private static final int DESCRIPTOR_NAME = 3;
    private static final int PHARMACOLOGICAL_ACTION_LIST = 4;
    private static final int STRING_NAME = 5;
    private static final int TERM_LIST = 6;
    private static final int QUALIFIER_UI = 7;
    private static final int STRING_SYNONYM = 8;
    private static final int DESCRIPTOR_UI_PHARMA = 9;
    private static final int PHARMACOLOGICAL_ACTION = 10;
    private static final int DESCRIPTOR_REFERRED_TO = 11;
    private static final int ALLOWABLE_QUALIFIERS_LIST = 12;
    private static final int ALLOWABLE_QUALIFIER = 13;
    private static final int QUALIFIER_REFERRED_TO = 14;
    private static final int DESCRIPTOR_NAME_PHARMA = 15;
    private static final int STRING_PHARMA = 16;
    private static final int CONCEPT_LIST = 17;
    private static final int CONCEPT = 18;
    private static final int TERM = 19;
    
    /**
     * A record that lists this qualifier id among its allowable qualifiers is treated as a drug
     * even if it has no pharmacological action list.
     */
    private static final String DRUG_IDENTIFIER = "Q000008";
    
    /**
     * Supplemental record UIs (C...) are numbered apart from the descriptor UIs (D...) they refer
     * to, so their ids are moved by this offset to keep both kinds on nodes of their own.
     */
    private static final int SUPPLEMENTAL_ID_OFFSET = 1000000000;
    
    /**
     * Each entry gives a state id, a tag name and the state of the enclosing element. The same tag
     * gets different ids under different parents: "DescriptorUI" is the record id under
     * DESCRIPTOR_RECORD but a reference under the pharmacological action. Descriptor and
     * supplemental records share state ids, so both are handled the same way.
     */
    private static final XmlState[] STATES = {
        new XmlState(DESCRIPTOR_RECORD_SET, "DescriptorRecordSet", XmlStateStack.TOP_LEVEL),
        new XmlState(DESCRIPTOR_RECORD_SET, "SupplementalRecordSet", XmlStateStack.TOP_LEVEL),
         new XmlState(DESCRIPTOR_RECORD, "DescriptorRecord", DESCRIPTOR_RECORD_SET),
         new XmlState(DESCRIPTOR_RECORD, "SupplementalRecord", DESCRIPTOR_RECORD_SET),
          new XmlState(DESCRIPTOR_UI, "DescriptorUI", DESCRIPTOR_RECORD),
          new XmlState(DESCRIPTOR_UI, "SupplementalRecordUI", DESCRIPTOR_RECORD),
          new XmlState(DESCRIPTOR_UI_PHARMA, "DescriptorUI", PHARMACOLOGICAL_ACTION_LIST),
          new XmlState(DESCRIPTOR_NAME, "DescriptorName", DESCRIPTOR_RECORD),
          new XmlState(DESCRIPTOR_NAME, "SupplementalRecordName", DESCRIPTOR_RECORD),
           new XmlState(STRING_NAME, "String", DESCRIPTOR_NAME),
           new XmlState(STRING_SYNONYM, "String", TERM),
          new XmlState(PHARMACOLOGICAL_ACTION_LIST, "PharmacologicalActionList", DESCRIPTOR_RECORD),
           new XmlState(PHARMACOLOGICAL_ACTION, "PharmacologicalAction", PHARMACOLOGICAL_ACTION_LIST),
            new XmlState(DESCRIPTOR_REFERRED_TO, "DescriptorReferredTo", PHARMACOLOGICAL_ACTION),
             new XmlState(DESCRIPTOR_UI_PHARMA, "DescriptorUI", DESCRIPTOR_REFERRED_TO),
         new XmlState(ALLOWABLE_QUALIFIERS_LIST, "AllowableQualifiersList", DESCRIPTOR_RECORD),
          new XmlState(ALLOWABLE_QUALIFIER, "AllowableQualifier", ALLOWABLE_QUALIFIERS_LIST),
           new XmlState(QUALIFIER_REFERRED_TO, "QualifierReferredTo", ALLOWABLE_QUALIFIER),
            new XmlState(QUALIFIER_UI, "QualifierUI", QUALIFIER_REFERRED_TO),
        new XmlState(DESCRIPTOR_NAME_PHARMA, "DescriptorName", DESCRIPTOR_REFERRED_TO),
         new XmlState(STRING_PHARMA, "String", DESCRIPTOR_NAME_PHARMA),
        new XmlState(CONCEPT_LIST, "ConceptList", DESCRIPTOR_RECORD),
         new XmlState(CONCEPT, "Concept", CONCEPT_LIST),
          new XmlState(TERM_LIST, "TermList", CONCEPT),
           new XmlState(TERM, "Term", TERM_LIST)
    };
    
    /**
     * Label types given to record names and term strings when a drug node is written.
     */
    private static final Map<Integer, String> TYPE_NAMES = new HashMap<>();
    
    static {
        
        TYPE_NAMES.put(STRING_NAME, "name");
        TYPE_NAMES.put(STRING_SYNONYM, "synonym");
    }

    @Override
    protected void doImportOntology(Ontology ontology, XMLStreamReader reader) throws XMLStreamException, ImporterException {
        
        // Per-record buffers. They are filled while a record is open and emptied at its end tag.
        // refId keeps the last referenced descriptor UI until the name String for it arrives.
        Associator associator = new Associator(ontology, true);
        Collection<String> names = new ArrayList<>();
        Collection<String> synonyms = new ArrayList<>();
        Collection<Integer> refIds = new ArrayList<>();
        HashMap<Integer, String> references = new HashMap<>();
        int refId = -1;
        
        // Integer.MIN_VALUE means no UI has been read for the current record yet, so the flush
        // falls back to a fresh node from addNode().
        int id = Integer.MIN_VALUE;
        boolean isDrug = false;
        
        XmlStateStack stack = new XmlStateStack(STATES);
        while(reader.hasNext()) {
            
            int ev = stack.handleEvent(reader);
            switch(ev) {
                case STRING_NAME: {
                    String name = reader.getElementText();
                    names.add(name);
                    break;
                }
                
                case STRING_SYNONYM: {
                    String name = reader.getElementText();
                    synonyms.add(name);
                    break;
                }
                case DESCRIPTOR_UI: {
                    // Both record kinds map to DESCRIPTOR_UI, so the element name tells them
                    // apart. For example, a read value of 42 becomes id 1000000042 under
                    // SupplementalRecordUI but stays 42 under DescriptorUI. Negative results never
                    // get the offset.
                    boolean supplemental = reader.getLocalName().equals("SupplementalRecordUI");
                    id = XmlUtils.readIntContent(reader, -1, 1);
                    if(supplemental && id >= 0) {
                        id += SUPPLEMENTAL_ID_OFFSET;
                    }
                    break;
                }
                
                case DESCRIPTOR_UI_PHARMA: {
                    // Each referenced descriptor UI is queued for an IS_A link. It is also kept in
                    // refId so the name read under the same DescriptorReferredTo can be filed
                    // against it. This relies on the UI element coming before the name.
                    int from = XmlUtils.readIntContent(reader, -1, 1);
                    refIds.add(from);
                    refId = from;
                    break;
                }
                case QUALIFIER_UI: {
                    // Surrounding whitespace is trimmed before the comparison, so padded element
                    // text still matches.
                    if(reader.getElementText().trim().equals(DRUG_IDENTIFIER)) {
                        isDrug = true;
                    }
                    break;
                }
                case STRING_PHARMA: {
                    // Stores the referenced descriptor's name under refId, then resets refId to
                    // -1. A later name without its own UI is therefore filed under -1 rather than
                    // under the previous reference.
                    String name = reader.getElementText().trim();
                    references.put(refId, name);
                    refId = -1;
                    break;
                }
                case PHARMACOLOGICAL_ACTION_LIST: {
                    // An opening pharmacological action list marks the record as a drug at once,
                    // before any of its entries are read.
                    isDrug = true;
                    break;
                }
                // closing tag; a finished record is flushed into the ontology
                case XmlStateStack.END_ELEMENT:
                    // Only the end of a whole record triggers the flush. End tags of nested
                    // elements fall through untouched.
                    if(stack.getEventState() == DESCRIPTOR_RECORD) {

                        if(isDrug) {

                            Node node;
                            // A record with a UI reuses or creates the node of that id, so a
                            // descriptor already referenced by an earlier drug gains this record's
                            // labels. A record without a UI gets a new node.
                            if(id > Integer.MIN_VALUE) {
                                node = ontology.getNodeOrCreate(id);
                            } else {
                                node = ontology.addNode();
                            }
                            
                            // Each referenced descriptor becomes, or reuses, a node labelled with
                            // its collected name, and the record node is linked to it as IS_A. A
                            // drug that refers to two actions therefore gets two IS_A
                            // associations.
                            for(Integer rId : refIds) {
                                Node refNode = ontology.getNodeOrCreate(rId);
                                refNode.addLabel(references.get(rId));
                                associator.addAssociation(node.getId(), refNode.getId(), AssociationType.IS_A);
                            }

                            for(String name : names) node.addLabel(name, TYPE_NAMES.get(STRING_NAME));
                            for(String synonym : synonyms) node.addLabel(synonym, TYPE_NAMES.get(STRING_SYNONYM));
                        }
                        // The reset runs for every record, drug or not, so names and references
                        // from a skipped record cannot leak into the next one.
                        refIds.clear();
                        names.clear();
                        synonyms.clear();
                        references.clear();
                        id = Integer.MIN_VALUE;
                        isDrug = false;
                    }
                    break;
            }
        }
        
        // Associations from all records are written in this single call, after the last record has
        // been read.
        associator.storeAssociations();
    }
}
