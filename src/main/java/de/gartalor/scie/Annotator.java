/*
 * Builds a document annotation pipeline: a UIMA named-entity engine followed by an ordered chain
 * of annotators, most of them driven by liblinear classifiers read from model and feature files.
 * The constructor loads every classifier up front, so a missing file makes construction fail.
 * Plain text or PDF input becomes a fresh JCas, the annotation counter is reset, the engine runs,
 * and then the relational pipeline runs. annotateInputFile wraps a file in a buffered stream and
 * closes it after annotation.
 */
package de.gartalor.scie;

import de.bwaldvogel.liblinear.SolverType;
import de.gartalor.scie.analysis.AnalysisAnnotator;
import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.annotators.relations.AnimalAnnotator;
import de.gartalor.scie.annotators.relations.InjuryAnnotator;
import de.gartalor.scie.annotators.relations.ResultAnnotator;
import de.gartalor.scie.annotators.relations.TreatmentAnnotator;
import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.LibLinearClassifier;
import de.gartalor.scie.typesystem.Typesystem;
import de.gartalor.scie.util.ResourceFinder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.uima.UIMAException;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.jcas.JCas;

public class Annotator {

	/**
	 * Built once per instance and reused for every annotated document.
	 */
	private final AnnotatorPipeline relationalAnnotators;
	private final AnalysisEngine engine;
	/**
	 * Resolved as "data/classifiers" through ResourceFinder.
	 */
	public static final String CLASSIFIER_DIR = "classifiers";

	public Annotator() {
		this.relationalAnnotators = setupRelationalAnnotators();
		this.engine = Typesystem.getAnalysisEngine("SCIENamedEntityAnnotator");
	}

