package de.gartalor.scie.classifiers;

import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.LabeledDataPoint;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Evaluation of a trained classifier on its training data and on its test
 * data. Both data sets are classified in the constructor, so the evaluation
 * stays valid when the classifier is retrained or replaced afterwards.
 *
 */
public class ClassifierEvaluation {

    private final Evaluation trainEvaluation;
    private final Evaluation testEvaluation;

    /**
     * Evaluates an already trained classifier without printing the results.
     *
     * @param classifier the trained classifier, it is not trained here
     * @param trainingData the data the classifier was trained on
     * @param testData the data held out from training
     */
    public ClassifierEvaluation(Classifier classifier, ArrayList<LabeledDataPoint> trainingData,
            ArrayList<LabeledDataPoint> testData) {
        this(classifier, trainingData, testData, false);
    }

    /**
     * Evaluates an already trained classifier on both data sets.
     *
     * @param classifier the trained classifier, it is not trained here
     * @param trainingData the data the classifier was trained on
     * @param testData the data held out from training
     * @param verbose whether to print the results to standard output
     */
    public ClassifierEvaluation(Classifier classifier, ArrayList<LabeledDataPoint> trainingData,
            ArrayList<LabeledDataPoint> testData, boolean verbose) {
        trainEvaluation = new Evaluation(classifier, trainingData);
        testEvaluation = new Evaluation(classifier, testData);
        if (verbose) {
            System.out.print(report());
        }
    }

    /**
     * Gets the evaluation on the training data.
     *
     * @return the evaluation on the training data
     */
    public Evaluation getTrainEvaluation() {
        return trainEvaluation;
    }

    /**
     * Gets the evaluation on the test data.
     *
     * @return the evaluation on the test data
     */
    public Evaluation getTestEvaluation() {
        return testEvaluation;
    }

    /**
     * Writes both evaluations as readable text. The writer is not closed.
     *
     * @param out the writer to use
     * @throws IOException may occur during any I/O operation
     */
    public void store(Writer out) throws IOException {
        out.write(report());
    }

    private String report() {
        return "Evaluation on training data\n" + trainEvaluation.report()
                + "\nEvaluation on test data\n" + testEvaluation.report();
    }

    /**
     * Confusion counts and measures of a classifier on one data set. A measure
     * whose denominator is 0 (e.g. recall without positives, or the area under
     * the ROC curve when one label is missing) is 0 rather than NaN, so
     * comparisons of evaluations stay meaningful.
     */
    public static class Evaluation {

        private final int truePositives;
        private final int falsePositives;
        private final int trueNegatives;
        private final int falseNegatives;
        private final double accuracy;
        private final double precision;
        private final double recall;
        private final double f1;
        private final double area_under_roc;

        private Evaluation(Classifier classifier, ArrayList<LabeledDataPoint> data) {
            int tp = 0;
            int fp = 0;
            int tn = 0;
            int fn = 0;
            // The confidence is the probability of the label true, so it serves as the score
            // that ranks the data points for the ROC curve.
            ScoredLabel[] scored = new ScoredLabel[data.size()];
            for (int i = 0; i < scored.length; i++) {
                LabeledDataPoint p = data.get(i);
                ClassificationResult result = classifier.classify(p.getData());
                scored[i] = new ScoredLabel(result.getConfidence(), p.getLabel());
                if (p.getLabel()) {
                    if (result.getLabel()) {
                        tp++;
                    } else {
                        fn++;
                    }
                } else {
                    if (result.getLabel()) {
                        fp++;
                    } else {
                        tn++;
                    }
                }
            }
            truePositives = tp;
            falsePositives = fp;
            trueNegatives = tn;
            falseNegatives = fn;
            accuracy = ratio(tp + tn, scored.length);
            precision = ratio(tp, tp + fp);
            recall = ratio(tp, tp + fn);
            f1 = precision + recall > 0 ? 2 * precision * recall / (precision + recall) : 0;
            area_under_roc = areaUnderRoc(scored, tp + fn, tn + fp);
        }

        private static double ratio(double numerator, double denominator) {
            return denominator > 0 ? numerator / denominator : 0;
        }

        /**
         * The area under the ROC curve is the probability that a random
         * positive scores higher than a random negative, ties counting half.
         * It is computed from the rank sum of the positives, where tied scores
         * share their average rank.
         */
        private static double areaUnderRoc(ScoredLabel[] scored, int positives, int negatives) {
            if (positives == 0 || negatives == 0) {
                return 0;
            }
            Arrays.sort(scored);
            double positiveRankSum = 0;
            int i = 0;
            while (i < scored.length) {
                int j = i;
                while (j < scored.length && scored[j].compareTo(scored[i]) == 0) {
                    j++;
                }
                // Ranks i + 1 to j share their average.
                double rank = (i + 1 + j) / 2.0;
                for (int k = i; k < j; k++) {
                    if (scored[k].label) {
                        positiveRankSum += rank;
                    }
                }
                i = j;
            }
            return (positiveRankSum - positives * (positives + 1) / 2.0)
                    / ((double) positives * negatives);
        }

        public double getAccuracy() {
            return accuracy;
        }

        public double getRecall() {
            return recall;
        }

        public double getF1() {
            return f1;
        }

        public double getArea_under_roc() {
            return area_under_roc;
        }

        private String report() {
            return "Data points: "
                    + (truePositives + falsePositives + trueNegatives + falseNegatives) + " ("
                    + (truePositives + falseNegatives) + " positive, "
                    + (trueNegatives + falsePositives) + " negative)\n"
                    + "True positives: " + truePositives + "\n"
                    + "False positives: " + falsePositives + "\n"
                    + "True negatives: " + trueNegatives + "\n"
                    + "False negatives: " + falseNegatives + "\n"
                    + "Accuracy: " + format(accuracy) + "\n"
                    + "Precision: " + format(precision) + "\n"
                    + "Recall: " + format(recall) + "\n"
                    + "F1: " + format(f1) + "\n"
                    + "Area under ROC: " + format(area_under_roc) + "\n";
        }

        private static String format(double value) {
            return String.format(Locale.ROOT, "%.4f", value);
        }
    }

    /**
     * A true label and the classifier's score for it, ordered by ascending
     * score.
     */
    private static class ScoredLabel implements Comparable<ScoredLabel> {

        private final double score;
        private final boolean label;

        ScoredLabel(double score, boolean label) {
            this.score = score;
            this.label = label;
        }

        @Override
        public int compareTo(ScoredLabel o) {
            return Double.compare(score, o.score);
        }
    }
}
