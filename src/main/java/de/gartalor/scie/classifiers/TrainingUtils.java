package de.gartalor.scie.classifiers;

import de.gartalor.scie.classifiers.data.LabeledDataPoint;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Methods for training and evaluating classifiers. Utilities for parameter
 * estimation and data set balancing as well.
 *
 */
public class TrainingUtils {

    /**
     * Balances a dataset by randomly duplicating instances of the
     * under-represented label.
     *
     * @param data the dataset to balance
     */
    public static void balanceDataSet(ArrayList<LabeledDataPoint> data) {
        // Lists are balanced in place. Differences of 0 or 1 are left as they are.
        int positives = 0;
        for (LabeledDataPoint p : data) {
            if (p.getLabel()) {
                positives++;
            }
        }
        int negatives = data.size() - positives;

        if (positives > 0 && negatives > 0) {
            //now that we know how many are positive and negative, we can 
            //see what we should balance, whether anything or no at all
            boolean balance = false;
            boolean underRepresentedLabel = false;
            int dist = negatives - positives;
            // A positive dist means more negatives, so positives are duplicated. For example, 3
            // positives and 7 negatives give dist = 4, and four random positives are added to
            // reach 7 and 7.
            if (dist > 1) {
                balance = true;
                underRepresentedLabel = true;
            } else if (dist < -1) {
                balance = true;
                dist = -dist;
            }

            if (balance) {
                ArrayList<LabeledDataPoint> underRepresented = new ArrayList<>();
                for (LabeledDataPoint p : data) {
                    if (p.getLabel() == underRepresentedLabel) {
                        underRepresented.add(p);
                    }
                }
                //now we know what to duplicate
                Random rand = new Random();
                for (int p = 0; p < dist; p++) {
                    //pick a random under-represented instance
                    int r = rand.nextInt(underRepresented.size());
                    LabeledDataPoint u = underRepresented.get(r);
                    //insert a copy of it at a random position
                    r = rand.nextInt(data.size() + 1);
                    data.add(r, u);
                }
            }
        } else {
            // When one label is absent there is nothing to duplicate, so the data is left
            // unchanged.
            System.err.println(
                    "Warning! The number of positives or negatives in the "
                    + "training data was 0. Therefore a balancing of the "
                    + "training set was not possible!");
        }
    }

    /**
     * Trains a classifier using a simple training set/test set-split.
     *
     * @param trainingData the complete training data, will be split into test
     * and training data
     * @param classifier the classifier to train
     * @param testRatio the fraction of the data to be used as test data
     * @param times the number of times the classifier should be trained, only
     * the best one for the given criteria will be kept
     * @param comparator a comparator to sort different classifiers in order to
     * determine which one to keep
     * @param verbose whether to produce text output to get an idea of how the
     * classifier performed
     * @return an Evaluation object of the best classifier
     */
    public static ClassifierEvaluation simpleTraining(
            ArrayList<LabeledDataPoint> trainingData, Classifier classifier, double testRatio, int times,
            Comparator<ClassifierEvaluation> comparator, boolean verbose) {

        //split into test and training data - we first sort the array...
        Collections.sort(trainingData, new LabelComp());
        //...then we count how many test data should be there
        int testNum = (int) Math.round(trainingData.size() * testRatio);
        //...and then we remove stuff
        ArrayList<LabeledDataPoint> testData = new ArrayList<>();
        Random rand = new Random();
        int posIdx = 0;
        // Positives come first after sorting, so posIdx ends as the number of positives and drops
        // with each positive drawn below. The loop stops at a negative example or the list's end.
        while (posIdx < trainingData.size() && trainingData.get(posIdx).getLabel()) {
            posIdx++;
        }
        for (int i = 0; i < testNum; i++) {
            int r;
            // A single positive is never drawn into the test set, so training keeps one. Likewise,
            // a single negative is kept by drawing only positives.
            if (posIdx == 1) {
                r = posIdx + rand.nextInt(trainingData.size() - posIdx);
            } else if (trainingData.size() - posIdx == 1) {
                r = rand.nextInt(posIdx);
            } else {
                r = rand.nextInt(trainingData.size());
            }
            LabeledDataPoint p = trainingData.remove(r);
            if (p.getLabel()) {
                posIdx--;
            }
            testData.add(p);
        }

        //now we have train and test data - let's train (and test).
        //NOTE: training multiple times may yield different results, the
        //      best one is kept
        Tuple<String, String> optModel = null;
        ClassifierEvaluation optEval = null;
        // times must be at least 1, otherwise no model is stored for loadModel.
        for (int t = 0; t < times; t++) {
            classifier.train(trainingData);
            ClassifierEvaluation currentEval
                    = new ClassifierEvaluation(classifier, trainingData, testData, verbose);
            //keep the best model so far
            if (optEval == null || comparator.compare(currentEval, optEval) == 1) {
                optEval = currentEval;
                // The model is serialized because the next train() call overwrites the
                // classifier's state.
                optModel = storeModel(classifier);
            }
        }
        //Now load the best classifier and return the evaluation result
        loadModel(classifier, optModel);
        return optEval;
    }

