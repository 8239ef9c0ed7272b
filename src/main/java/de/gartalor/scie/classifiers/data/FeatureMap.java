package de.gartalor.scie.classifiers.data;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A FeatureMap is a class that describes lists of descriptor-value pairs
 * when a feature value is true. Features with descriptions that are not in
 * the dictionary or that have -1 matrix index as per dictionary will be ignored.
 * 
 * When running classifiers that accept String labels (e.g. weka) the features
 * can be read directly by traversing the map from descriptions to values. When
 * running classifiers that act on matrices of indices (e.g. LibSVM) a linear
 * algebra vector will be created as per matrix indices. 
 */
public class FeatureMap {

    /**
     * Keys are dictionary indices, not names, kept in ascending order.
     */
    private final TreeMap<Integer, Double> features;
    private final FeatureDictionary dictionary;

    /**
     * Creates an empty FeatureMap that will refer to the given FeatureDictionary
     * 
     * @param dictionary t dictionary that describes the semantics of the feature
     * names and contains invertible mappings to libSVM matrix indices.
     */
    public FeatureMap(FeatureDictionary dictionary) {
        this.features = new TreeMap<>();
        this.dictionary = dictionary;
    }

    /**
     * Adds a numeric features by description and value. 
     * 
     * If the "addFeaturesToDictionary" is true (which it is usually when adding
     * the features during training but not during test/validation) and 
     * the description is not contained in the dictionary a new entry will be generated.
     * 
     * If the definition is not contained in the dictionary and the parameter
     * "addFeaturesToDictionary" is false the feature value will be ignored.
     * 
     * @param name the feature description
     * @param value the feature value
     * @param addFeaturesToDictionary whether or not to add a new feature description
     */
    public void addNumericFeature(String name, double value, boolean addFeaturesToDictionary) {
        //the dictionary should also be used to transform the features
        if (!dictionary.hasFeature(name) && addFeaturesToDictionary) {
            // Mutates the dictionary shared with every other FeatureMap built on it, so all of
            // them see the new index.
            dictionary.addFeature(name);
        }
        int feature_idx = dictionary.getFeatureIndex(name);
        if (feature_idx != -1) {
            // put replaces any earlier value, so adding the same name twice keeps the last value.
            features.put(feature_idx, value);
        }
    }

    /**
     * Adds a boolean feature by description with the value 1. 
     * 
     * If the "addFeaturesToDictionary" is true (which it is usually when adding
     * the features during training but not during test/validation) and 
     * the description is not contained in the dictionary a new entry will be generated.
     * 
     * If the definition is not contained in the dictionary and the parameter
     * "addFeaturesToDictionary" is false the feature will be ignored.
     * 
     * @param name the feature description
     * @param addFeaturesToDictionary whether or not to add a new feature description
     */
    public void addBooleanFeature(String name, boolean addFeaturesToDictionary) {
        if (!dictionary.hasFeature(name) && addFeaturesToDictionary) {
            dictionary.addFeature(name);
        }
        int feature_idx = dictionary.getFeatureIndex(name);
        if (feature_idx != -1) {
            features.put(feature_idx, 1d);
        }
    }

    /**
     * Returns null when the index is absent from this map, including boolean features that were
     * never set.
     */
    public Double getValue(int index) {
        return features.get(index);
    }

    /**
     * Returns null both for a name unknown to the dictionary and for a known name that was not set
     * in this map.
     */
    public Double getValue(String name) {
        int index = dictionary.getFeatureIndex(name);
        if (index == -1) {
            return null;
        }
        return features.get(index);
    }

    public FeatureDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Returns a map that maps libSVM matrix indices to feature values.
     * 
     * @return a map mapping matrix indices to feature values.
     */
    public SortedMap<Integer, Double> getFeatures() {
        // Returns the live internal map, not a copy.
        return features;
    }
}
