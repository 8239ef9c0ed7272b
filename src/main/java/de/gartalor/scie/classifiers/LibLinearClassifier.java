/*
 * Trains and applies a binary liblinear model on feature maps built through a FeatureDictionary.
 * train builds a fresh dictionary while turning every labeled point into an index-ordered feature
 * array, fits the model, then drops dictionary entries whose learned weight is zero. classify
 * reuses that dictionary to encode a point, takes both the predicted label and the class
 * probabilities, and keeps the reported confidence consistent with the label. The model and
 * dictionary are saved and loaded as a pair, and classify needs both to be set first.
 */
package de.gartalor.scie.classifiers;

import de.bwaldvogel.liblinear.Feature;
import de.bwaldvogel.liblinear.FeatureNode;
import de.bwaldvogel.liblinear.Linear;
import de.bwaldvogel.liblinear.Model;
import de.bwaldvogel.liblinear.Parameter;
import de.bwaldvogel.liblinear.Problem;
import de.bwaldvogel.liblinear.SolverType;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.DataPoint;
import de.gartalor.scie.classifiers.data.FeatureDictionary;
import de.gartalor.scie.classifiers.data.FeatureMap;
import de.gartalor.scie.classifiers.data.LabeledDataPoint;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;

public class LibLinearClassifier implements Classifier {

    private final SolverType solverType;
    private double C;
    private double epsilon;
    /**
     * Stays null until train or readParameters runs, so classify and writeParamters fail before
     * either.
     */
    private Model trainedModel;
    /**
     * Replaced by every train and readParameters call; weight i of the model belongs to dictionary
     * index i + 1.
     */
    private FeatureDictionary featureDictionary;
    /**
     * Only suppresses the warning in classify; the confidence is flipped either way.
     */
    private boolean silentCorrect;

    public LibLinearClassifier(SolverType solverType) {
        C = 1.0;
        epsilon = 0.01;
        silentCorrect = true;
        this.solverType = solverType;
    }

    //#########
    //# GETTERS + SETTERS
    public void setC(double C) {
        this.C = C;
    }

    public void setEpsilon(double epsilon) {
        this.epsilon = epsilon;
    }

    public double getC() {
        return C;
    }

    public double getEpsilon() {
        return epsilon;
    }

    public Model getTrainedModel() {
        return trainedModel;
    }

    @Override
    public FeatureDictionary getFeatureDictionary() {
        return featureDictionary;
    }

    public boolean isSilentCorrect() {
        return silentCorrect;
    }

    public void setSilentCorrect(boolean silentCorrect) {
        this.silentCorrect = silentCorrect;
    }

    //#########
    //# TRAINING + CLASSIFICATION
    @Override
    public void train(ArrayList<LabeledDataPoint> trainingData) {
        //Create feature representations
        featureDictionary = new FeatureDictionary();
        ArrayList<Feature[]> featureReps = new ArrayList<>();
        ArrayList<Boolean> targets = new ArrayList<>();
        for (LabeledDataPoint p : trainingData) {
            //extract feature representation
            featureReps.add(transformToLibLinearFeatures(p.getData().getFeatureRepresentation(featureDictionary, true)));
            targets.add(p.getLabel());
        }
        //Create trainingset representation
        Problem problem = new Problem();
        problem.l = trainingData.size(); //# of examples
        // Read after the loop, so it counts the features collected from every training point.
        problem.n = featureDictionary.getNumberOfFeatures(); //# of features
        problem.x = new Feature[problem.l][]; //feature data
        problem.y = new double[problem.l]; //labels
        for (int p = 0; p < problem.l; p++) {
            if (targets.get(p)) {
                // Labels are encoded as 1 and 0, which is why classify reads a prediction above 0
                // as true.
                problem.y[p] = 1;
            } else {
                problem.y[p] = 0;
            }
            problem.x[p] = featureReps.get(p);
        }

        Parameter parameter = new Parameter(solverType, C, epsilon);
        //TRAIN and store the model
        trainedModel = Linear.train(problem, parameter);
        //Now we can prune all features, whose weights are 0
        double[] featureWeights = trainedModel.getFeatureWeights();
        // Liblinear feature indices start at 1, hence i + 1. Pruning runs after training, so the
        // model still holds weights for the removed features.
        for (int i = 0; i < problem.n; i++) {
            if (featureWeights[i] == 0) {
                featureDictionary.removeFeature(i + 1);
            }
        }
    }

    private static Feature[] transformToLibLinearFeatures(FeatureMap features) {
        SortedMap<Integer, Double> featureValues = features.getFeatures();
        // The SortedMap yields ascending indices, the order liblinear expects for feature nodes.
        Feature[] out = new Feature[featureValues.size()];
        int f = 0;
        for (Map.Entry<Integer, Double> featureValue : featureValues.entrySet()) {
            out[f] = new FeatureNode(featureValue.getKey(), featureValue.getValue());
            f++;
        }
        return out;
    }

    @Override
    public ClassificationResult classify(DataPoint data) {
        //CLASSIFY
        //extract feature representation
        Feature[] features = transformToLibLinearFeatures(data.getFeatureRepresentation(featureDictionary, false));
        //predict & retrieve & return values
        double[] confidences = new double[2];
        // Index 1 of confidences follows the model's own label order, which need not be label 1,
        // hence the check below.
        Linear.predictProbability(trainedModel, features, confidences);
        boolean label = Linear.predict(trainedModel, features) > 0;
        //check whether the return value is actually sane...
        double confidence = confidences[1];
        // If the probability and the label disagree, the probability is mirrored: confidence 0.3
        // with label true becomes 0.7.
        if (confidence > 0.5 != label) {
            if (!silentCorrect) {
                System.err.println(
                        "Warning! Liblinear seems to not behave in a sane way: "
                        + "Confidence=" + confidence + " but label=" + label
                        + "\nSwapped the confidence (1-conf) to counteract that effect.");
            }
            confidence = 1 - confidence;
        }

        return new ClassificationResult(data, label, confidence);
    }

    @Override
    public void writeParamters(Writer parameterOut, Writer featuresOut) throws IOException {
        // The model and the dictionary go to separate writers, and readParameters expects them
        // back in the same pairing.
        trainedModel.save(parameterOut);
        featureDictionary.store(featuresOut);
    }

    @Override
    public void readParameters(Reader parameterIn, Reader featuresIn) throws IOException {
        trainedModel = Model.load(parameterIn);
        featureDictionary = new FeatureDictionary();
        featureDictionary.load(featuresIn);
    }
}
