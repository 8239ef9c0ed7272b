/*
 * Tests the ontology import command line and the format importers it dispatches to. Some tests run
 * ImporterCLI in a separate JVM through TestFiles.runJava and check its output, whose first line
 * carries the exit code. They then reopen the MapDB file with their own connection to inspect what
 * was stored. Other tests call an importer from FormatRegisty directly on the shared db field,
 * which closeDatabase closes after each test. Helpers build native ontology XML and render
 * entities and nodes as strings, so that a whole expected result compares in one assertion.
 */
package de.gartalor.scie.ner.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.gartalor.scie.TestFiles;
import de.gartalor.scie.ner.NamedEntityRecognition;
import de.gartalor.scie.ner.aggregation.NamedEntity;
import de.gartalor.scie.ner.db.mapdb.MapDBDatabase;
import de.gartalor.scie.ner.db.types.AssociationDirection;
import de.gartalor.scie.ner.importer.formats.FormatRegisty;
import de.gartalor.scie.ner.ontology.Association;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Ontology;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImporterCLITest {

    /**
     * A fresh folder for every test, so each test's scie.db starts absent; the unknown-format case
     * relies on that when it asserts that no database file exists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Passed to runJava as the main class of the separate process.
     */
    private static final String CLI = ImporterCLI.class.getName();
    /**
     * The first node is valid shorthand with a label attribute; the second holds an element the
     * native format does not know, which the folder test expects to fail with the message naming
     * "bogus".
     */
    private static final String BROKEN = ontology("broken", "", "<node id=\"1\" label=\"hamster\"/><node id=\"2\"><bogus/></node>");

    private MapDBDatabase db;

    /**
     * Uses the one-argument constructor, unlike the reads after a CLI run, and keeps the instance
     * in the field so closeDatabase releases it.
     */
    private void newDatabase() {
        db = new MapDBDatabase(new File(tmp.getRoot(), "scie.db"));
    }

    @After
    public void closeDatabase() {
        // Tests that only run the CLI or read through primaryLabel never assign db, so it can
        // still be null here.
        if (db != null) {
            db.close();
        }
    }

    /**
     * The attrs text is inserted verbatim after the name attribute, so "" leaves a harmless
     * trailing space, and "minTokenProbability=\"0.8\"" becomes an attribute of the root element.
     */
    private static String ontology(String name, String attrs, String nodes) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ontology name=\"" + name + "\" " + attrs + ">" + nodes + "</ontology>";
    }

    /** Sorted "ontology:id:covered text[:<1 if confidence below 1]" of the entities in the text. */
    private static String entities(MapDBDatabase db, String text) {
        // A TreeSet sorts the strings and drops duplicates, so neither the order the recogniser
        // returns entities in nor a repeated identical match changes the result.
        TreeSet<String> res = new TreeSet<>();
        for (NamedEntity e : new NamedEntityRecognition(db).findEntities(text)) {
            // The span is cut from the input text, so a typo match shows the text as written:
            // "ketamin" for node "ketamine".
            res.add(e.getOntology().getName() + ":" + e.getNode().getId() + ":" + text.substring(e.getBegin(), e.getEnd())
                    + (e.getConfidence() < 1f ? ":<1" : ""));
        }
        return res.toString();
    }

    /** "surface form|type" of each label, and "->id TYPE" of each outbound association of a node. */
    private static String describe(Node node) {
        // Labels come first in the node's own order, then associations, so the expected strings
        // depend on the order getLabels returns.
        List<String> res = new ArrayList<>();
        for (Label l : node.getLabels()) {
            res.add(l.getSurfaceForm() + "|" + l.getType());
        }
        // Only outbound links are listed, so a parent node shows nothing for the children that
        // point to it.
        for (Association a : node.getAssociations(AssociationDirection.OUTBOUND)) {
            res.add("->" + a.getTo().getId() + " " + a.getType());
        }
        return res.toString();
    }

    /**
     * Opens its own connection and closes it in finally, so no handle stays open between the CLI
     * runs the timestamp test interleaves with these reads.
     */
    private static String primaryLabel(File dbFile, String ontology, int id) {
        MapDBDatabase db = new MapDBDatabase(dbFile, true, false);
        try {
            return Ontology.getOntologyByName(db, ontology).getNode(id).getPrimarySurfaceForm();
        } finally {
            db.close();
        }
    }

    @Test
    public void importsANativeOntologyWhoseEntitiesTheRecogniserFinds() throws Exception {
        // Node 1 is the root; node 7 has a primary name and a synonym label, and an is_a link to
        // node 1.
        File xml = TestFiles.writeText(tmp.newFile("animals.xml"), ontology("animals", "",
                "<node id=\"1\" root=\"true\"><labels><label type=\"name\" primary=\"true\">rodent</label></labels></node>"
                + "<node id=\"7\"><labels><label type=\"name\" primary=\"true\">guinea pig</label>"
                + "<label type=\"synonym\">cavy</label></labels>"
                + "<associations><association to=\"1\" type=\"is_a\"/></associations></node>"));
        File dbFile = new File(tmp.getRoot(), "scie.db");

        // The CLI writes the database file itself; the test only opens it afterwards.
        String out = TestFiles.runJava(CLI, dbFile.getPath(), xml.getPath(), "--format", "native");
        assertTrue(out, out.startsWith("0\n"));

        // Stored in the field so that closeDatabase closes it after the test.
        db = new MapDBDatabase(dbFile, true, false);
        // Both labels of node 7 are matched separately, each with its own span, and the root is
        // found through its only label.
        assertEquals("[animals:1:rodent, animals:7:cavy, animals:7:guinea pig]",
                entities(db, "A guinea pig, or cavy, is a rodent."));
    }

    @Test
    public void aFileOlderThanTheLastImportIsSkippedUnlessForcedAndANewerOneIsImported() throws Exception {
        File xml = tmp.newFile("animals.xml");
        File dbFile = new File(tmp.getRoot(), "scie.db");
        String[] args = {dbFile.getPath(), xml.getPath(), "--format", "native"};
        // The CLI reports the canonical path, so the expected message is built from
        // getCanonicalPath, not from the path passed as an argument.
        String skipping = "Skipping, File " + xml.getCanonicalPath()
                + " older than ontology in database. Use --force to override.";

        // First run: the database has no "animals" ontology yet, so the file is imported without a
        // timestamp check message.
        TestFiles.writeText(xml, ontology("animals", "", "<node id=\"7\" label=\"guinea pig\"/>"));
        String out = TestFiles.runJava(CLI, args);
        assertTrue(out, out.startsWith("0\n") && !out.contains("Skipping"));
        assertEquals("guinea pig", primaryLabel(dbFile, "animals", 7));

        // changed content, but the file is dated before the import: kept as it is
        TestFiles.writeText(xml, ontology("animals", "", "<node id=\"7\" label=\"hamster\"/>"));
        // One hour (3,600,000 ms) back places the file's date before the import just done, so the
        // new "hamster" content is skipped.
        assertTrue(xml.setLastModified(System.currentTimeMillis() - 3_600_000));
        out = TestFiles.runJava(CLI, args);
        assertTrue(out, out.startsWith("0\n") && out.contains(skipping));
        assertEquals("guinea pig", primaryLabel(dbFile, "animals", 7));

        // Same arguments plus --force: the older file replaces the stored node label.
        out = TestFiles.runJava(CLI, dbFile.getPath(), xml.getPath(), "--format", "native", "--force");
        assertTrue(out, out.startsWith("0\n") && !out.contains("Skipping"));
        assertEquals("hamster", primaryLabel(dbFile, "animals", 7));

        // a file dated after the last import is imported without --force
        TestFiles.writeText(xml, ontology("animals", "", "<node id=\"7\" label=\"gerbil\"/>"));
        // One minute (60,000 ms) ahead puts the file after the last import time, so no --force is
        // needed.
        assertTrue(xml.setLastModified(System.currentTimeMillis() + 60_000));
        out = TestFiles.runJava(CLI, args);
        assertTrue(out, out.startsWith("0\n") && !out.contains("Skipping"));
        assertEquals("gerbil", primaryLabel(dbFile, "animals", 7));
    }

    /**
     * A run with several import tasks, in --folder mode, must still import the good file when
     * another one fails, and must report failure through the exit code.
     */
    @Test
    public void aFailingTaskSetsExitCodeOneWhileTheOthersAreImported() throws Exception {
        File dbFile = new File(tmp.getRoot(), "scie.db");
        File folder = tmp.newFolder("ontologies");
        TestFiles.writeText(new File(folder, "a.xml"), ontology("animals", "", "<node id=\"7\" label=\"guinea pig\"/>"));
        File broken = TestFiles.writeText(new File(folder, "b.xml"), BROKEN);
        // A subdirectory in the folder must not be taken as an import task; the test checks that
        // its path never appears in the output.
        new File(folder, "sub").mkdir();

        // An unknown format fails before any import: exit code 1, the error line, and no database
        // file is created.
        String out = TestFiles.runJava(CLI, dbFile.getPath(), folder.getPath(), "--format", "xyz", "--folder");
        assertTrue(out, out.startsWith("1\n") && out.contains("ERROR: Specified format xyz does not exist!"));
        assertFalse(dbFile.exists());

        // a.xml imports, b.xml fails on its bogus element; the run still ends with exit code 1,
        // while node 7 from a.xml is readable afterwards.
        out = TestFiles.runJava(CLI, dbFile.getPath(), folder.getPath(), "--format", "native", "--folder");
        assertTrue(out, out.startsWith("1\n"));
        assertTrue(out, out.contains("Error while importing " + broken.getCanonicalPath()));
        assertTrue(out, out.contains("Unexpected XML tag \"bogus\""));
        assertFalse(out, out.contains(new File(folder, "sub").getCanonicalPath()));
        assertEquals("guinea pig", primaryLabel(dbFile, "animals", 7));
    }

    @Test
    public void ncbiImporterReadsTaxaWithCleanedNamesAndParentLinks() throws Exception {
        // Taxon 10116 carries a GenBank common name, two common names differing only in case, a
        // synonym with an author and year, and an authority name; its lineage mentions 9989, which
        // has no Taxon record of its own.
        String taxa = "<?xml version=\"1.0\"?>\n<TaxaSet>"
                + "<Taxon><TaxId>10116</TaxId><ScientificName>Rattus norvegicus</ScientificName>"
                + "<OtherNames><GenbankCommonName>Norway rat</GenbankCommonName><CommonName>norway rat</CommonName>"
                + "<CommonName>brown rat</CommonName><Synonym>Mus norvegicus Berkenhout, 1769</Synonym>"
                + "<Name><ClassCDE>authority</ClassCDE><DispName>Rattus norvegicus (Berkenhout, 1769)</DispName></Name>"
                + "</OtherNames><ParentTaxId>10114</ParentTaxId>"
                + "<LineageEx><Taxon><TaxId>9989</TaxId><ScientificName>Rodentia</ScientificName></Taxon></LineageEx></Taxon>"
                + "<Taxon><TaxId>10114</TaxId><ScientificName>Rattus</ScientificName><ParentTaxId>9989</ParentTaxId></Taxon>"
                + "</TaxaSet>";
        newDatabase();
        // The third argument is null here, and the ontology ends up under the name "ncbi".
        FormatRegisty.getImporterForFormat("ncbi").importOntology(db, taxa, null);
        Ontology ncbi = Ontology.getOntologyByName(db, "ncbi");
        assertEquals(2, ncbi.getAllNodes().size());
        // Only one "norway rat" entry survives, the authority name is dropped, and the synonym
        // loses its ", 1769" author suffix; the parent link is typed IS_A.
        assertEquals("[Norway rat|genbank common name, brown rat|general common name, "
                + "Rattus norvegicus|scientific name, Mus norvegicus|synonym, ->10114 IS_A]",
                describe(ncbi.getNode(10116)));
        // the parent 9989 is not in the file: no association
        assertEquals("[Rattus|scientific name]", describe(ncbi.getNode(10114)));
        // The cleaned synonym is matched in text, which the uncleaned form with the author would
        // not be.
        assertEquals("[ncbi:10116:Mus norvegicus, ncbi:10116:brown rat]",
                entities(db, "the brown rat, Mus norvegicus"));
    }

    @Test
    public void ncbiImporterKeepsTheSubspeciesEpithetWhileDroppingAnUnnamedSpecies() throws Exception {
        newDatabase();
        // One name carries the "subsp." infix, the other ends in "sp." without a species epithet.
        FormatRegisty.getImporterForFormat("ncbi").importOntology(db, "<?xml version=\"1.0\"?>\n<TaxaSet>"
                + "<Taxon><TaxId>59201</TaxId><ScientificName>Salmonella enterica subsp. enterica</ScientificName></Taxon>"
                + "<Taxon><TaxId>10118</TaxId><ScientificName>Rattus sp.</ScientificName></Taxon></TaxaSet>", null);
        Ontology ncbi = Ontology.getOntologyByName(db, "ncbi");
        assertEquals("Salmonella enterica subsp. enterica", ncbi.getNode(59201).getPrimarySurfaceForm());
        // The trailing "sp." is cut, leaving only the genus as the primary surface form.
        assertEquals("Rattus", ncbi.getNode(10118).getPrimarySurfaceForm());
    }

    @Test
    public void meshImporterKeepsDrugRecordsWithTheirSynonymsAndActions() throws Exception {
        // The same pharmacological action, descriptor D018931, is attached to two records below.
        String action = "<PharmacologicalActionList><PharmacologicalAction><DescriptorReferredTo>"
                + "<DescriptorUI>D018931</DescriptorUI><DescriptorName><String>Neuroprotective Agents</String></DescriptorName>"
                + "</DescriptorReferredTo></PharmacologicalAction></PharmacologicalActionList>";
        String mesh = "<?xml version=\"1.0\"?>\n<DescriptorRecordSet>"
                + "<DescriptorRecord><DescriptorUI>D008775</DescriptorUI>"
                + "<DescriptorName><String>Methylprednisolone</String></DescriptorName>" + action
                + "<ConceptList><Concept><ConceptName><String>Methylprednisolone</String></ConceptName>"
                + "<TermList><Term><String>Metipred</String></Term></TermList></Concept></ConceptList></DescriptorRecord>"
                + "<DescriptorRecord><DescriptorUI>D013119</DescriptorUI>"
                + "<DescriptorName><String>Spinal Cord Injuries</String></DescriptorName></DescriptorRecord>"
                + "<DescriptorRecord><DescriptorUI>D007649</DescriptorUI><DescriptorName><String>Ketamine</String></DescriptorName>"
                + "<AllowableQualifiersList><AllowableQualifier><QualifierReferredTo><QualifierUI>Q000008</QualifierUI>"
                + "<QualifierName><String>administration &amp; dosage</String></QualifierName>"
                + "</QualifierReferredTo></AllowableQualifier></AllowableQualifiersList></DescriptorRecord>"
                + "<DescriptorRecord><DescriptorUI>D016593</DescriptorUI><DescriptorName><String>Riluzole</String></DescriptorName>"
                + action + "</DescriptorRecord>"
                + "</DescriptorRecordSet>";
        newDatabase();
        // The third argument names the ontology "mesh", which is then looked up by that name.
        FormatRegisty.getImporterForFormat("mesh").importOntology(db, mesh, "mesh");
        Ontology onto = Ontology.getOntologyByName(db, "mesh");
        // the spinal cord injury record is no drug and is left out
        assertEquals(4, onto.getAllNodes().size());
        assertNull(onto.getNode(13119));
        assertEquals("[Methylprednisolone|name, Metipred|synonym, ->18931 IS_A]",
                describe(onto.getNode(8775)));
        // Ketamine has no pharmacological action but an allowable "administration & dosage"
        // qualifier, and is kept without any association.
        assertEquals("[Ketamine|name]", describe(onto.getNode(7649)));
        assertEquals("[Riluzole|name, ->18931 IS_A]", describe(onto.getNode(16593)));

        // a supplemental record numbered like the descriptor it refers to gets a node of its own
        FormatRegisty.getImporterForFormat("mesh").importOntology(db, "<?xml version=\"1.0\"?>\n<SupplementalRecordSet>"
                + "<SupplementalRecord><SupplementalRecordUI>C018931</SupplementalRecordUI><SupplementalRecordName>"
                + "<String>Edaravone</String></SupplementalRecordName>" + action + "</SupplementalRecord></SupplementalRecordSet>", "supp");
        onto = Ontology.getOntologyByName(db, "supp");
        // The action target node holds only the action name, with an empty label type.
        assertEquals("[Neuroprotective Agents|]", describe(onto.getNode(18931)));
        // Supplemental id C018931 maps to 1,000,018,931 rather than 18931, so it does not
        // overwrite the node that the action's descriptor D018931 got.
        assertEquals("[Edaravone|name, ->18931 IS_A]", describe(onto.getNode(1_000_018_931)));
    }

    @Test
    public void aGeneralEntityInsideASpecificOneGivesWayAlsoWhenAThirdOverlapsAndNoNodeIsItsOwnNeighbour() throws Exception {
        newDatabase();
        // Node 1 links to node 3; "spinal cord" is contained in both longer labels.
        FormatRegisty.getImporterForFormat("native").importOntology(db, ontology("region", "",
                "<node id=\"1\" label=\"cervical spinal cord\"><associations><association to=\"3\" type=\"is_a\"/></associations></node>"
                + "<node id=\"2\" label=\"spinal cord injury\"/><node id=\"3\" label=\"spinal cord\"/>"), null);
        // "spinal cord" begins with "spinal cord injury", which begins inside "cervical spinal cord"
        assertEquals("[region:1:cervical spinal cord, region:2:spinal cord injury]",
                entities(db, "a cervical spinal cord injury"));
        Ontology onto = Ontology.getOntologyByName(db, "region");
        // Node 3 lists node 1, which links to it, and not itself.
        assertEquals(Collections.singleton(onto.getNode(1)), onto.getNode(3).getAssociatedNodes());
    }

    @Test
    public void aOneLetterTypoIsFoundBelowFullConfidenceUnlessBelowTheOntologysMinTokenProbability() throws Exception {
        newDatabase();
        // Two ontologies of one native importer differ only in minTokenProbability.
        Importer importer = FormatRegisty.getImporterForFormat("native");
        // both typos give 1 - 1/8 = 0.875; only the thresholds differ
        importer.importOntology(db, ontology("loose", "minTokenProbability=\"0.8\"",
                "<node id=\"4\" label=\"ketamine\"/>"), null);
        importer.importOntology(db, ontology("strict", "minTokenProbability=\"0.9\"",
                "<node id=\"3\" label=\"riluzole\"/>"), null);
        // "ketamin" scores 0.875 against loose's 0.8 and is kept, marked below full confidence;
        // "riluzol" scores 0.875 against strict's 0.9 and is dropped, while the exact "riluzole"
        // is found at full confidence.
        assertEquals("[loose:4:ketamin:<1, strict:3:riluzole]",
                entities(db, "ketamin and riluzol, then riluzole"));
    }
}
