package de.gartalor.scie.classifiers.data;

/**
 * Interface for classes that translate JCas content into data points that can
 * be used in machine learning classifiers.
 */
public interface DataPoint {

    /**
     * Transforms the JCas or whatever contained in the data point into the
     * feature representation.
     *
     * @param dict the dictionary to use or add features to
     * @param addFeaturesToDictionary whether to add dictionary entries during training
     * @return a FeatureMap that can be used as input into machine learning
     * classifiers.
     */
    public FeatureMap getFeatureRepresentation(FeatureDictionary dict, boolean addFeaturesToDictionary);
}
