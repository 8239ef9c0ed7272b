/*
 * Normalizes a token string into a set of lookup keys. The steps are lowercasing,
 * ASCII-alphanumeric stripping, rejection of non-alphanumeric tokens and stop words, repeated
 * suffix stripping, and ligature-sequence expansion, each switched on by a KeyMode flag. With
 * keyGenerationMode, the lowercase, alphanumeric, stem and ligature steps run regardless of flags,
 * while the two filters still follow the flags. An empty result means the token is filtered out.
 */
package de.gartalor.scie.ner.dictionary;

import de.gartalor.scie.ner.modes.KeyMode;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyCalculator {
	private static final int MIN_WORD_LENGTH = 3;
	protected static final int MIN_STEM_LENGTH = 3;

	private static final Pattern ALPHANUMERIC_CHARACTER =
	   Pattern.compile("[a-zA-Z0-9]");
	private static final Pattern STOPWORD =
	   Pattern.compile("(in|if|is|the|then|this|thus|a|an|and|but|when|where|"
	      + "whom|what|why|we|so|of|on|et|al)");
	private static final Pattern SUFFIXES = Pattern
	   .compile("(illa|ella|ous|ing|ish|on|os|us|um|ii|is|ae|as|ei|ea|es|la|si|ax"
	      + "|my|th|ny|ed|ly|er|al|y|a|e|s|u)$");
	private static final Pattern[] LIGATURES =
	   { Pattern.compile("ffi"), Pattern.compile("ffl"), Pattern.compile("fi"),
	   Pattern.compile("fj"), Pattern.compile("fl"), Pattern.compile("ff") };

	private static boolean isAlphabetic(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
	}

	private static boolean isNumeric(char c) {
		return (c >= '0' && c <= '9');
	}

	/**
	 * Drops every character outside ASCII letters and digits, so "Co-2" becomes "co2".
	 */
	private static String stripNonAlphanumeric(String s) {
		char[] chars = s.toCharArray();
		StringBuilder builder = new StringBuilder(chars.length);
		for (int i = 0; i < chars.length; ++i) {
			if (isAlphabetic(chars[i])) {
				// Setting bit 5 turns an ASCII letter into lower case
				builder.append((char) (chars[i] | 32));
			} else if (isNumeric(chars[i])) {
				builder.append(chars[i]);
			}
		}
		return builder.toString();
	}

	/**
	 * Removes every string in which any of the patterns still occurs.
	 */
	private static void cleanSetFromPatterns(Set<String> ss, Pattern[] ps) {
		Iterator<String> it = ss.iterator();
		while (it.hasNext()) {
			String s = it.next();
			for (Pattern p : ps) {
				if (p.matcher(s).find()) {
					it.remove();
					break;
				}
			}
		}
	}

	// Builds every variant of s with pattern matches removed and keeps those
	// containing no pattern any more; falls back to s itself
	private static Set<String> stripPatterns(String s, Pattern[] ps) {
		// For "office" this yields "oce" (ffi removed), "ofce" (fi removed) and "oice" (ff
		// removed); the input itself is kept only when no variant survives.
		Set<String> res = new HashSet<>();
		Stack<String> workingSet = new Stack<>();
		workingSet.push(s);
		while (!workingSet.isEmpty()) {
			String t1 = workingSet.pop();
			for (Pattern p : ps) {
				Matcher m = p.matcher(t1);
				while (m.find()) {
					StringBuilder t2b = new StringBuilder(t1);
					t2b.delete(m.start(), m.end());
					String t2s = t2b.toString();
					// Each variant is queued at most once, which bounds the search to the distinct
					// deletions reachable from s.
					if (!res.contains(t2s)) {
						res.add(t2s);
						workingSet.push(t2s);
					}
				}
			}
		}
		cleanSetFromPatterns(res, ps);
		if (res.isEmpty()) {
			res.add(s);
		}
		return res;
	}

	/**
	 * The suffix pattern is anchored at the end, so each pass strips one suffix; "nervous" becomes
	 * "nerv", while "bus" stays because "b" is shorter than minLength.
	 */
	public static String stripPattern(String s, Pattern p, int minLength) {
		while (true) {
			Matcher matcher = p.matcher(s);
			String s2 = matcher.replaceAll("");
			if (s2.equals(s) || s2.length() < minLength) {
				return s;
			}
			s = s2;
		}
	}

	public static Set<String> calculate(String token, EnumSet<KeyMode> modes,
	   boolean keyGenerationMode) {
		Set<String> res = new HashSet<>();
		if (modes.contains(KeyMode.NORMALIZE_CASE) || keyGenerationMode) {
			token = token.toLowerCase();
		}
		if (modes.contains(KeyMode.NORMALIZE_ALPHANUMERIC)
		   || keyGenerationMode) {
			String newToken = stripNonAlphanumeric(token);
			// If stripping leaves nothing, as with "--", the original is kept so
			// FILTER_NON_ALPHANUMERIC can still reject it below.
			if (!newToken.isEmpty()) {
				token = newToken;
			}
		}
		if (modes.contains(KeyMode.FILTER_NON_ALPHANUMERIC)
		   && !ALPHANUMERIC_CHARACTER.matcher(token).find()) {
			return res;
		}
		// Tokens shorter than three characters count as stop words, and the stop-word pattern must
		// match the whole token.
		if (modes.contains(KeyMode.FILTER_STOP_WORDS) && (token.length() < MIN_WORD_LENGTH
		   || STOPWORD.matcher(token).matches())) {
			return res;
		}
		// Stemming runs after the stop-word check, so stop words are tested on their unstemmed
		// form.
		if (modes.contains(KeyMode.NORMALIZE_STEMS) || keyGenerationMode) {
			token = stripPattern(token, SUFFIXES, MIN_STEM_LENGTH);
		}
		if (modes.contains(KeyMode.NORMALIZE_LIGATURES) || keyGenerationMode) {
			res.addAll(stripPatterns(token, LIGATURES));
		} else {
			res.add(token);
		}
		return res;
	}

	public static Set<String> calculate(String token, EnumSet<KeyMode> modes) {
		return calculate(token, modes, false);
	}
}
