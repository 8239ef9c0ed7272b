/*
 * Trains and stores LibLinear classifiers for relation extraction from annotated documents. Each
 * ".rel" file is paired with a same-named ".xml" XCAS file; both are parsed once into a JCas plus
 * raw relations, and that list is reused for every classifier trained in the run. The classifier
 * regex is matched against the names in ClassifierTrainingConfiguration. Relation configurations
 * first load their core and slot classifiers by name through Annotator.loadClassifier to build a
 * reader. setUpClassifier then reads labeled data points, balances them, cross-validates with a
 * fixed or swept C, and writes ".model", ".features" and ".eval" files.
 */
package de.gartalor.scie;

import de.bwaldvogel.liblinear.SolverType;
import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.ClassifierEvaluation;
import de.gartalor.scie.classifiers.LibLinearClassifier;
import de.gartalor.scie.classifiers.TrainingUtils;
import de.gartalor.scie.classifiers.data.LabeledDataPoint;
import de.gartalor.scie.classifiers.data.RawRelation;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.classifiers.data.TrainingDataReader;
import de.gartalor.scie.classifiers.data.impl.AnimalRelation;
import de.gartalor.scie.classifiers.data.impl.DrugCore;
import de.gartalor.scie.classifiers.data.impl.DrugDeliveryCombination;
import de.gartalor.scie.classifiers.data.impl.DrugDoseCombination;
import de.gartalor.scie.classifiers.data.impl.InjuryRelation;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeCore;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeDurationCombination;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeInjuryDeviceCombination;
import de.gartalor.scie.classifiers.data.impl.InjuryTypeInjuryHeightCombination;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodCore;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodPValueCombination;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodSignificanceCombination;
import de.gartalor.scie.classifiers.data.impl.InvestigationMethodTrendCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismAgeCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismCore;
import de.gartalor.scie.classifiers.data.impl.OrganismGenderCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismNumberCombination;
import de.gartalor.scie.classifiers.data.impl.OrganismWeightCombination;
import de.gartalor.scie.classifiers.data.impl.ResultRelation;
import de.gartalor.scie.classifiers.data.impl.TreatmentRelation;
import de.gartalor.scie.typesystem.Typesystem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.jcas.JCas;

public class Training {