	/**
	 * This method creates a Classifier object based on an external classifier
	 * that is read from a liblinear model. The name of a classifier provides a
	 * link to the corresponding model and features files, which contain the
	 * stored model parameters. These files must be located in the classifier
	 * directory.
	 *
	 * @param name the classifier name
	 * @param t the liblinear solver type to solve the model
	 * @return the classifier
	 */
	public static Classifier loadClassifier(String name, SolverType t) {
		// A path that exists but is a plain file is rejected just like a missing directory.
		final File classifier_dir = ResourceFinder.find("data/" + CLASSIFIER_DIR);
		if (!classifier_dir.exists() || !classifier_dir.isDirectory()) {
			throw new RuntimeException("The classifiers directory does not exist!");
		}
		// For example, name "AnimalCore" needs both AnimalCore.model and AnimalCore.features in
		// this directory.
		final File modelFile = new File(classifier_dir, name + ".model");
		if (!modelFile.exists()) {
			throw new RuntimeException(modelFile.getAbsolutePath() + " was not found!");
		}
		final File featuresFile = new File(classifier_dir, name + ".features");
		if (!featuresFile.exists()) {
			// This throws UnsupportedOperationException, not RuntimeException as for the model
			// file; it is still unchecked, so callers catching RuntimeException handle both.
			throw new UnsupportedOperationException(featuresFile.getAbsolutePath() + " was not found!");
		}
		try {
			FileReader modelReader = new FileReader(modelFile);
			FileReader featuresReader = new FileReader(featuresFile);
			LibLinearClassifier out = new LibLinearClassifier(t);
			out.readParameters(modelReader, featuresReader);
			return out;
		} catch (IOException ex) {
			// I/O errors are rethrown unchecked, so neither this method nor the constructor
			// declares IOException.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Each of the four concept annotators receives a core classifier, an array of slot classifiers
	 * and a relation classifier. Any missing model or features file aborts the whole setup.
	 */
	public static AnnotatorPipeline setupRelationalAnnotators() {
		AnnotatorPipeline out = new AnnotatorPipeline();
		Classifier animalCore = loadClassifier("AnimalCore", SolverType.L1R_LR);
		Classifier animalAge = loadClassifier("AnimalAge", SolverType.L1R_LR);
		Classifier animalGender = loadClassifier("AnimalGender", SolverType.L1R_LR);
		Classifier animalNumber = loadClassifier("AnimalNumber", SolverType.L1R_LR);
		Classifier animalWeight = loadClassifier("AnimalWeight", SolverType.L1R_LR);
		Classifier[] animalSlotClassifiers = {animalAge, animalGender, animalNumber, animalWeight};
		// Animal, injury and result relation classifiers use L2R_LR, while every other classifier,
		// including TreatmentRelation, uses L1R_LR.
		Classifier animalRelation = loadClassifier("AnimalRelation", SolverType.L2R_LR);
		out.getAnnotators().add(new AnimalAnnotator(animalCore, animalSlotClassifiers, animalRelation));
		Classifier injuryCore = loadClassifier("InjuryCore", SolverType.L1R_LR);
		Classifier injuryDuration = loadClassifier("InjuryDuration", SolverType.L1R_LR);
		Classifier injuryDevice = loadClassifier("InjuryDevice", SolverType.L1R_LR);
		Classifier injuryHeight = loadClassifier("InjuryHeight", SolverType.L1R_LR);
		Classifier[] injurySlotClassifiers = {injuryDuration, injuryDevice, injuryHeight};
		Classifier injuryRelation = loadClassifier("InjuryRelation", SolverType.L2R_LR);
		out.getAnnotators().add(new InjuryAnnotator(injuryCore, injurySlotClassifiers, injuryRelation));
		Classifier treatmentCore = loadClassifier("TreatmentCore", SolverType.L1R_LR);
		Classifier treatmentDelivery = loadClassifier("TreatmentDelivery", SolverType.L1R_LR);
		Classifier treatmentDose = loadClassifier("TreatmentDose", SolverType.L1R_LR);
		Classifier[] treatmentSlotClassifiers = {treatmentDelivery, treatmentDose};
		Classifier treatmentRelation = loadClassifier("TreatmentRelation", SolverType.L1R_LR);
		out.getAnnotators().add(new TreatmentAnnotator(treatmentCore, treatmentSlotClassifiers, treatmentRelation));
		Classifier resultCore = loadClassifier("ResultCore", SolverType.L1R_LR);
		Classifier resultPValue = loadClassifier("ResultPValue", SolverType.L1R_LR);
		Classifier resultSignificance = loadClassifier("ResultSignificance", SolverType.L1R_LR);
		Classifier resultTrend = loadClassifier("ResultTrend", SolverType.L1R_LR);
		Classifier[] resultSlotClassifiers = {resultPValue, resultSignificance, resultTrend};
		Classifier resultRelation = loadClassifier("ResultRelation", SolverType.L2R_LR);
		out.getAnnotators().add(new ResultAnnotator(resultCore, resultSlotClassifiers, resultRelation));
		// Added last and built without any classifier.
		out.getAnnotators().add(new AnalysisAnnotator());
		return out;
	}
	
    private String readTextStream(final InputStream is) throws IOException {
        // Bytes are always decoded as UTF-8, whatever the platform default charset is.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder txt = new StringBuilder();
        String currentLine;
        // readLine strips line terminators, so each line is rejoined with "\n". CRLF input
        // therefore becomes LF, a final line without a newline gains one, and an empty stream
        // yields "".
        while((currentLine = reader.readLine()) != null) {
            txt.append(currentLine);
            txt.append("\n");
        }
        return txt.toString();
    }

	/**
	 * The stream is read to its end but not closed here; the caller owns it.
	 */
	public JCas annotateInputStream(final InputStream is, final boolean isPdf)
			throws UIMAException, IOException {
		// A new JCas is created on each call, so no annotations carry over between documents.
		JCas jcas = Typesystem.getJCas("SCIETypeSystem");
		if (isPdf) {//import PDF document
			// The PDF importer fills the JCas document text itself instead of setDocumentText.
			PDFImporter.importPdf(is, jcas);
		} else {
            jcas.setDocumentText(readTextStream(is));
		}
		// Reset after the text is set and before any annotator runs on this document.
		AnnotationCounter.reset();

		// The named-entity engine always runs before the relational pipeline.
		engine.process(jcas);
		//execute all annotator steps
		relationalAnnotators.process(jcas);

		return jcas;
	}

	public JCas annotateInputFile(final File inputFile, final boolean isPdf)
			throws UIMAException, IOException {
		// try-with-resources closes both streams even when annotation throws. The returned JCas is
		// fully built before they close.
		try (final FileInputStream fileStream = new FileInputStream(inputFile);
                BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
				) {
			return annotateInputStream(bufferedStream, isPdf);
		}
	}
}
