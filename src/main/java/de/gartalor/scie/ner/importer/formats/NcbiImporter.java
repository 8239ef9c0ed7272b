/*
 * Reads a taxonomy XML document of Taxon records into the ontology. Each Taxon becomes a node
 * keyed by its TaxId. Its scientific, common and synonym names become typed labels after cleanName
 * strips extra whitespace, qualifier tails, author-year suffixes and bracketed or quoted parts.
 * Each ParentTaxId becomes an IS_A association. The current node is shared across events, so child
 * elements attach to the last Taxon opened. Associations are gathered in an Associator and written
 * once at the end.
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class NcbiImporter extends XmlImporter {
    
    private static final int TAXA_SET = 0;
    private static final int TAXON = 1;
    private static final int TAX_ID = 2;
    private static final int SCIENTIFIC_NAME = 3;
    private static final int OTHER_NAMES = 4;
    private static final int SYNONYM = 5;
    private static final int NAME = 6;
    private static final int DISP_NAME = 7;
    private static final int PARENT_TAX_ID = 8;
    private static final int GENBANK_COMMON_NAME = 9;
    private static final int COMMON_NAME = 10;
    
    private static final XmlState[] STATES = {
        new XmlState(TAXA_SET, "TaxaSet", XmlStateStack.TOP_LEVEL),
         new XmlState(TAXON, "Taxon", TAXA_SET),
          new XmlState(TAX_ID, "TaxId", TAXON),
          new XmlState(SCIENTIFIC_NAME, "ScientificName", TAXON),
          new XmlState(OTHER_NAMES, "OtherNames", TAXON),
           new XmlState(SYNONYM, "Synonym", OTHER_NAMES),
           new XmlState(NAME, "Name", OTHER_NAMES),
            new XmlState(DISP_NAME, "Synonym", NAME),
          new XmlState(PARENT_TAX_ID, "ParentTaxId", TAXON),
          new XmlState(GENBANK_COMMON_NAME, "GenbankCommonName", OTHER_NAMES),
          new XmlState(COMMON_NAME, "CommonName", OTHER_NAMES),
    };
    
    private static final Map<Integer, String> TYPE_NAMES = new HashMap<>();
    
    static {
        TYPE_NAMES.put(COMMON_NAME, "general common name");
        TYPE_NAMES.put(GENBANK_COMMON_NAME, "genbank common name");
        TYPE_NAMES.put(SCIENTIFIC_NAME, "scientific name");
        TYPE_NAMES.put(SYNONYM, "synonym");
    }
    
    /**
     * cleanName applies these in order, each to the output of the previous one. A match keeps only
     * group 1, the text before the dropped suffix.
     */
    protected static final Pattern[] CLEAN_REDUCE = {
        Pattern.compile("(.*)\\b(sp|cf|aff)\\..*$"),
        Pattern.compile("(.*) in .*, [1-9][0-9][0-9][0-9]$"),
        Pattern.compile("(.*) [^\\s]+ & [^\\s]+, [1-9][0-9][0-9][0-9]$"),
        Pattern.compile("(.*) [^\\s]+, [1-9][0-9][0-9][0-9]$")
    };
    
    /**
     * Matches leading or trailing whitespace and runs of two or more whitespace characters, each
     * of which is replaced by a single space.
     */
    protected static final Pattern REDUCE_SPACES = Pattern.compile("(^\\s+|\\s+$|\\s\\s+)");
    /**
     * The match is greedy: in "A (x) b (y)" the whole span from the first ( to the last ) is
     * removed, leaving "A".
     */
    protected static final Pattern CLEAN_PARANTHESIS = Pattern.compile("(\\(.*\\)| '.*'| \".*\")");
    
    /**
     * For example, "Aus bus sp. 12" loses everything from "sp." on and becomes "Aus bus". "Aus bus
     * X & Y, 1990" is cut by the third pattern to "Aus bus". "Aus bus (strain 1)" loses the
     * bracket part and then the trailing space.
     */
    private static String cleanName(String name) {
        Matcher m = REDUCE_SPACES.matcher(name);
        name = m.replaceAll(" ").trim();
        
        for(Pattern reducer : CLEAN_REDUCE) {
            m = reducer.matcher(name);
            if(m.matches()) {
                name = m.group(1);
            }
        }
        m = CLEAN_PARANTHESIS.matcher(name);
        return m.replaceAll("").trim();
    }
    
    @Override
    protected final String doDeduceOntologyName(XMLStreamReader reader) {
        // The name is fixed, and the reader is never consulted.
        return "ncbi";
    }

    @Override
    protected void doImportOntology(Ontology ontology, XMLStreamReader reader) throws XMLStreamException, ImporterException {
        
        Associator associator = new Associator(ontology, true);
        // Placeholder with id -1 until the first Taxon start creates a real node.
        Node node = new Node(ontology.getDB(), -1);
                
        XmlStateStack stack = new XmlStateStack(STATES);
        while(reader.hasNext()) {
            int ev = stack.handleEvent(reader);
            switch(ev) {
                case TAXON:
                    // The node is created without an id. TaxId sets it later, so the id is valid
                    // only once that element has been read.
                    node = ontology.addNode();                    
                    break;
                
                case TAX_ID:
                    int id = XmlUtils.readIntContent(reader, -1);
                    node.setId(id);
                    break;
                
                case COMMON_NAME:
                case SCIENTIFIC_NAME:
                case SYNONYM:
                case GENBANK_COMMON_NAME: {
                    String name = cleanName(reader.getElementText());
                    String type = TYPE_NAMES.get(ev);
                    // Skips names that clean down to nothing and names the node already has as a
                    // label according to getLabelBySurfaceForm. A synonym equal to the scientific
                    // name is therefore kept once, under the type that came first.
                    if(!name.isEmpty() && node.getLabelBySurfaceForm(name, false) == null) {
                        node.addLabel(name, type);
                    }
                    break;
                }
                
                case PARENT_TAX_ID:
                    int parentId = XmlUtils.readIntContent(reader, -1);
                    // Uses the current node's id as read so far, so TaxId must come before
                    // ParentTaxId inside a Taxon. Negative parent ids are not linked.
                    if(parentId > -1) {
                        associator.addAssociation(node.getId(), parentId, AssociationType.IS_A);
                    }
                    break;
            }
        }
        
        associator.storeAssociations();
        
    }
}