    //##################
    //# Train and Parameter Sweep

    public static interface ParameterSweep<C extends Classifier> {

        /**
         * It must be ensured that, after calling this method, the classifier
         * can be invoked to train() without producing Exceptions.
         *
         * @param classifier
         */
        public void initializeParameter(C classifier);

        /**
         * Called before each run. The sweep runs only while hasNextParameter returns true, and it
         * must yield at least one parameter.
         */
        public void setNextParameter(C classifier);

        public boolean hasNextParameter(C classifier);

        public void noteOptimal(C classifier);
    }

    //Utility
    private static class LabelComp implements Comparator<LabeledDataPoint> {

        /**
         * The result is negated so that true labels sort before false ones.
         */
        @Override
        public int compare(LabeledDataPoint o1, LabeledDataPoint o2) {
            //we sort true before false
            return -Boolean.compare(o1.getLabel(), o2.getLabel());
        }

    }

    /**
     * Trains a classifier using cross validation. The best classifer is kept.
     *
     * @param trainingData training data to be split in #folds folds
     * @param classifier the classifier to train
     * @param folds number of cross folds, should be at least 2 (in which case
     * the data is split in two parts)
     * @param times number of times the classifier is trained per fold
     * @param comparator to compare the best classifers in each run
     * @param verbose whether to produce text output
     * @return the evaluation of the best classifier, which is loaded into the
     * classifier object at the end
     */
    public static ClassifierEvaluation crossValidation(
            ArrayList<LabeledDataPoint> trainingData, Classifier classifier,
            int folds, int times, Comparator<ClassifierEvaluation> comparator,
            boolean verbose) {

        if (trainingData.isEmpty()) {
            throw new UnsupportedOperationException("No training data!");
        }

        //Split data into folds disjunct and random subsets
        //-First count how many positives & negatives we have
        Collections.sort(trainingData, new LabelComp());
        // After sorting, the positives occupy indices 0 to posIdx - 1.
        int posIdx = 0;
        while (posIdx < trainingData.size() && trainingData.get(posIdx).getLabel()) {
            posIdx++;
        }
        // Each fold needs at least one positive and one negative, so the number of folds is capped
        // by both counts.
        if (posIdx < folds) {
            System.err.println(
                    "Warning! Data does not contain enough positive examples! "
                    + "Had to reduce the number of folds to " + posIdx);
            folds = posIdx;
        }
        if (trainingData.size() - posIdx < folds) {
            System.err.println(
                    "Warning! Data does not contain enough negative examples! "
                    + "Had to reduce the number of folds to "
                    + (trainingData.size() - posIdx));
            folds = trainingData.size() - posIdx;
        }
        // With fewer than two folds, training and evaluation both use the full data.
        if (folds <= 1) {
            System.err.println(
                    "Warning! Number of folds is too small for cross validation! "
                    + "Using normal training instead!");
            classifier.train(trainingData);
            return new ClassifierEvaluation(classifier, trainingData, trainingData);
        }
        ArrayList<ArrayList<LabeledDataPoint>> partitions = new ArrayList<>();
        Random rand = new Random();
        // For example, 23 points in 4 folds give foldSize 5. Three folds take 5 points each and
        // the last fold keeps the remaining 8.
        int foldSize = trainingData.size() / folds;
        for (int f = 0; f < folds - 1; f++) {
            ArrayList<LabeledDataPoint> partition = new ArrayList<>();

            //Adding one positive
            partition.add(trainingData.remove(rand.nextInt(posIdx)));
            posIdx--;
            //Adding one negative
            partition.add(trainingData.remove(posIdx + rand.nextInt(trainingData.size() - posIdx)));
            //Adding the rest
            for (int i = 0; i < foldSize - 2; i++) {
                int r;
                // When the remaining positives are fewer than the folds still to fill, this one
                // included (folds - f), only negatives are drawn, so later folds still get a
                // positive. The same holds the other way for negatives.
                if (posIdx < folds - f) {
                    r = posIdx + rand.nextInt(trainingData.size() - posIdx);
                } else if (trainingData.size() - posIdx < folds - f) {
                    r = rand.nextInt(posIdx);
                } else {
                    r = rand.nextInt(trainingData.size());
                }
                LabeledDataPoint p = trainingData.remove(r);
                if (p.getLabel()) {
                    posIdx--;
                }
                partition.add(p);
            }
            partitions.add(partition);
        }
        //whatever remains after removal can go into the last fold
        partitions.add(trainingData);

        //now we have the data. let's train!
        Tuple<String, String> optModel = null;
        ClassifierEvaluation optEval = null;
        // Each fold is tested against a model trained on all the other folds. The best model
        // across all folds and reruns is the one kept.
        for (int f = 0; f < folds; f++) {
            //NOTE: for the first fold, the test data will be partitions[0]
            ArrayList<LabeledDataPoint> crossValTraining = new ArrayList<>();
            for (int g = 0; g < folds; g++) {
                if (f != g) {
                    crossValTraining.addAll(partitions.get(g));
                }
            }

            for (int t = 0; t < times; t++) {
                classifier.train(crossValTraining);
                ClassifierEvaluation currentEval
                        = new ClassifierEvaluation(
                                classifier, crossValTraining, partitions.get(f), verbose);
                if (optEval == null || comparator.compare(currentEval, optEval) == 1) {
                    optEval = currentEval;
                    optModel = storeModel(classifier);
                }
            }
        }
        loadModel(classifier, optModel);
        return optEval;
    }

