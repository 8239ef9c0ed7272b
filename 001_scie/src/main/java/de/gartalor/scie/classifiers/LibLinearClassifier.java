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

public class LibLinearClassifier implements Classifier
{

	private final SolverType solverType;
	private double C = 1;
	private double epsilon = 0.01;

	private Model trainedModel;
	private FeatureDictionary featureDictionary;
	private boolean silentCorrect = true;

	public LibLinearClassifier(SolverType solverType)
	{
		this.solverType = solverType;

	}

	public void setC(double C)
	{
		this.C = C;
	}

	public void setEpsilon(double epsilon)
	{
		this.epsilon = epsilon;
	}

	public double getC()
	{
		return C;
	}

	public double getEpsilon()
	{
		return epsilon;
	}

	public Model getTrainedModel()
	{
		return trainedModel;
	}

	@Override
	public FeatureDictionary getFeatureDictionary()
	{
		return featureDictionary;
	}

	public boolean isSilentCorrect()
	{
		return silentCorrect;
	}

	public void setSilentCorrect(boolean silentCorrect)
	{
		this.silentCorrect = silentCorrect;
	}

	@Override
	public void train(ArrayList<LabeledDataPoint> trainingData)
	{
		// The dictionary is rebuilt on every call, and true lets features be added while building
		// the training vectors.
		featureDictionary = new FeatureDictionary();
		ArrayList<Feature[]> featureReps = new ArrayList<>();
		ArrayList<Boolean> targets = new ArrayList<>();
		for (LabeledDataPoint p : trainingData)
		{
			featureReps.add(transformToLibLinearFeatures(p.getData().getFeatureRepresentation(featureDictionary, true)));
			targets.add(p.getLabel());
		}

		Problem problem = new Problem();
		problem.l = trainingData.size();
		problem.n = featureDictionary.getNumberOfFeatures();
		problem.x = new Feature[problem.l][];
		problem.y = new double[problem.l];

		for (int p = 0; p < problem.l; p++)
		{
			// The positive label is 1 and the negative label is 0.
			if (targets.get(p))
			{
				problem.y[p] = 1;
			}
			else
			{
				problem.y[p] = 0;
			}
			problem.x[p] = featureReps.get(p);
		}


		Parameter parameter = new Parameter(solverType, C, epsilon);

		trainedModel = Linear.train(problem, parameter);
		double[] featureWeights = trainedModel.getFeatureWeights();

		// Drop features with a weight of zero from the dictionary (feature indices are 1-based).
		for(int i=0;i<problem.n;i++)
		{
			if(featureWeights[i]==0)
				featureDictionary.removeFeature(i+1);
		}
	}

	private static Feature[] transformToLibLinearFeatures(FeatureMap features)
	{
		SortedMap<Integer, Double> featureValues = features.getFeatures();
		Feature[] out = new Feature[featureValues.size()];
		int f = 0;
		for (Map.Entry<Integer, Double> featureValue : featureValues.entrySet())
		{
			out[f] = new FeatureNode(featureValue.getKey(), featureValue.getValue());
			f++;
		}
		return out;
	}

	@Override
	public ClassificationResult classify(DataPoint data)
	{
		// train or readParameters must have run first, so that both the model and the dictionary
		// are set.
		Feature[] features = transformToLibLinearFeatures(data.getFeatureRepresentation(featureDictionary, false));


		double[] confidences = new double[2];
		// liblinear gives probabilities only for logistic-regression solvers. The array is ordered
		// by the model's label order, which follows the order in which labels first appear in the
		// training data.
		Linear.predictProbability(trainedModel, features, confidences);
		boolean label = Linear.predict(trainedModel, features) > 0;

		double confidence = confidences[1];


		// Because of that ordering, index 1 may belong to label 0. In that case the confidence is
		// flipped so it matches the predicted label.
		if (confidence > 0.5 != label)
		{
			if(!silentCorrect)
				System.err.println("Warning! Liblinear seems to not behave in a sane way: Confidence=" + confidence + " but label=" + label + "\nSwapped the confidence (1-conf) to counteract that effect.");
			confidence = 1 - confidence;
		}



		return new ClassificationResult(data, label, confidence);
	}

	@Override
	public void writeParamters(Writer parameterOut,Writer featuresOut) throws IOException
	{
		// The model and the dictionary go to separate writers. readParameters expects them back in
		// the same pairing.
		trainedModel.save(parameterOut);
		featureDictionary.store(featuresOut);
	}

	@Override
	public void readParameters(Reader parameterIn, Reader featuresIn) throws IOException
	{
		trainedModel = Model.load(parameterIn);
		featureDictionary = new FeatureDictionary();
		featureDictionary.load(featuresIn);
	}

}
