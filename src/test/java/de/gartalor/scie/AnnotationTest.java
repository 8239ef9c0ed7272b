package de.gartalor.scie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.gartalor.scie.annotators.relations.TreatmentAnnotator;
import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.NonOverlappingCache;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.DataPoint;
import de.gartalor.scie.classifiers.data.FeatureDictionary;
import de.gartalor.scie.classifiers.data.LabeledDataPoint;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.descriptors.DocumentPage;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.Injury;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.Paragraph;
import de.gartalor.scie.descriptors.Result;
import de.gartalor.scie.descriptors.Sentence;
import de.gartalor.scie.descriptors.TextBlock;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.descriptors.Treatment;
import de.gartalor.scie.descriptors.Weight;
import de.gartalor.scie.typesystem.Typesystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Annotation from the command line and the daemon (Main runs as its own process: it ends with
 * System.exit).
 */
public class AnnotationTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static final String[] METHODS = {
        "Twelve adult female Sprague-Dawley rats weighing 250 g received a moderate contusion injury",
        "at T10 with an impactor. Methylprednisolone (30 mg/kg) was given intraperitoneally 2 h after injury."};
    static final String[] RESULTS = {
        "BBB scores improved significantly in treated rats compared with saline controls (p < 0.05)",
        "at 6 weeks after the injury, and the lesion volume was reduced in the treated group."};

    private static File db;

    @BeforeClass
    public static void database() throws Exception {
        db = TestFiles.buildDatabase(tmp.getRoot());
    }

    @Test
    public void annotatesAFolderOfPdfsAndSkipsExistingOutput() throws Exception {
        File in = tmp.newFolder("in");
        File out = new File(tmp.getRoot(), "out");
        TestFiles.writePdf(new File(in, "a.pdf"), "Methods", METHODS, RESULTS);
        TestFiles.writePdf(new File(in, "B.PDF"), "Results", RESULTS, METHODS);
        String run = TestFiles.runJava("de.gartalor.scie.Main", "--annotation", db.getPath(), in.getPath(), out.getPath());
        assertTrue(run, run.startsWith("0\n"));
        File a = new File(out, "a.xml");
        assertTrue(run, a.isFile() && new File(out, "B.xml").isFile());

        JCas jcas = Typesystem.getJCas("SCIETypeSystem");
        CasIOUtil.readXCas(jcas, a);
        for (Class<? extends Annotation> type : List.of(DocumentPage.class, TextBlock.class, Paragraph.class,
                Sentence.class, Token.class, Organism.class, Drug.class, Weight.class, Dose.class,
                Injury.class, Treatment.class, Result.class)) {
            assertFalse(type.getSimpleName(), JCasUtil.select(jcas, type).isEmpty());
        }
        // the shipped animal core classifier learns no weights from the small sample set (README)
        assertEquals(1, JCasUtil.select(jcas, de.gartalor.scie.descriptors.Error.class).size());
        assertEquals("30 mg/kg", JCasUtil.select(jcas, Dose.class).iterator().next().getCoveredText());

        // an existing output is kept unless --force
        long written = a.lastModified();
        Thread.sleep(1100);
        run = TestFiles.runJava("de.gartalor.scie.Main", "--annotation", db.getPath(), new File(in, "a.pdf").getPath(), out.getPath());
        assertTrue(run, run.contains("Ignoring file because output file " + a.getAbsolutePath() + " already exists!"));
        assertEquals(written, a.lastModified());
        run = TestFiles.runJava("de.gartalor.scie.Main", "--annotation", "--force", db.getPath(), new File(in, "a.pdf").getPath(), out.getPath());
        assertTrue(run, a.lastModified() > written);

        // the annotated folder can be ranked for training
        run = TestFiles.runJava("de.gartalor.scie.Main", "--rankingTrain", out.getPath());
        assertTrue(run, run.startsWith("0\n") && run.contains("Ranking of Files:"));
    }

    @Test
    public void daemonAnswersEachCommand() throws Exception {
        File txt = TestFiles.writeText(tmp.newFile("in.txt"), String.join(" ", METHODS) + "\n" + String.join(" ", RESULTS) + "\n");
        File pdf = TestFiles.writePdf(tmp.newFile("in.pdf"), null, METHODS);
        File outTxt = new File(tmp.getRoot(), "out txt.xml");
        File outPdf = new File(tmp.getRoot(), "out pdf.xml");
        Process p = TestFiles.javaProcess("de.gartalor.scie.Main", "--daemon", db.getPath())
                .redirectError(tmp.newFile("daemon.err")).start();
        List<String> lines = new ArrayList<>();
        try (Writer w = new java.io.OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            w.write("EXEC TXT t1 \"" + txt.getPath() + "\" \"" + outTxt.getPath() + "\"\n");
            w.write("EXEC PDF t2 \"" + pdf.getPath() + "\"\n");
            w.write("EXEC PDF t3 \"" + new File(tmp.getRoot(), "missing.pdf").getPath() + "\" \"" + outPdf.getPath() + "\"\n");
            w.write("EXEC PDF t4 \"" + pdf.getPath() + "\" \"" + outPdf.getPath() + "\"\n");
            w.close();
            String line;
            while ((line = r.readLine()) != null) {
                if (line.matches("(START|DONE|ERR) .*")) {
                    lines.add(line.split(" ")[0] + " " + line.split(" ")[line.startsWith("START") ? 2 : 1]);
                }
            }
        }
        assertEquals(0, p.waitFor());
        assertEquals(List.of("START t1", "DONE t1", "START t3", "ERR t3", "START t4", "DONE t4"), lines);
        JCas jcas = Typesystem.getJCas("SCIETypeSystem");
        CasIOUtil.readXCas(jcas, outTxt);
        assertFalse(JCasUtil.select(jcas, Treatment.class).isEmpty());
        jcas = Typesystem.getJCas("SCIETypeSystem");
        CasIOUtil.readXCas(jcas, outPdf);
        assertFalse(JCasUtil.select(jcas, DocumentPage.class).isEmpty());
    }

    @Test
    public void helpAndInputErrors() throws Exception {
        assertTrue(TestFiles.runJava("de.gartalor.scie.Main").contains("You must specify the mode as first command line argument."));
        assertTrue(TestFiles.runJava("de.gartalor.scie.Main", "--unknown").contains("1.) Annotation Mode"));
        String run = TestFiles.runJava("de.gartalor.scie.Main", "--annotation", db.getPath(), tmp.newFile("x.txt").getPath());
        assertTrue(run, run.contains("The given file is no PDF"));
        run = TestFiles.runJava("de.gartalor.scie.Main", "--annotation", new File(tmp.getRoot(), "no.db").getPath(), tmp.getRoot().getPath());
        assertTrue(run, run.contains("Database file") && run.contains("does not exist!"));
        run = TestFiles.runJava("de.gartalor.scie.Main", "--annotation", "--force", db.getPath());
        assertTrue(run, run.contains("Expected a database file and an input path"));
    }

    private static Classifier stub(ToDoubleFunction<DataPoint> confidence) {
        return new Classifier() {
            public void train(ArrayList<LabeledDataPoint> data) { }
            public ClassificationResult classify(DataPoint data) {
                double c = confidence.applyAsDouble(data);
                return new ClassificationResult(data, c > 0, c);
            }
            public void writeParamters(Writer parameterOut, Writer featuresOut) { }
            public void readParameters(Reader parameterIn, Reader featuresIn) { }
            public FeatureDictionary getFeatureDictionary() { return null; }
        };
    }

    @Test
    public void relationLimitsEvictNothingForARejectedRelation() throws Exception {
        Map<String, Double> byDrug = Map.of("aaaa", 0.2, "bbbb", 0.9, "dddd", 0.1);
        Classifier core = stub(d -> 1);
        // only dddd takes the dose: that relation (0.5) spans aaaa (0.2) and bbbb (0.9) and is dropped
        Classifier dose = stub(d -> ((CoreSlotCombinationDataPoint<?, ?>) d).getCore().getBegin() == 20 ? 1 : 0);
        Classifier relation = stub(d -> {
            RelationDataPoint<?> r = (RelationDataPoint<?>) d;
            return r.getSlots()[1] != null ? 0.5 : byDrug.get(r.getCore().getCoveredText());
        });
        for (int r : new int[]{6, 2}) {
            JCas jcas = Typesystem.getJCas("SCIETypeSystem");
            jcas.setDocumentText("dose aaaa bbbb cccc dddd");
            new Dose(jcas, 0, 4).addToIndexes();
            for (int b : new int[]{5, 10, 20}) {
                new Drug(jcas, b, b + 4).addToIndexes();
            }
            TreatmentAnnotator annotator = new TreatmentAnnotator(core, new Classifier[]{dose, dose}, relation);
            annotator.setK(1);
            annotator.setR(r);
            annotator.process(jcas);
            List<String> drugs = new ArrayList<>();
            for (Treatment t : JCasUtil.select(jcas, Treatment.class)) {
                drugs.add(t.getDrug().getCoveredText());
            }
            // with R = 2, dddd alone (0.1) is the least confident
            assertEquals(r == 6 ? List.of("aaaa", "bbbb", "dddd") : List.of("aaaa", "bbbb"), drugs);
        }
    }

    @Test
    public void nonOverlappingCacheStartsOverOnAResetCas() {
        JCas jcas = Typesystem.getJCas("SCIETypeSystem");
        jcas.setDocumentText("Rats were injured.");
        new Token(jcas, 0, 4).addToIndexes();
        assertEquals(1, NonOverlappingCache.getInstance(jcas).selectBetween(Token.class, 0, 18).size());
        // a pipeline resets its CAS for the next document
        jcas.reset();
        jcas.setDocumentText("Mice were injured.");
        new Token(jcas, 0, 4).addToIndexes();
        new Token(jcas, 5, 9).addToIndexes();
        assertEquals(2, NonOverlappingCache.getInstance(jcas).selectBetween(Token.class, 0, 18).size());
    }
}
