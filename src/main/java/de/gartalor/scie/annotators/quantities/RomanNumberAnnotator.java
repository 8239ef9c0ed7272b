/*
 * Turns tokens written as Roman numerals into Integer annotations. Each Token's lowercased text
 * must match ROMANINT as a whole. Its four groups (thousands, hundreds, tens, ones) go to
 * parseRomanInt, and the sum becomes the value of an Integer spanning the token.
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Token;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * Annotates roman numbers and converts them to integers.
 * Not very specific:
 * matches every token built from the roman number groups,
 * so it also matches e.g. 'mccc', 'i' and '' (the empty string!)
 *
 */
public class RomanNumberAnnotator extends JCasAnnotator_ImplBase {
  
  /**
   * Each group allows only the standard forms for its decimal place, so "iiii" or "vv" do not
   * match, and the largest value that can be written is 3999 ("mmmcmxcix").
   */
  public static final Pattern ROMANINT = Pattern.compile("(m{0,3})(cm|cd|d?c{0,3})(xc|xl|l?x{0,3})(ix|iv|v?i{0,3})" );
  
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    
    // TODO think about if this is right - necessary to avoid wrong matches
    Collection<Token> words = JCasUtil.select(jcas, Token.class);
    
    for(Token word : words) {
      String wordContent = word.getCoveredText().toLowerCase();
      Matcher matcher = ROMANINT.matcher(wordContent);
      // matches() demands the whole token, so "mix" matches, giving 1009, but "mixer" does not.
      if(matcher.matches()) {
        int val = parseRomanInt(matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4));
        de.gartalor.scie.descriptors.Integer i = new de.gartalor.scie.descriptors.Integer(jcas);
        i.setValue(val);
        i.setBegin(word.getBegin());
        i.setEnd(word.getEnd());
        i.setAnnotationId(AnnotationCounter.getUniqueId());
        i.addToIndexes();
      }
    }
  }
  
  /**
   * Adds up the value of each decimal place and expects lowercase groups shaped as ROMANINT
   * captures them. For example, "mcmxciv" gives 1000 + 900 + 90 + 4 = 1994.
   */
  public int parseRomanInt(String thousands, String hundreds, String tens, String ones) {
    
    int result = 0;
    
    if(!thousands.isEmpty()) {
      result += thousands.length() * 1000;
    }
    
    if(!hundreds.isEmpty()) {
      if(hundreds.equals("cm")) {
        result += 900;
      }
      else if(hundreds.equals("cd")) {
        result += 400;
      }
      else if(hundreds.startsWith("d")) {
        result += 500;
        // "dccc" is 500 + (4 - 1) * 100 = 800.
        result += (hundreds.length() - 1) * 100;
      }
      else {
        result += hundreds.length() * 100;
      }
    }
    
    if(!tens.isEmpty()) {
      if(tens.equals("xc")) {
        result += 90;
      }
      else if(tens.equals("xl")) {
        result += 40;
      }
      else if(tens.startsWith("l")) {
        result += 50;
        // "lxx" is 50 + (3 - 1) * 10 = 70.
        result += (tens.length() - 1) * 10;
      }
      else {
        result += tens.length() * 10;
        }
      }
    
    if(!ones.isEmpty()) {
      if(ones.equals("ix")) {
        result += 9;
      }
      else if(ones.equals("iv")) {
        result += 4;
      }
      else if(ones.startsWith("v")) {
        result += 5;
        result += (ones.length() - 1);
      }
      else {
        // Only runs of "i" reach this branch, e.g. "iii" adds 3.
        result += ones.length();
      }
    }
    
    // A match whose groups are all empty returns 0.
    return result;
  }
}