    /**
     * Reads every input pair, then trains each configuration whose name fully matches
     * classifierSpec. Because Matcher.matches requires the whole name to match, "Animal.*" selects
     * all five Animal configurations, while "Animal" selects none and triggers the help listing.
     */
    public static void train(File[] relFiles, String classifierSpec, File outputFolder, boolean force) {

        // read in all data
        ArrayList<XCASRelationTuple> input = new ArrayList<>();
        // A file that fails to parse is reported and skipped, so input can hold fewer entries than
        // relFiles; training still runs on the rest.
        for (File relFile : relFiles) {
            System.out.println("Processing " + relFile.getAbsolutePath());

            try {
                // Only the ".rel" extension at the end of the path is swapped.
                File XCASFile = new File(relFile.getAbsolutePath().replaceAll("\\.rel$", ".xml"));
                // A missing or non-regular XML file raises FileNotFoundException, which is an
                // IOException and is handled by the catch below like a parse error.
                if (!XCASFile.exists() || !XCASFile.isFile()) {
                    throw new FileNotFoundException("No fitting XCAS file was found!");
                }

                // Raw relations are read before the XCAS is parsed, so a bad ".rel" file skips the
                // more expensive JCas setup.
                ArrayList<RawRelation> readRawRelations = RawRelation.readRawRelations(relFile);

                // Parse XCASFile into JCas
                JCas jcas = Typesystem.getJCas("SCIETypeSystem");
                // Each input file gets its own JCas, and the tuple keeps it alive for all later
                // training passes in this call.
                CasIOUtil.readXCas(jcas, XCASFile);

                // String.replace removes every ".rel" occurrence in the name, unlike the anchored
                // replaceAll above. The resulting name serves only as a label in the progress
                // output of setUpClassifier.
                input.add(new XCASRelationTuple(jcas, readRawRelations, relFile.getName().replace(".rel", "")));
            } catch (IOException ex) {
                // Any IOException from reading relations, creating the JCas or parsing the XCAS
                // ends up here for the current file only.
                System.err.println("The file could not be processed because of an exception during parsing:");
                ex.printStackTrace(System.err);
            }
        }

        // start training specific classifiers
        Pattern classifierPattern = Pattern.compile(classifierSpec);
        // Stays false only if no configuration name matched, which is the one case where the list
        // of valid names is printed.
        boolean found = false;
        // Configurations are visited in declaration order. Within one core-and-relation group, the
        // slot entries therefore come before the relation entry.
        for (ClassifierTrainingConfiguration config : ClassifierTrainingConfiguration.values()) {

            Matcher matcher = classifierPattern.matcher(config.classifierName);
            if (matcher.matches()) {
                found = true;

                // As in --annotation mode, existing output files are only overwritten with --force.
                if (!force && (new File(outputFolder, config.classifierName + ".model").exists()
                        || new File(outputFolder, config.classifierName + ".features").exists()
                        || new File(outputFolder, config.classifierName + ".eval").exists())) {
                    // One existing output file is enough to skip the whole classifier, so a
                    // partial earlier run also blocks retraining unless force is set.
                    System.out.println("Ignoring classifier " + config.classifierName + " because its output files already exist in "
                            + outputFolder.getAbsolutePath() + "!");
                    continue;
                }

                // prepare the training data reader
                TrainingDataReader reader = null;

                // Here, specify all classifiers and their dependent classifiers (RELATIONS ONLY!)
                switch (config) {

                    // Slot configurations match no case and leave reader null; setUpClassifier
                    // then uses the reader stored in the configuration instead. Relation cases
                    // must build their reader here because it needs the core and slot classifiers
                    // loaded by name.
                    case ANIMAL_RELATION:
                        Classifier animalCore = Annotator.loadClassifier("AnimalCore", SolverType.L1R_LR);
                        Classifier animalAge = Annotator.loadClassifier("AnimalAge", SolverType.L1R_LR);
                        Classifier animalGender = Annotator.loadClassifier("AnimalGender", SolverType.L1R_LR);
                        Classifier animalNumber = Annotator.loadClassifier("AnimalNumber", SolverType.L1R_LR);
                        Classifier animalWeight = Annotator.loadClassifier("AnimalWeight", SolverType.L1R_LR);

                        // The slot classifiers are passed to the relation reader in the order
                        // listed in this array.
                        Classifier[] animalSlotClassifiers = {animalAge, animalGender, animalNumber, animalWeight};
                        reader = new AnimalRelation.TrainingDataReader(animalCore, animalSlotClassifiers);
                        break;

                    // Same pattern as the Animal case: one core classifier plus three slot
                    // classifiers named after the Injury slot configurations.
                    case INJURY_RELATION:
                        Classifier injuryCore = Annotator.loadClassifier("InjuryCore", SolverType.L1R_LR);
                        Classifier injuryDuration = Annotator.loadClassifier("InjuryDuration", SolverType.L1R_LR);
                        Classifier injuryDevice = Annotator.loadClassifier("InjuryDevice", SolverType.L1R_LR);
                        Classifier injuryHeight = Annotator.loadClassifier("InjuryHeight", SolverType.L1R_LR);

                        Classifier[] injurySlotClassifiers = {injuryDuration, injuryDevice, injuryHeight};
                        reader = new InjuryRelation.TrainingDataReader(injuryCore, injurySlotClassifiers);
                        break;

                    // Treatment has only two slot classifiers, delivery and dose.
                    case TREATMENT_RELATION:
                        Classifier treatmentCore = Annotator.loadClassifier("TreatmentCore", SolverType.L1R_LR);
                        Classifier treatmentDelivery = Annotator.loadClassifier("TreatmentDelivery", SolverType.L1R_LR);
                        Classifier treatmentDose = Annotator.loadClassifier("TreatmentDose", SolverType.L1R_LR);

                        Classifier[] treatmentSlotClassifiers = {treatmentDelivery, treatmentDose};
                        reader = new TreatmentRelation.TrainingDataReader(treatmentCore, treatmentSlotClassifiers);
                        break;

                    // The names loaded here match the classifierName values of the RESULT_* slot
                    // configurations.
                    case RESULT_RELATION:
                        Classifier resultCore = Annotator.loadClassifier("ResultCore", SolverType.L1R_LR);
                        Classifier resultPValue = Annotator.loadClassifier("ResultPValue", SolverType.L1R_LR);
                        Classifier resultSignificance = Annotator.loadClassifier("ResultSignificance", SolverType.L1R_LR);
                        Classifier resultTrend = Annotator.loadClassifier("ResultTrend", SolverType.L1R_LR);

                        Classifier[] resultSlotClassifiers = {resultPValue, resultSignificance, resultTrend};
                        reader = new ResultRelation.TrainingDataReader(resultCore, resultSlotClassifiers);
                        break;

                }

                // train and store classifier
                System.out.println("Training " + config.classifierName);
                try {
                    // Only IOException is handled here. An UnsupportedOperationException from
                    // setUpClassifier passes through and ends the loop over configurations.
                    setUpClassifier(reader, input, config, outputFolder);
                } catch (IOException ex) {
                    System.err.println("Classifier could not be trained because of exception:");
                    ex.printStackTrace(System.err);
                }
            }
        }

        // The header goes to System.err but the names go to System.out, so the two may appear
        // interleaved or on separate streams.
        if (!found) {
            System.err.println("The classifier(s) "
                    + classifierSpec + " was not in the list! Please select one from these:");
            for (ClassifierTrainingConfiguration config : ClassifierTrainingConfiguration.values()) {
                System.out.println(config.classifierName);
            }
        }
    }

