/*
 * Holds one document token matched against one token span of a label's surface form, with the raw
 * confidence and a normalized confidence. The normalized value is weighted by the share of the
 * label's covered characters that the matched surface-form span takes up. Its interval identity,
 * used by getBegin, getEnd and compareTo, is the document token span, not the surface-form span.
 */
package de.gartalor.scie.ner.dictionary;

import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.interval.AbstractInterval;
import de.gartalor.scie.ner.interval.Interval;
import de.gartalor.scie.ner.tokenizer.Token;

public class DictionaryMatch implements AbstractInterval, Comparable<AbstractInterval> {
	private final int maxCharactersCovered;
	private final int tokenBegin;
	private final int tokenEnd;
	private final int surfaceFormBegin;
	private final int surfaceFormEnd;
	private final float confidence;
	private final float normConfidence;

	public DictionaryMatch(int maxCharactersCovered, int tokenBegin, int tokenEnd,
	   int surfaceFormBegin, int surfaceFormEnd, float confidence) {
		this.maxCharactersCovered = maxCharactersCovered;
		this.tokenBegin = tokenBegin;
		// Inverted ranges are clamped to empty here and below, so no span has negative length.
		this.tokenEnd = tokenEnd < tokenBegin ? tokenBegin : tokenEnd;
		this.surfaceFormBegin = surfaceFormBegin;
		this.surfaceFormEnd =
		   surfaceFormEnd < surfaceFormBegin ? surfaceFormBegin : surfaceFormEnd;
		this.confidence = confidence;
		// Surface span 2..6 (4 chars), maxCharactersCovered 8 and confidence 0.9 give norm 0.5 and
		// normConfidence 0.45; a zero maxCharactersCovered gives Infinity or NaN under float
		// division instead of an exception.
		float norm =
		   ((float) (this.surfaceFormEnd - this.surfaceFormBegin)) / maxCharactersCovered;
		this.normConfidence = norm * this.confidence;
	}

	public DictionaryMatch(Token token, DictionaryEntry dictionaryEntry,
	   float confidence) {
		this(dictionaryEntry.getCharactersCovered(), token.getBegin(),
		   token.getEnd(), dictionaryEntry.getBegin(), dictionaryEntry.getEnd(),
		   confidence);
	}

	public final int getTokenBegin() {
		return tokenBegin;
	}

	public final int getTokenEnd() {
		return tokenEnd;
	}

	public int getSurfaceFormBegin() {
		return surfaceFormBegin;
	}

	public int getSurfaceFormEnd() {
		return surfaceFormEnd;
	}

	public int getMaxCharactersCovered() {
		return maxCharactersCovered;
	}

	public float getConfidence() {
		return confidence;
	}

	public float getNormConfidence() {
		return normConfidence;
	}

	/**
	 * Intersects the given range with the own surface range and keeps the token span; own 2..6
	 * with sub 5..9 gives 5..6, and disjoint ranges collapse to an empty span with normConfidence
	 * 0.
	 */
	public DictionaryMatch getSubMatch(int subSurfaceFormBegin,
	   int subSurfaceFormEnd) {
		return new DictionaryMatch(maxCharactersCovered, tokenBegin, tokenEnd,
		   Math.max(subSurfaceFormBegin, surfaceFormBegin),
		   Math.min(subSurfaceFormEnd, surfaceFormEnd), confidence);
	}

	@Override
	public int getBegin() {
		return tokenBegin;
	}

	@Override
	public int getEnd() {
		return tokenEnd;
	}

	@Override
	public int compareTo(AbstractInterval o) {
		return Interval.compare(this, o);
	}
}
