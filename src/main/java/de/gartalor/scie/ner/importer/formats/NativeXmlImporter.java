/*
 * Reads the importer's own XML layout and rebuilds it into an Ontology: an ontology element whose
 * node children carry labels and associations. doDeduceOntologyName scans only far enough to read
 * the root's name attribute. doImportOntology sets the ontology parameters from the root's
 * attributes, then treats the most recent node element as the current node, which receives every
 * following label and association. Associations are gathered in an Associator and written after
 * the whole document has been read.
 */
package de.gartalor.scie.ner.importer.formats;

import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.db.types.OntologyParameters;
import de.gartalor.scie.ner.importer.ImporterException;
import de.gartalor.scie.ner.importer.utils.Associator;
import de.gartalor.scie.ner.importer.xml.XmlImporter;
import de.gartalor.scie.ner.importer.xml.XmlState;
import de.gartalor.scie.ner.importer.xml.XmlStateStack;
import de.gartalor.scie.ner.importer.xml.XmlUtils;
import de.gartalor.scie.ner.modes.ComparisonMode;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Ontology;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class NativeXmlImporter extends XmlImporter {
    
    private static final int ONTOLOGY = 0;
    private static final int NODE = 1;
    private static final int LABELS = 2;
    private static final int LABEL = 3;
    private static final int ASSOCIATIONS = 4;
    private static final int ASSOCIATION = 5;
    
    private static final XmlState[] STATES = {
        new XmlState(ONTOLOGY, "ontology", XmlStateStack.TOP_LEVEL),
         new XmlState(NODE, "node", ONTOLOGY),
          new XmlState(LABELS, "labels", NODE),
           new XmlState(LABEL, "label", LABELS),
          new XmlState(ASSOCIATIONS, "associations", NODE),
           new XmlState(ASSOCIATION, "association", ASSOCIATIONS)
    };

    @Override
    protected final String doDeduceOntologyName(XMLStreamReader reader) throws XMLStreamException {
        // Returns at the first decisive event: the root's name attribute (null when absent), or
        // null as soon as an unrecognised tag appears.
        XmlStateStack stack = new XmlStateStack(STATES);
        while(reader.hasNext()) {
            switch(stack.handleEvent(reader)) {
                case ONTOLOGY:
                    return reader.getAttributeValue(null, "name");
                // tag not known to the state table
                case XmlStateStack.UNSPECIFIED:
                    return null;
            }
        }
        // Reached when the stream ends without any ontology element.
        return null;
    }

    @Override
    protected final void doImportOntology(Ontology ontology, XMLStreamReader reader) throws XMLStreamException, ImporterException {
        
        Associator associator = new Associator(ontology, false);
        // Placeholder with id -1, so an association that appears before any node element hits the
        // id check below instead of a null node.
        Node node = new Node(ontology.getDB(), -1);
                
        XmlStateStack stack = new XmlStateStack(STATES);
        while(reader.hasNext()) {
            switch(stack.handleEvent(reader)) {
                // tag not known to the state table
                case XmlStateStack.UNSPECIFIED:
                    throw new ImporterException("Unexpected XML tag \"" + reader.getLocalName() + "\"", null);
                case ONTOLOGY: {
                    // Each parameter missing from the root element falls back to its
                    // OntologyParameters default.
                    float sigma = XmlUtils.readFloat(reader, "sigma", OntologyParameters.DEFAULT_SIGMA);
                    float minTokenProbability = XmlUtils.readFloat(reader, "minTokenProbability", OntologyParameters.DEFAULT_MIN_TOKEN_PROBABILITY);
                    float minEntityProbability = XmlUtils.readFloat(reader, "minEntityProbability", OntologyParameters.DEFAULT_MIN_ENTITY_PROBABILITY);
                    boolean greedy = XmlUtils.readBoolean(reader, "greedy", OntologyParameters.DEFAULT_GREEDY);
                    ontology.setParameters(new OntologyParameters(sigma, minTokenProbability, minEntityProbability, greedy));
                    break;
                }
                case NODE: {
                    // A node without an id attribute is added with id -1. It can still carry
                    // labels, but any association inside it is rejected below.
                    int id = XmlUtils.readInt(reader, "id", -1);
                    boolean root = XmlUtils.readBoolean(reader, "root", false);
                    node = ontology.addNode(id, root);
                    // The label attribute is shorthand for one primary fuzzy label with an empty
                    // type.
                    String label = XmlUtils.readString(reader, "label", null);
                    if(label != null) {
                        node.addLabel(label, "", ComparisonMode.FUZZY, true);
                    }
                    break;
                }
                case LABEL: {
                    String type = XmlUtils.readString(reader, "type", "");
                    // mode is upper-cased to an enum constant, so mode="fuzzy" gives
                    // ComparisonMode.FUZZY. A value with no matching constant makes valueOf throw
                    // IllegalArgumentException.
                    String mode = XmlUtils.readString(reader, "mode", "fuzzy");
                    boolean primary = XmlUtils.readBoolean(reader, "primary", false);
                    String label = reader.getElementText();
                    node.addLabel(label, type, ComparisonMode.valueOf(mode.toUpperCase()), primary);
                    break;
                }
                case ASSOCIATION: {
                    Integer to = XmlUtils.readInt(reader, "to", null);
                    // The type is resolved before the checks below, so an unknown type fails with
                    // IllegalArgumentException even when "to" is missing. A missing type becomes
                    // AssociationType.DEFAULT.
                    AssociationType type = AssociationType.valueOf(XmlUtils.readString(reader, "type", "DEFAULT").toUpperCase());
                    if(to == null) {
                        throw new ImporterException("association attribute \"to\" may not be empty!", null);
                    }
                    if(node.getId() < 0) {
                        throw new ImporterException("associations are only possible if the current node has an id!", null);
                    }
                    associator.addAssociation(node.getId(), to, type);
                    break;
                }
            }
        }
        // Runs once, after the last element of the document.
        associator.storeAssociations();
        
    }
}