    /**
     * Ranks slot classifiers by test results as 10 × recall + 3 × ROC area + accuracy, weighting
     * recall most. For example, recall 0.8, area 0.9 and accuracy 0.85 give 8 + 2.7 + 0.85 =
     * 11.55. A higher score compares as greater.
     */
    private static final Comparator<ClassifierEvaluation> slotOptimality = new Comparator<ClassifierEvaluation>() {
        @Override
        public int compare(ClassifierEvaluation o1, ClassifierEvaluation o2) {
            return Double.compare(getScore(o1), getScore(o2));
        }

        private double getScore(ClassifierEvaluation eval) {
            return eval.getTestEvaluation().getRecall() * 10 + eval.getTestEvaluation().getArea_under_roc() * 3 + eval.getTestEvaluation().getAccuracy();
        }

    };
    
    /**
     * Ranks relation classifiers as 3 × test F1 + 5 × test ROC area + training accuracy. For
     * example, F1 0.7, area 0.8 and training accuracy 0.9 give 2.1 + 4.0 + 0.9 = 7.0. Unlike
     * slotOptimality, the last term comes from the training evaluation.
     */
    private static final Comparator<ClassifierEvaluation> relationOptimality = new Comparator<ClassifierEvaluation>() {
        @Override
        public int compare(ClassifierEvaluation o1, ClassifierEvaluation o2) {
            return Double.compare(getScore(o1), getScore(o2));
        }

        private double getScore(ClassifierEvaluation eval) {
            return eval.getTestEvaluation().getF1() * 3 + eval.getTestEvaluation().getArea_under_roc() * 5 + eval.getTrainEvaluation().getAccuracy();
        }

    };

    /**
     * Every configuration shown uses L1R_LR, no C sweep, 5 folds, 3 repeats, eps 0.01 and verbose
     * off. They differ in reader, ranking comparator, C and name. classifierName is the regex
     * target, the output file base name and, for slot entries, the name the relation cases load.
     */
    private static enum ClassifierTrainingConfiguration {

        // Slot classifiers
        ANIMAL_CORE(
                new OrganismCore.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.003,
                0.01,
                false,
                "AnimalCore"),
        ANIMAL_AGE(
                new OrganismAgeCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.05,
                0.01,
                false,
                "AnimalAge"),
        ANIMAL_GENDER(
                new OrganismGenderCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.05,
                0.01,
                false,
                "AnimalGender"),
        ANIMAL_NUMBER(
                new OrganismNumberCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.05,
                0.01,
                false,
                "AnimalNumber"),
        ANIMAL_WEIGHT(
                new OrganismWeightCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.05,
                0.01,
                false,
                "AnimalWeight"),
        /**
         * The null reader marks a relation configuration; train builds its reader from loaded
         * classifiers before calling setUpClassifier.
         */
        ANIMAL_RELATION(
                null,
                SolverType.L1R_LR,
                false,
                5,
                3,
                relationOptimality,
                0.6,
                0.01,
                false,
                "AnimalRelation"),
        
        INJURY_CORE(
                new InjuryTypeCore.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.1,
                0.01,
                false,
                "InjuryCore"),
        INJURY_DURATION(
                new InjuryTypeDurationCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.5,
                0.01,
                false,
                "InjuryDuration"),
        INJURY_DEVICE(
                new InjuryTypeInjuryDeviceCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.6,
                0.01,
                false,
                "InjuryDevice"),
        INJURY_HEIGHT(
                new InjuryTypeInjuryHeightCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.1,
                0.01,
                false,
                "InjuryHeight"),
        /**
         * Like ANIMAL_RELATION, this needs the reader built in the INJURY_RELATION case of train.
         */
        INJURY_RELATION(
                null,
                SolverType.L1R_LR,
                false,
                5,
                3,
                relationOptimality,
                0.6,
                0.01,
                false,
                "InjuryRelation"),
        
