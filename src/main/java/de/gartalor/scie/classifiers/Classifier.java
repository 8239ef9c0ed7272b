package de.gartalor.scie.classifiers;

import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.DataPoint;
import de.gartalor.scie.classifiers.data.FeatureDictionary;
import de.gartalor.scie.classifiers.data.LabeledDataPoint;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

/**
 * A binary classifier that can be trained on labeled data points, classify
 * unlabeled ones and store or load its trained state.
 */
public interface Classifier {

    /**
     * Trains the classifier, replacing whatever was trained or loaded before.
     *
     * @param trainingData the labeled data points to train on
     */
    public void train(ArrayList<LabeledDataPoint> trainingData);

    /**
     * Classifies a data point using the trained or loaded model.
     *
     * @param data the data point to classify
     * @return the assigned label and the confidence that the label is true
     */
    public ClassificationResult classify(DataPoint data);

    /**
     * Writes the trained model. Model and features belong together and must be
     * read back as a pair by readParameters.
     *
     * @param parameterOut the writer receiving the model parameters
     * @param featuresOut the writer receiving the feature dictionary
     * @throws IOException if writing fails
     */
    public void writeParamters(Writer parameterOut, Writer featuresOut) throws IOException;

    /**
     * Replaces the current model by one written with writeParamters.
     *
     * @param parameterIn the reader providing the model parameters
     * @param featuresIn the reader providing the feature dictionary
     * @throws IOException if reading fails
     */
    public void readParameters(Reader parameterIn, Reader featuresIn) throws IOException;

    /**
     * Gets the dictionary mapping feature names to the indices the model uses.
     *
     * @return the feature dictionary of the current model
     */
    public FeatureDictionary getFeatureDictionary();
}
