/*
 * Turns pairs of Number annotations into Range annotations. Each Number is checked against the
 * next two Numbers, and a pair becomes a Range when the gap text is a stroke or "to", or when the
 * pair reads "between X and Y".
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Number;
import de.gartalor.scie.descriptors.Range;
import de.gartalor.scie.descriptors.Token;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class RangeAnnotator extends JCasAnnotator_ImplBase
{

	private static final String STROKES = StringEscapeUtils.unescapeHtml("&#x2D;&#x2212;&#x2010;&#x2013;&#x2014;&#x2E3A;");
	/**
	 * The whole gap must match, so "5 - 10" and "5 to 10" qualify but "5, 10" does not, and "to"
	 * needs whitespace on both sides.
	 */
	private static final Pattern RANGE = Pattern.compile("(\\s*[" + STROKES + "]\\s*|\\s+to\\s+)");
	private static final String BETWEEN = "between";
	private static final String AND = "and";

	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException
	{
		Collection<Number> numbers = JCasUtil.select(jcas, Number.class);
		for (Number n : numbers)
		{
			// Checking two followers lets a number also pair with the one after next, so one
			// number may start more than one Range.
			List<Number> followNumber = JCasUtil.selectFollowing(jcas, Number.class, n, 2);
			for (Number fol : followNumber)
			{
				String between = jcas.getDocumentText().substring(n.getEnd(), fol.getBegin());

				Matcher matcher = RANGE.matcher(between);


				// Only numbers of the same runtime class form a stroke or "to" range.
				if (matcher.matches() && n.getClass() == fol.getClass())
				{
					Range range = new Range(jcas);

					range.setBegin(n.getBegin());
					range.setEnd(fol.getEnd());

					range.setLowVal(n);
					range.setHighVal(fol);

					range.setAnnotationId(AnnotationCounter.getUniqueId());
					range.addToIndexes();
				}
				else
				{
					List<Token> before = JCasUtil.selectPreceding(jcas, Token.class, n, 1);
					// In the fallback, "between 3 and 7" yields a Range that starts at the
					// "between" token, and here the two classes need not match.
					if (!before.isEmpty() && before.get(0).getCoveredText().trim().toLowerCase().equals(BETWEEN)
							&& between.trim().toLowerCase().equals(AND))
					{
						Range range = new Range(jcas);
						range.setBegin(before.get(0).getBegin());
						range.setEnd(fol.getEnd());

						range.setLowVal(n);
						range.setHighVal(fol);

						range.setAnnotationId(AnnotationCounter.getUniqueId());
						range.addToIndexes();
					}
				}
			}

		}



	}
}