        TREATMENT_CORE(
                new DrugCore.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.2,
                0.01,
                false,
                "TreatmentCore"),
        TREATMENT_DELIVERY(
                new DrugDeliveryCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.4,
                0.01,
                false,
                "TreatmentDelivery"),
        TREATMENT_DOSE(
                new DrugDoseCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.4,
                0.01,
                false,
                "TreatmentDose"),
        /**
         * Uses the highest fixed C of the relation configurations, 0.8.
         */
        TREATMENT_RELATION(
                null,
                SolverType.L1R_LR,
                false,
                5,
                3,
                relationOptimality,
                0.8,
                0.01,
                false,
                "TreatmentRelation"),
        
        RESULT_CORE(
                new InvestigationMethodCore.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.9,
                0.01,
                false,
                "ResultCore"),
        RESULT_P_VALUE(
                new InvestigationMethodPValueCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.8,
                0.01,
                false,
                "ResultPValue"),
        RESULT_SIGNFICANCE(
                new InvestigationMethodSignificanceCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.6,
                0.01,
                false,
                "ResultSignificance"),
        RESULT_TREND(
                new InvestigationMethodTrendCombination.TrainingDataReader(),
                SolverType.L1R_LR,
                false,
                5,
                3,
                slotOptimality,
                0.6,
                0.01,
                false,
                "ResultTrend"),
        /**
         * Last constant, so with a pattern matching everything it is the last classifier trained.
         */
        RESULT_RELATION(
                null,
                SolverType.L1R_LR,
                false,
                5,
                3,
                relationOptimality,
                0.6,
                0.01,
                false,
                "ResultRelation");

        /**
         * When non-null, takes precedence over any reader passed to setUpClassifier.
         */
        public final TrainingDataReader reader;
        public final SolverType type;
        /**
         * When true, C is ignored and the value chosen by CSweep is used instead.
         */
        public final boolean cSweep;
        public final int folds;
        public final int repeats;
        /**
         * Passed to TrainingUtils to compare evaluations during cross-validation.
         */
        public final Comparator<ClassifierEvaluation> optimality;
        /**
         * Set on the classifier before cross-validation only when cSweep is false.
         */
        public final double C;
        public final double eps;
        public final boolean verbose;
        public final String classifierName;

        private ClassifierTrainingConfiguration(TrainingDataReader reader, SolverType type, boolean cSweep, int folds,
                int repeats, Comparator<ClassifierEvaluation> optimality, double C, double eps, boolean verbose, String classifierName) {
            this.reader = reader;
            this.type = type;
            this.cSweep = cSweep;
            this.folds = folds;
            this.repeats = repeats;
            this.optimality = optimality;
            this.C = C;
            this.eps = eps;
            this.verbose = verbose;
            this.classifierName = classifierName;
        }

    }

    /**
     * Bundles one parsed document with its raw relations and a label for progress output. Each
     * reader receives the same JCas and relation list on every training pass in a call to train.
     */
    private static class XCASRelationTuple {

        public final JCas jcas;
        public final ArrayList<RawRelation> rawRelations;
        public final String filename;

        public XCASRelationTuple(JCas jcas, ArrayList<RawRelation> rawRelations, String filename) {
            this.jcas = jcas;
            this.rawRelations = rawRelations;
            this.filename = filename;
        }

    }

    /**
     * Supplies C values to a TrainingUtils parameter sweep and remembers the C of the evaluation
     * reported as optimal.
     */
    private static class CSweep implements TrainingUtils.ParameterSweep<LibLinearClassifier> {

        /**
         * Candidate C values, tried in ascending order starting at index 0.
         */
        private final static double[] values = {0.001, 0.005, 0.01, 0.05, 0.1, 0.3, 0.5, 0.7, 1.0};
        private int step = 0;
        /**
         * Remains 0.001 if noteOptimal is never called.
         */
        private double optimalC = values[0];

        public CSweep() {

        }

        /**
         * Does nothing; C is changed only in setNextParameter.
         */
        @Override
        public void initializeParameter(LibLinearClassifier classifier) {

        }

        @Override
        public void setNextParameter(LibLinearClassifier classifier) {
            classifier.setC(values[step]);
            step++;
        }

        @Override
        public boolean hasNextParameter(LibLinearClassifier classifier) {
            // After eight calls to setNextParameter, which set C from 0.001 up to 0.7, step is 8
            // and this returns false.
            return step < values.length - 1;
        }

