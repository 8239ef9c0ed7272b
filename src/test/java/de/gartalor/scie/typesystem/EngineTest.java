/*
 * Runs the full named-entity analysis engine once over a fixed text in @BeforeClass, then checks
 * the annotations it produced. Those cover sentences, tokens with part of speech, ontology
 * entities, numbers, ranges, quantities converted to SI values, p-values and ages. The database
 * from TestFiles is extended with a drug2 ontology, committed and closed. It is then reopened and
 * handed to DatabaseSingleton before the engine is created, and closeDatabase uninitialises it
 * after all tests. The shared jcas is also written and read back as XCAS. A separate test
 * exercises CachedJCasUtil directly on hand-made tokens.
 */
package de.gartalor.scie.typesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.gartalor.scie.TestFiles;
import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.ExactAge;
import de.gartalor.scie.descriptors.OntologyReference;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.PValue;
import de.gartalor.scie.descriptors.Range;
import de.gartalor.scie.descriptors.Sentence;
import de.gartalor.scie.descriptors.Time;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.descriptors.Weight;
import de.gartalor.scie.ner.db.generic.DatabaseSingleton;
import de.gartalor.scie.ner.db.mapdb.MapDBDatabase;
import de.gartalor.scie.ner.importer.formats.FormatRegisty;
import de.gartalor.scie.util.CachedJCasUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EngineTest {

    /**
     * A class rule, so the database and XCAS files live as long as the static engine and jcas that
     * all tests share.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Four sentences holding an organism, two drugs, a weight, an age, a dose, a time, a p-value
     * and a range.
     */
    private static final String TEXT = "Twelve adult female Sprague-Dawley rats (250 g) at 8 weeks of age received a contusion"
            + " injury at T10. Methylprednisolone (30 mg/kg) was given intraperitoneally 2 h after injury under"
            + " ketamine anesthesia. BBB scores improved significantly (p < 0.05) at 6 weeks. Lesions measured 2-4 mm.";

    private static JCas jcas;
    private static AnalysisEngine engine;

    @BeforeClass
    public static void annotate() throws Exception {
        File dbFile = TestFiles.buildDatabase(tmp.getRoot());
        // a second drug ontology with a name that has no letter in its initials
        MapDBDatabase db = new MapDBDatabase(dbFile);
        FormatRegisty.getImporterForFormat("native").importOntology(db, TestFiles.writeText(tmp.newFile("drug2.xml"),
                "<ontology name=\"drug2\"><node id=\"1\"><labels><label type=\"name\" primary=\"true\">1400W</label></labels></node></ontology>").getPath(), null, true);
        // Committed and closed before the same file is reopened for the singleton, so the drug2
        // import is visible to the engine.
        db.commit();
        db.close();
        // The singleton must be initialised before getAnalysisEngine, and the engine then works
        // against this reopened database.
        DatabaseSingleton.initialize(new MapDBDatabase(dbFile, true, false));
        engine = Typesystem.getAnalysisEngine("SCIENamedEntityAnnotator");
        jcas = Typesystem.getJCas("SCIETypeSystem");
        jcas.setDocumentText(TEXT);
        AnnotationCounter.reset();
        // One process call on the shared jcas; the tests only read its annotations, except the
        // XCAS round trip, which copies it.
        engine.process(jcas);
    }

    @AfterClass
    public static void closeDatabase() {
        DatabaseSingleton.uninitialize();
    }

    /** The one annotation of the type (subtypes included) that covers exactly the text. */
    private static <T extends Annotation> T only(JCas cas, Class<T> type, String coveredText) {
        List<T> res = new ArrayList<>();
        for (T a : JCasUtil.select(cas, type)) {
            if (a.getCoveredText().equals(coveredText)) {
                res.add(a);
            }
        }
        // On failure the message lists the spans of all annotations of the type, to show what was
        // found instead.
        assertEquals(type.getSimpleName() + " '" + coveredText + "' in " + spans(JCasUtil.select(cas, type)), 1, res.size());
        return res.get(0);
    }

    private static String spans(Iterable<? extends Annotation> annotations) {
        List<String> res = new ArrayList<>();
        for (Annotation a : annotations) {
            res.add(a.getBegin() + "-" + a.getEnd());
        }
        return res.toString();
    }

    private static int intValue(Annotation number) {
        // The cast is to the descriptor type named Integer, not java.lang.Integer.
        return ((de.gartalor.scie.descriptors.Integer) number).getValue();
    }

    @Test
    public void engineAnnotatesTokensEntitiesAndQuantitiesOfAText() {
        assertEquals(4, JCasUtil.select(jcas, Sentence.class).size());
        only(jcas, Sentence.class, "BBB scores improved significantly (p < 0.05) at 6 weeks.");
        // The Penn tag NNS, a plural noun.
        assertEquals("NNS", only(jcas, Token.class, "rats").getPOS());

        Organism rats = only(jcas, Organism.class, "rats");
        assertEquals("ncbi", rats.getOntology());
        assertEquals(10116, rats.getId());
        Drug mp = only(jcas, Drug.class, "Methylprednisolone");
        assertEquals("drug", mp.getOntology());
        assertEquals(1, mp.getId());
        assertFalse(mp.getIsAnesthetic());
        assertTrue(only(jcas, Drug.class, "ketamine").getIsAnesthetic());

        // The number word "Twelve" gets the value 12.
        assertEquals(12, intValue(only(jcas, de.gartalor.scie.descriptors.Integer.class, "Twelve")));
        assertEquals(0.05, only(jcas, de.gartalor.scie.descriptors.Double.class, "0.05").getValue(), 1e-9);
        Range range = only(jcas, Range.class, "2-4");
        assertEquals(2, intValue(range.getLowVal()));
        assertEquals(4, intValue(range.getHighVal()));

        Time time = only(jcas, Time.class, "2 h");
        assertEquals("Hours", time.getUnitName());
        // 2 h × 3600 s = 7200 s.
        assertEquals(7200.0, time.getSIValue(), 1e-9);
        Weight weight = only(jcas, Weight.class, "250 g");
        assertEquals("Grammes", weight.getUnitName());
        // 250 g is 0.25 kg in SI.
        assertEquals(0.25, weight.getSIValue(), 1e-9);
        assertEquals(250, intValue(weight.getValue()));
        Dose dose = only(jcas, Dose.class, "30 mg/kg");
        assertEquals("Milligrammes/Kilogrammes", dose.getUnitName());
        assertEquals(30, intValue(dose.getValue()));

        // The p-value keeps a reference to the number annotation covering "0.05".
        assertEquals("0.05", only(jcas, PValue.class, "p < 0.05").getValue().getCoveredText());
        ExactAge age = only(jcas, ExactAge.class, "8 weeks of age");
        assertEquals("8 weeks", age.getTime().getCoveredText());
        // 8 weeks × 7 × 24 × 3600 = 4,838,400 seconds.
        assertEquals(8 * 7 * 24 * 3600.0, age.getTime().getSIValue(), 1e-9);
    }

    @Test
    public void engineSkipsNumbersOutOfIntRangeAndAbbreviationsWithoutLetters() throws Exception {
        // A fresh CAS processed by the same engine; the shared jcas stays untouched.
        JCas cas = Typesystem.getJCas("SCIETypeSystem");
        cas.setDocumentText("Two groups (vehicle, 1400W) of 12 rats, 12345678901 cells and 3000000 k units.");
        engine.process(cas);
        List<String> numbers = new ArrayList<>();
        for (de.gartalor.scie.descriptors.Integer i : JCasUtil.select(cas, de.gartalor.scie.descriptors.Integer.class)) {
            numbers.add(i.getCoveredText() + "=" + i.getValue());
        }
        // 12345678901 exceeds the int maximum of 2,147,483,647 and yields no Integer, while the
        // digits of "1400W" and 3000000 do.
        assertEquals("[Two=2, 1400=1400, 12=12, 3000000=3000000]", numbers.toString());
        // Characters 21 to 26 are "1400W" from the drug2 ontology; "vehicle" is not a drug.
        assertEquals("[21-26]", spans(JCasUtil.select(cas, Drug.class)));
    }

    @Test
    public void aCasWrittenAsXCasReadsBackWithItsTypesAndFeatures() throws Exception {
        File xcas = new File(tmp.getRoot(), "paper.xml");
        CasIOUtil.writeXCas(jcas, xcas);
        JCas read = Typesystem.getJCas("SCIETypeSystem");
        CasIOUtil.readXCas(read, xcas);

        assertEquals(TEXT, read.getDocumentText());
        // Same simple type names and spans in the same index order, so no annotation was lost or
        // changed type.
        assertEquals(typesAndSpans(jcas), typesAndSpans(read));
        Dose dose = only(read, Dose.class, "30 mg/kg");
        assertEquals(30, intValue(dose.getValue()));
        Drug ketamine = only(read, Drug.class, "ketamine");
        // Ketamine keeps its node id 4 and the anesthetic flag, so features survive the XCAS round
        // trip and not just spans.
        assertEquals(4, ketamine.getId());
        assertTrue(ketamine.getIsAnesthetic());
    }

    /**
     * One "Type begin-end" entry per annotation in index order; two CASes compare equal only with
     * the same annotations in that order.
     */
    private static List<String> typesAndSpans(JCas cas) {
        List<String> res = new ArrayList<>();
        for (Annotation a : JCasUtil.select(cas, Annotation.class)) {
            res.add(a.getClass().getSimpleName() + " " + a.getBegin() + "-" + a.getEnd());
        }
        return res;
    }

    @Test
    public void cachedJCasUtilHandsOutCopiesAndKeepsItsListsCurrentOnAdd() {
        JCas cas = Typesystem.getJCas("SCIETypeSystem");
        cas.setDocumentText("aaaa bbbb cccc dddd");
        // Tokens at 0-4, 5-9 and 10-14; the text's last word, 15-19, gets a token only later.
        for (int b = 0; b < 15; b += 5) {
            new Token(cas, b, b + 4).addToIndexes();
        }
        CachedJCasUtil util = CachedJCasUtil.getInstance(cas);
        // Clearing the returned lists must leave the cache intact, which the assertions just below
        // prove.
        util.select(Token.class).clear();
        util.selectCovered(Token.class, 0, 20).clear();
        assertEquals("[0-4, 5-9, 10-14]", spans(util.select(Token.class)));
        // Covered by 5-14: 5-9 and 10-14, but not 0-4, which starts before 5.
        assertEquals("[5-9, 10-14]", spans(util.selectCovered(Token.class, 5, 14)));
        assertEquals("[5-9]", spans(util.selectCovering(Token.class, 6, 8)));
        // Overlapping 8-11: 5-9 contains 8 and 10-14 contains 10 and 11.
        assertEquals("[5-9, 10-14]", spans(util.selectOverlapping(Token.class, 8, 11)));

        // longer than all cached ones, added after the list was read
        Token longer = new Token(cas, 0, 14);
        // Added to the cache before addToIndexes; it sorts first, since it shares begin 0 with 0-4
        // and is longer.
        util.add(Token.class, longer);
        longer.addToIndexes();
        new Token(cas, 15, 19).addToIndexes(); // not added to the cache: not seen
        // The 15-19 token is in the CAS indexes but absent here, so cached lists are not reread
        // once built.
        assertEquals("[0-14, 0-4, 5-9, 10-14]", spans(util.select(Token.class)));
        assertEquals("[0-14, 5-9]", spans(util.selectCovering(Token.class, 6, 8)));
        assertEquals("[0-14, 5-9, 10-14]", spans(util.selectOverlapping(Token.class, 8, 11)));
        // 0-14 starts before 5, so it is not covered by 5-14.
        assertEquals("[5-9, 10-14]", spans(util.selectCovered(Token.class, 5, 14)));

        // an added subtype goes into the lists of its supertypes only
        util.select(OntologyReference.class);
        util.select(Organism.class);
        util.add(OntologyReference.class, new Drug(cas, 5, 9));
        assertEquals("[5-9]", spans(util.select(OntologyReference.class)));
        // Drug is an OntologyReference but not an Organism, so only the first list receives it.
        assertEquals("[]", spans(util.select(Organism.class)));

        // a CAS reset for the next document starts a new cache
        cas.reset();
        cas.setDocumentText("eeee");
        new Token(cas, 1, 4).addToIndexes();
        // The token from before the reset would appear if the old cache were reused; only the new
        // 1-4 token is listed.
        assertEquals("[1-4]", spans(CachedJCasUtil.getInstance(cas).select(Token.class)));
    }
}
