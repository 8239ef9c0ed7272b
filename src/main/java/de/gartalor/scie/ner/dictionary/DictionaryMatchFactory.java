/*
 * Decides whether a document token matches a dictionary entry. It loads the entry's label and
 * recomputes keys for the token and the label's surface-form slice under the label's reference key
 * mode. Scores are 1 on an exact key match, or edit-distance-based similarity in FUZZY mode. A
 * match is returned only if the score reaches the minimum token probability of the label's
 * ontology, which is 0 when no ontology source was given; null means no match.
 */
package de.gartalor.scie.ner.dictionary;

import de.gartalor.scie.ner.db.interfaces.ReadableLabels;
import de.gartalor.scie.ner.db.interfaces.ReadableOntologies;
import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.db.types.OntologyData;
import de.gartalor.scie.ner.metric.WordMetric;
import de.gartalor.scie.ner.modes.BasicComparisonMode;
import de.gartalor.scie.ner.modes.ComparisonMode;
import de.gartalor.scie.ner.modes.KeyMode;
import de.gartalor.scie.ner.tokenizer.Token;

import java.util.EnumSet;
import java.util.Set;

public class DictionaryMatchFactory {
	private final ReadableLabels labels;
	private final ReadableOntologies ontology;

	public DictionaryMatchFactory(ReadableLabels labels,
	   ReadableOntologies ontology) {
		this.labels = labels;
		this.ontology = ontology;
	}

	public DictionaryMatchFactory(ReadableLabels labels) {
		this(labels, null);
	}

	/**
	 * A missing ontology record yields Float.MAX_VALUE, which create rejects because it exceeds 1.
	 */
	private float minimumProbability(LabelData label) {
		if (ontology != null) {
			OntologyData ontologyData =
			   ontology.getOntology(label.getOntologyHandle());
			if (ontologyData == null) {
				return Float.MAX_VALUE;
			} else {
				return ontologyData.getParameters().getMinTokenProbability();
			}
		} else {
			return 0f;
		}
	}

	/**
	 * Returns 1 on any shared key; in fuzzy mode it otherwise returns 1 minus the smallest
	 * distance over the length of the reference key that produced it, floored at 0. For example,
	 * distance 1 to a 6-char reference key scores 1 - 1/6, about 0.83.
	 */
	private float calculateMaximumConfidence(Set<String> documentKeys,
	   Set<String> referenceKeys, boolean fuzzy) {
		int minD = Integer.MAX_VALUE;
		int refLen = 1;
		for (String k1 : documentKeys) {
			for (String k2 : referenceKeys) {
				if (k1.equals(k2)) {
					return 1f;
				} else if (fuzzy && Math.abs(k1.length() - k2.length()) < minD) {
					int d = WordMetric.calculate(k1, k2);
					if (d < minD) {
						minD = d;
						refLen = k2.length();
					}
				}
			}
		}
		// If either key set is empty, minD stays Integer.MAX_VALUE with refLen 1, so the fuzzy
		// score clamps to 0.
		if (fuzzy) {
			return Math.max(0f, 1f - (float) minD / refLen);
		} else {
			return 0f;
		}
	}

	public DictionaryMatch create(Token token, DictionaryEntry entry) {
		LabelData label = labels.getLabel(entry.getLabelHandle());
		if (label == null) {
			return null;
		}
		ComparisonMode mode = label.getMode();
		if (mode.getBasicComparisonMode() == BasicComparisonMode.NONE) {
			return null;
		}
		float minP = minimumProbability(label);
		// No score exceeds 1, so a threshold above 1 can never be met and is rejected before any
		// keys are computed.
		if (minP > 1f) {
			return null;
		}
		// Entry offsets come from token offsets written by DictionaryKeyWriter; they must still
		// fit the current surface form, since substring throws otherwise.
		String surfaceFormToken = label.getSurfaceForm()
		   .substring(entry.getBegin(), entry.getEnd());
		// Keys are recomputed without key-generation mode, so only the label's reference modes
		// apply here, unlike the stored index keys.
		EnumSet<KeyMode> keyMode = mode.getReferenceKeyMode();
		Set<String> documentKeys = KeyCalculator.calculate(token.getToken(), keyMode);
		Set<String> referenceKeys =
		   KeyCalculator.calculate(surfaceFormToken, keyMode);
		float p = calculateMaximumConfidence(documentKeys, referenceKeys,
		   mode.getBasicComparisonMode() == BasicComparisonMode.FUZZY);
		return p < minP ? null : new DictionaryMatch(token, entry, p);
	}
}