        @Override
        public void noteOptimal(LibLinearClassifier classifier) {
            // Reads the C currently set on the classifier, so it must be called while the best
            // candidate is still applied.
            optimalC = classifier.getC();
        }

        public double getOptimalC() {
            return optimalC;
        }

    }

    /**
     * Builds the data set from every input tuple, trains a LibLinearClassifier with the configured
     * evaluation scheme, and writes its files. It returns without writing anything if
     * cross-validation throws UnsupportedOperationException.
     */
    private static Classifier setUpClassifier(
            TrainingDataReader reader,
            ArrayList<XCASRelationTuple> input,
            ClassifierTrainingConfiguration config,
            File outputFolder) throws IOException {

        // For slot configurations the stored reader replaces the null passed in. For relation
        // configurations config.reader is null, so the reader built in train is kept.
        if (config.reader != null) {
            reader = config.reader;
        }

        // read in all data points
        if (reader == null) {
            // Reached only when neither the configuration nor the caller supplied a reader.
            throw new UnsupportedOperationException("No TrainingDataReader was given!");
        }
        System.out.println("Start creating training data");
        ArrayList<LabeledDataPoint> trainingData = new ArrayList<>();
        for (XCASRelationTuple tuple : input) {
            // Per-file progress is printed only for relation readers.
            if (reader instanceof RelationDataPoint.RelationTrainingDataReader) {
                System.out.println("Processing " + tuple.filename);
            }
            // Each call appends into the same list, so data points from all files accumulate in
            // input order.
            reader.readTrainingData(tuple.jcas, tuple.rawRelations, trainingData);
        }

        // train classifier
        int N = trainingData.size();
        System.out.println("Training " + config.classifierName + " using " + N + " data points (" + config.folds + "-fold cross validation).");
        // Balancing changes trainingData in place. N keeps the size before balancing, so the check
        // below detects only growth.
        TrainingUtils.balanceDataSet(trainingData);
        if (N < trainingData.size()) {
            System.out.println("Balancing was necessary: Now using " + trainingData.size() + " data points.");
        }
        // The solver type comes from the configuration; C is set separately on each path below.
        LibLinearClassifier out = new LibLinearClassifier(config.type);

        ClassifierEvaluation eval;
        try {
            if (config.cSweep) {
                CSweep cSweep = new CSweep();
                // The sweep changes C on out while it runs, so out's C afterwards is not
                // necessarily the optimum; the next line restores it.
                eval = TrainingUtils.crossValidationSweep(
                        trainingData,
                        out,
                        config.folds,
                        config.repeats,
                        cSweep,
                        config.optimality,
                        config.verbose);
                // Applies the best C found by the sweep before the model is written.
                out.setC(cSweep.getOptimalC());
                System.out.println("Optimum C value found at " + out.getC());
            } else {
                // C must be set before crossValidation, which trains with whatever C the
                // classifier holds.
                out.setC(config.C);
                eval = TrainingUtils.crossValidation(
                        trainingData,
                        out,
                        config.folds,
                        config.repeats,
                        config.optimality,
                        config.verbose);
            }
        } catch (UnsupportedOperationException ex) {
            // The classifier is returned without any output files, so a later run without force
            // does not skip it. train ignores the returned value.
            System.err.println("Warning: " + ex.getMessage());
            return out;
        }

        // store classifier and evaluation
        File modelFile = new File(outputFolder, config.classifierName + ".model");
        System.out.println("Storing model in " + modelFile.getAbsolutePath());
        File featureFile = new File(outputFolder, config.classifierName + ".features");
        System.out.println("Storing features in " + featureFile.getAbsolutePath());
        // The model and feature files are written together by one call. Both writers are closed
        // when it returns or fails.
        try (BufferedWriter modelOut = new BufferedWriter(new FileWriter(modelFile));
                BufferedWriter featuresOut = new BufferedWriter(new FileWriter(featureFile))) {
            // Model and feature files are produced by one call; an IOException here propagates to
            // train and the ".eval" file is not written.
            out.writeParamters(modelOut, featuresOut);
        }

        File evalFile = new File(outputFolder, config.classifierName + ".eval");
        System.out.println("Storing evaluation in " + evalFile.getAbsolutePath());
        // The evaluation from cross-validation or the sweep is stored last, after the model and
        // features.
        try (BufferedWriter evalOut = new BufferedWriter(new FileWriter(evalFile))) {
            eval.store(evalOut);
        }
        // train discards this return value; the written files are the only lasting result.
        return out;
    }

}
