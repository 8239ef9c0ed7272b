/*
 * Computes numeric and string features of annotations: positions and gaps as fractions of the
 * document length, and a Gaussian closeness score from token, sentence and paragraph counts. It
 * also gives the confidence and dictionary id of ontology references, and the POS tags or words of
 * tokens. Token, Sentence and Paragraph lookups go through the per-CAS NonOverlappingCache.
 */
package de.gartalor.scie.classifiers;

import de.gartalor.scie.descriptors.OntologyReference;
import de.gartalor.scie.descriptors.Paragraph;
import de.gartalor.scie.descriptors.Sentence;
import de.gartalor.scie.descriptors.Token;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

public class FeatureUtils
{

	public static double getRelativeIndex(int index, JCas jcas)
	{
		// On an empty document the divisor is zero, so this and the other relative features give
		// Infinity or NaN instead of throwing.
		return (double) index / jcas.getDocumentText().length();
	}

	public static double getRelativeBegin(Annotation anno, JCas jcas)
	{
		return (double) anno.getBegin() / jcas.getDocumentText().length();
	}

	public static double getRelativeEnd(Annotation anno, JCas jcas)
	{
		return (double) anno.getEnd() / jcas.getDocumentText().length();
	}

	public static double getRelativeLength(Annotation anno, JCas jcas)
	{
		return (double) (anno.getEnd() - anno.getBegin()) / jcas.getDocumentText().length();
	}

	public static double getRelativeDist(Annotation a, Annotation b, JCas jcas)
	{
		double dist;
		// This is the character gap between the spans, or 0 when they overlap or touch. For
		// example, spans 0-4 and 10-12 in a 100-character text give 6/100 = 0.06.
		if (a.getEnd() < b.getBegin())
		{
			dist = b.getBegin() - a.getEnd();
		}
		else if (b.getEnd() < a.getBegin())
		{
			dist = a.getBegin() - b.getEnd();
		}
		else
		{
			dist = 0;
		}
		return dist / jcas.getDocumentText().length();
	}

	public static String cleanWord(String input)
	{
		// Short or space-free strings are returned as is. Otherwise line breaks are dropped by
		// joining the lines without a separator, so "ab cd\nef" becomes "ab cdef".
		if (input.length() < 7 || !input.contains(" "))
		{
			return input;
		}
		else
		{
			try
			{
				StringBuilder out = new StringBuilder();
				BufferedReader cleanR = new BufferedReader(new StringReader(input));
				String line;
				while ((line = cleanR.readLine()) != null)
				{
					out.append(line);
				}
				return out.toString();
			}
			catch (IOException ex)
			{
				throw new RuntimeException(ex);

			}
		}
	}



	public static double calculateNormalDistribution(double input, double sigma)
	{
		double normalizedExp = input / sigma;
		// Unnormalized Gaussian that gives 1 at input 0 and exp(-0.5) ≈ 0.61 when input equals
		// sigma.
		return Math.exp(-0.5 * normalizedExp * normalizedExp);
	}

	public static double calculateSyntacticProbability(Annotation a, Annotation b, double sigma, JCas jcas)
	{
		return calculateSyntacticProbability(a, b, sigma, 3, 10, jcas);
	}

	public static double calculateSyntacticProbability(Annotation a, Annotation b, double sigma, int sentenceMalus, int paragraphMalus, JCas jcas)
	{
		int aBegin = a.getBegin();
		int aEnd = a.getEnd();
		int bBegin = b.getBegin();
		int bEnd = b.getEnd();

		Annotation first;
		Annotation snd;
		// Overlapping spans return 1 before any counting. Equal begins fall to the else branch and
		// also return 1 unless b is empty.
		if (aBegin < bBegin)
		{
			if (aEnd > bBegin)
			{
				return 1;
			}
			first = a;
			snd = b;
		}
		else
		{
			if (bEnd > aBegin)
			{
				return 1;
			}
			first = b;
			snd = a;
		}
		// Sentence and paragraph boundaries weigh more. With 5 tokens, 2 sentences and 1 paragraph
		// in the span and the default weights 3 and 10, the distance is 4 + 3 + 0 = 7.
		int distance = getDistanceInCoveringClass(Token.class, jcas, first, snd);
		distance += sentenceMalus * getDistanceInCoveringClass(Sentence.class, jcas, first, snd);
		distance += paragraphMalus * getDistanceInCoveringClass(Paragraph.class, jcas, first, snd);

		return FeatureUtils.calculateNormalDistribution(distance, sigma);


	}

	public static <X extends Annotation> int getDistanceInCoveringClass(Class<X> annotationClass, JCas jcas, Annotation first, Annotation snd)
	{
		int firstBegin = first.getBegin();
		int sndEnd = snd.getEnd();


		ArrayList<X> between = NonOverlappingCache.getInstance(jcas).selectBetween(annotationClass, firstBegin, sndEnd);


		// Counts boundaries crossed rather than annotations, so one covering annotation or none
		// both give 0.
		if (between.isEmpty())
		{
			return 0;
		}
		return between.size() - 1;


	}

	public static final double getConfidence(de.gartalor.scie.descriptors.Annotation anno)
	{
		double confidence;
		// Annotations that are not ontology references count as fully confident; getDictionaryID
		// likewise falls back to 0 for them.
		if (anno instanceof OntologyReference)
		{
			confidence = ((OntologyReference) anno).getProbability();
		}
		else
		{
			confidence = 1;
		}
		return confidence;
	}

	public static final int getDictionaryID(de.gartalor.scie.descriptors.Annotation anno)
	{
		if (anno instanceof OntologyReference)
		{
			return ((OntologyReference) anno).getId();
		}
		else
		{
			return 0;
		}
	}

	public static ArrayList<String> getPOSTags(Annotation anno, JCas jcas)
	{
		ArrayList<String> out = new ArrayList<>();
		List<Token> tokens = NonOverlappingCache.getInstance(jcas).selectBetween(Token.class, anno.getBegin(), anno.getEnd());
		for (Token token : tokens)
		{
			out.add(token.getPOS());
		}
		return out;
	}

	public static ArrayList<String> getWordsInBetween(Annotation a, Annotation b, JCas jcas)
	{
		ArrayList<String> out = new ArrayList<>();

		int begin;
		int end;

		// Needs a gap of at least two characters, and the range is shrunk by one on each side. For
		// example, a ending at 10 and b beginning at 15 search tokens from 11 to 14.
		if (a.getEnd() + 1 < b.getBegin())
		{
			begin = a.getEnd() + 1;
			end = b.getBegin() - 1;
		}
		else if (b.getEnd() + 1 < a.getBegin())
		{
			begin = b.getEnd() + 1;
			end = a.getBegin() - 1;
		}
		else
		{
			return out;
		}


		List<Token> tokens = NonOverlappingCache.getInstance(jcas).selectBetween(Token.class, begin, end);

		for (Token token : tokens)
		{
			out.add(token.getCoveredText());
		}

		return out;

	}
}
