/*
 * Contract for turning one CAS and its raw relations into labeled data points added to a caller's
 * collection.
 */
package de.gartalor.scie.classifiers.data;

import java.util.Collection;

import org.apache.uima.jcas.JCas;

public interface TrainingDataReader {
    public abstract void readTrainingData(JCas jcas, Collection<RawRelation> rawRelationInstances, Collection<LabeledDataPoint> trainingDataCollection);
}
