package de.gartalor.scie.classifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.bwaldvogel.liblinear.SolverType;
import de.gartalor.scie.TestFiles;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.DataPoint;
import de.gartalor.scie.classifiers.data.FeatureDictionary;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.classifiers.data.LabeledDataPoint;
import de.gartalor.scie.classifiers.data.RawRelation;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodCore;
import de.gartalor.scie.classifiers.data.impl.TreatmentRelation;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Dose;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.typesystem.Typesystem;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.jcas.JCas;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrainingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String MAIN = "de.gartalor.scie.Main";

    @Test
    public void trainsACoreAndARelationClassifierAndKeepsThemUnlessForced() throws Exception {
        File out = tmp.newFolder("out");
        // a ".rel" in the folder name is no extension
        File samples = tmp.newFolder("samples.rel");
        for (File f : new File("data/training").listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new File(samples, f.getName()).toPath());
        }
        String run = TestFiles.runJava(MAIN, "--training", samples.getPath(), "ResultCore|ResultRelation", out.getPath());
        assertTrue(run, run.startsWith("0\n"));
        for (String name : new String[]{"ResultCore", "ResultRelation"}) {
            for (String ext : new String[]{".model", ".features", ".eval"}) {
                assertTrue(run + name + ext, new File(out, name + ext).length() > 0);
            }
        }
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(out, "ResultCore.eval").toPath())).contains("Area under ROC"));

        // the trained core classifier separates the methods of a training document
        LibLinearClassifier core = new LibLinearClassifier(SolverType.L1R_LR);
        try (Reader model = new FileReader(new File(out, "ResultCore.model"));
                Reader features = new FileReader(new File(out, "ResultCore.features"))) {
            core.readParameters(model, features);
        }
        ArrayList<LabeledDataPoint> points = new ArrayList<>();
        for (File rel : new File("data/training").listFiles((d, n) -> n.endsWith(".rel"))) {
            JCas jcas = Typesystem.getJCas("SCIETypeSystem");
            CasIOUtil.readXCas(jcas, new File(rel.getPath().replace(".rel", ".xml")));
            new InvestigationMethodCore.TrainingDataReader().readTrainingData(jcas, RawRelation.readRawRelations(rel), points);
        }
        ClassifierEvaluation eval = new ClassifierEvaluation(core, points, points);
        assertTrue(eval.getTestEvaluation().getAccuracy() + "", eval.getTestEvaluation().getAccuracy() > 0.75);

        // existing outputs are kept without --force
        long written = new File(out, "ResultCore.model").lastModified();
        Thread.sleep(1100);
        run = TestFiles.runJava(MAIN, "--training", "data/training", "ResultCore", out.getPath());
        assertTrue(run, run.contains("Ignoring classifier ResultCore"));
        assertEquals(written, new File(out, "ResultCore.model").lastModified());
        run = TestFiles.runJava(MAIN, "--training", "--force", "data/training", "ResultCore", out.getPath());
        assertFalse(run, run.contains("Ignoring classifier"));
        assertTrue(new File(out, "ResultCore.model").lastModified() > written);
    }

    @Test
    public void rankingTrainOrdersByMissingDatabasesThenRelations() throws Exception {
        File dir = tmp.newFolder("xcas");
        writeWithError(new File(dir, "b.xml"), "drug;ncbi;", "Result;");
        writeWithError(new File(dir, "c.xml"), "drug;", "Treatment;Injury;");
        writeWithError(new File(dir, "a.xml"), "drug;", "Treatment;Injury;LabGroup;");
        writeWithError(new File(dir, "complete.xml"), "", "");
        CasIOUtil.writeXCas(Typesystem.getJCas("SCIETypeSystem"), new File(dir, "noError.xml"));
        String run = TestFiles.runJava(MAIN, "--rankingTrain", dir.getPath());
        assertTrue(run, run.startsWith("0\n"));
        String ranking = run.substring(run.indexOf("Ranking of Files:"));
        assertTrue(ranking, ranking.indexOf("c.xml") < ranking.indexOf("a.xml") && ranking.indexOf("a.xml") < ranking.indexOf("b.xml"));
        assertFalse(ranking, ranking.contains("complete.xml") || ranking.contains("noError.xml"));
        assertTrue(ranking, ranking.contains("b.xml\nUpdate following databases: drug, ncbi\n"
                + "Annotate and train, because of missing relations: Result"));
    }

    private static void writeWithError(File file, String databases, String relations) throws Exception {
        JCas jcas = Typesystem.getJCas("SCIETypeSystem");
        jcas.setDocumentText("Rats were injured.");
        de.gartalor.scie.descriptors.Error error = new de.gartalor.scie.descriptors.Error(jcas, 0, 18);
        error.setDatabases(databases);
        error.setRelations(relations);
        error.addToIndexes();
        CasIOUtil.writeXCas(jcas, file);
    }

    /** A point with one numeric feature and a constant one. */
    private static class Point implements DataPoint {
        private final double x;

        Point(double x) {
            this.x = x;
        }

        @Override
        public FeatureMap getFeatureRepresentation(FeatureDictionary dict, boolean add) {
            FeatureMap map = new FeatureMap(dict);
            map.addNumericFeature("x", x, add);
            map.addBooleanFeature("one", add);
            return map;
        }
    }

    /** Answers with fixed results; training is not its business. */
    private static class Fixed implements Classifier {
        final Map<DataPoint, ClassificationResult> results = new IdentityHashMap<>();

        public void train(ArrayList<LabeledDataPoint> data) { throw new AssertionError("train"); }
        public ClassificationResult classify(DataPoint data) { return results.get(data); }
        public void writeParamters(Writer parameterOut, Writer featuresOut) { }
        public void readParameters(Reader parameterIn, Reader featuresIn) { }
        public FeatureDictionary getFeatureDictionary() { return null; }
    }

    @Test
    public void evaluationMeasuresOfAKnownConfusion() throws Exception {
        boolean[] labels = {true, true, true, true, false, false, false, false, false, false};
        double[] scores = {0.9, 0.8, 0.6, 0.3, 0.7, 0.4, 0.2, 0.1, 0.3, 0.05};
        Fixed fixed = new Fixed();
        ArrayList<LabeledDataPoint> test = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Point p = new Point(i);
            fixed.results.put(p, new ClassificationResult(p, scores[i] > 0.5, scores[i]));
            test.add(new LabeledDataPoint(labels[i], p));
        }
        ClassifierEvaluation eval = new ClassifierEvaluation(fixed, new ArrayList<>(test.subList(4, 10)), test);
        // tp 3, fn 1, fp 1, tn 5; 20.5 of 24 positive/negative pairs ordered right (one tie)
        assertEquals(0.8, eval.getTestEvaluation().getAccuracy(), 1e-9);
        assertEquals(0.75, eval.getTestEvaluation().getRecall(), 1e-9);
        assertEquals(0.75, eval.getTestEvaluation().getF1(), 1e-9);
        assertEquals(20.5 / 24, eval.getTestEvaluation().getArea_under_roc(), 1e-9);
        // only negatives: recall, F1 and AUC are undefined and count 0
        assertEquals(5.0 / 6, eval.getTrainEvaluation().getAccuracy(), 1e-9);
        assertEquals(0, eval.getTrainEvaluation().getRecall(), 0);
        assertEquals(0, eval.getTrainEvaluation().getF1(), 0);
        assertEquals(0, eval.getTrainEvaluation().getArea_under_roc(), 0);
        StringWriter sw = new StringWriter();
        eval.store(sw);
        assertTrue(sw.toString(), sw.toString().contains("0.8000"));
    }

    @Test
    public void crossValidationSplitsSmallAndUnbalancedSets() {
        Comparator<ClassifierEvaluation> byF1 = Comparator.comparingDouble(e -> e.getTestEvaluation().getF1());
        Random rand = new Random(7);
        int[][] sets = {{6, 6}, {3, 20}, {20, 2}};
        for (int[] set : sets) {
            for (int repeat = 0; repeat < 20; repeat++) {
                ArrayList<LabeledDataPoint> data = new ArrayList<>();
                for (int i = 0; i < set[0] + set[1]; i++) {
                    boolean label = i < set[0];
                    data.add(new LabeledDataPoint(label, new Point((label ? 1 : -1) + rand.nextGaussian() * 0.3)));
                }
                Collections.shuffle(data, rand);
                LibLinearClassifier classifier = new LibLinearClassifier(SolverType.L1R_LR);
                classifier.setC(10);
                ClassifierEvaluation eval = TrainingUtils.crossValidation(data, classifier, 5, 1, byF1, false);
                assertTrue(set[0] + "/" + set[1], eval.getTrainEvaluation().getAccuracy() > 0.5);
            }
        }
    }

    @Test
    public void simpleTrainingKeepsAPositiveForTraining() {
        Comparator<ClassifierEvaluation> byF1 = Comparator.comparingDouble(e -> e.getTestEvaluation().getF1());
        int[][] sets = {{2, 20}, {4, 0}};
        for (int[] set : sets) {
            for (int repeat = 0; repeat < 30; repeat++) {
                ArrayList<LabeledDataPoint> data = new ArrayList<>();
                for (int i = 0; i < set[0] + set[1]; i++) {
                    data.add(new LabeledDataPoint(i < set[0], new Point(i < set[0] ? 1 : -1)));
                }
                TrainingUtils.simpleTraining(data, new LibLinearClassifier(SolverType.L1R_LR), 0.5, 1, byF1, false);
                // the training part is what remains of the sorted list
                assertTrue(set[0] + "/" + set[1], data.get(0).getLabel());
            }
        }
    }

    @Test
    public void relationReaderGivesEachCoreOfARelationItsSlots() {
        JCas jcas = Typesystem.getJCas("SCIETypeSystem");
        jcas.setDocumentText("MP or MP-SS (30 mg/kg) was given.");
        Annotation[] annos = {new Drug(jcas, 0, 2), new Drug(jcas, 6, 11), new Dose(jcas, 13, 21)};
        RawRelation rel = new RawRelation("TREATMENT");
        for (int i = 0; i < annos.length; i++) {
            annos[i].setAnnotationId(i + 1);
            annos[i].addToIndexes();
            rel.ids.add(i + 1L);
        }
        Fixed yes = new Fixed() {
            @Override
            public ClassificationResult classify(DataPoint data) {
                return new ClassificationResult(data, true, 1);
            }
        };
        ArrayList<LabeledDataPoint> points = new ArrayList<>();
        new TreatmentRelation.TrainingDataReader(yes, new Classifier[]{yes, yes}).readTrainingData(jcas, List.of(rel), points);
        int positives = 0;
        for (LabeledDataPoint p : points) {
            if (p.getLabel()) {
                positives++;
                assertTrue(p.getData().toString(), ((RelationDataPoint<?>) p.getData()).getSlots()[1] != null);
            }
        }
        assertEquals(2, positives);
    }
}