    /**
     * Parameter sweep using a simple training set/test set split and the best
     * classifier (out of times reruns) for a parameter set is determined.
     *
     * @param <C> the classifier type
     * @param trainingData the complete training data, will be split into test
     * and training data
     * @param classifier the classifier to train
     * @param testRatio the fraction of the data to be used as test data
     * @param sweep the parameter sweep object
     * @param times the number of times the classifier should be trained, only
     * the best one for the given criteria will be kept
     * @param comparator a comparator to sort different classifiers in order to
     * determine which one to keep
     * @param verbose whether to produce text output to get an idea of how the
     * classifier performed
     * @return the evaluation of the best classifier
     */
    public static <C extends Classifier> ClassifierEvaluation simpleParameterSweep(
            ArrayList<LabeledDataPoint> trainingData, C classifier, double testRatio,
            ParameterSweep<C> sweep, int times,
            Comparator<ClassifierEvaluation> comparator, boolean verbose) {
        Tuple<String, String> optModel = null;
        ClassifierEvaluation optEval = null;

        // make sure we can run once
        sweep.initializeParameter(classifier);
        while (sweep.hasNextParameter(classifier)) {
            sweep.setNextParameter(classifier);
            // A clone is passed because simpleTraining sorts the list and removes test points from
            // it.
            ClassifierEvaluation currentEval = simpleTraining(
                    (ArrayList<LabeledDataPoint>) trainingData.clone(), classifier,
                    testRatio, times, comparator, verbose);
            if (optEval == null || comparator.compare(currentEval, optEval) == 1) {
                optEval = currentEval;
                optModel = storeModel(classifier);
                // noteOptimal is called only when this parameter setting beats every previous one.
                sweep.noteOptimal(classifier);
            }
        }
        loadModel(classifier, optModel);
        return optEval;
    }

    /**
     * Parameter sweep using a simple cross validation (i.e. test fold against
     * training folds) and the best classifier (out of times reruns) for a
     * parameter set is determined.
     *
     * @param <C> classifier type
     * @param trainingData training data to be split in #folds folds
     * @param classifier the classifier to train
     * @param folds number of cross folds, should be at least 2 (in which case
     * the data is split in two parts)
     * @param times number of times the classifier is trained per fold
     * @param sweep the parameter sweep object
     * @param comparator to compare the best classifers in each run
     * @param verbose whether to produce text output
     * @return an Evaluation object of the best classifier
     */
    public static <C extends Classifier> ClassifierEvaluation crossValidationSweep(
            ArrayList<LabeledDataPoint> trainingData, C classifier, int folds,
            int times, ParameterSweep<C> sweep,
            Comparator<ClassifierEvaluation> comparator, boolean verbose) {
        Tuple<String, String> optModel = null;
        ClassifierEvaluation optEval = null;

        sweep.initializeParameter(classifier);
        while (sweep.hasNextParameter(classifier)) {
            sweep.setNextParameter(classifier);
            // A clone is passed because crossValidation sorts the list and consumes it.
            ClassifierEvaluation currentEval = crossValidation(
                    (ArrayList<LabeledDataPoint>) trainingData.clone(), classifier,
                    folds, times, comparator, verbose);
            if (optEval == null || comparator.compare(currentEval, optEval) == 1) {
                optEval = currentEval;
                optModel = storeModel(classifier);
                sweep.noteOptimal(classifier);
            }
        }
        loadModel(classifier, optModel);
        return optEval;
    }

    //#######################
    //# Util for storing and loading
    private static Tuple<String, String> storeModel(Classifier classifier) {
        // IO failures are rethrown unchecked, so callers need no throws clause.
        try {
            Tuple<String, String> out = new Tuple<>();
            StringWriter parameterOut = new StringWriter();
            StringWriter featuresOut = new StringWriter();
            classifier.writeParamters(parameterOut, featuresOut);
            parameterOut.close();
            featuresOut.close();
            out.setFirst(parameterOut.toString());
            out.setSecond(featuresOut.toString());
            return out;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void loadModel(Classifier classifier, Tuple<String, String> data) {
        try {
            StringReader parameterIn = new StringReader(data.getFirst());
            StringReader featuresIn = new StringReader(data.getSecond());
            classifier.readParameters(parameterIn, featuresIn);
            parameterIn.close();
            featuresIn.close();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
