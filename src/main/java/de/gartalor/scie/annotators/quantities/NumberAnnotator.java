package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.annotators.AnnotationCounter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

/**
 * Annotates integer numbers, and numbers of the form 'x.xyEz'.
 * Numbers are marked with their types (e.g. {Double, Integer}).
 * International conventions for comma and dot for number midsections are respected,
 * i.e. '.' and ',' are allowed as separators between groups of three digits.
 * K, M suffixes are allowed.
 *
 * Matches both De/EN due to . and , being interchangeable in freq. number patterns
 */

public class NumberAnnotator extends JCasAnnotator_ImplBase {
  
  // Regexes for finding Integers
  public static final Pattern PLAININT = Pattern.compile("\\-?\\d+");
  
  /**
   * A leading group of 1 to 3 digits, then groups of exactly three digits, e.g. "1.234.567" or
   * "12,345". Removing the separators gives 1234567. The same text also matches PLAINDOUBLE, so
   * "1,234" yields both an Integer and a Double.
   */
  public static final Pattern DOTINT = Pattern.compile("\\-?\\d{1,3}[\\.,](\\d{3}[\\.,])*\\d{3}");
  
  /**
   * The match includes one delimiter after the suffix, so "5k" at the very end of the text is not
   * found.
   */
  public static final Pattern ABBRINT = Pattern.compile("(\\-?\\d+)\\s*([KMkm])[.!?,;\\s]");
  // TODO add same group for space separator
  
  public static final Pattern[] INTPATTERNS = new Pattern[] {PLAININT, DOTINT, ABBRINT};
  
  // Regexes for finding Doubles
  public static final Pattern PLAINDOUBLE = Pattern.compile("\\-?\\d+[.,]\\s*\\d+");
  
  /**
   * Only an uppercase E is accepted. Example: "2.5E3" becomes 2.5 * 10^3 = 2500.
   */
  public static final Pattern DOUBLEE = Pattern.compile("(\\-?\\d+(?:[.,]\\s*\\d+)?)\\s*E(\\-?\\d+)");
  
  public static final Pattern ABBRDOUBLE = Pattern.compile("(\\-?\\d+[.,]\\s*\\d+)\\s*([KMkm])[.!?,;\\s]");
  
  /**
   * The caret is optional. Example: "1,5 * 10^-3" becomes 0.0015.
   */
  public static final Pattern DOUBLEEXP = Pattern.compile("(\\-?\\d+(?:[.,]\\s*\\d+)?)\\s*\\*\\s*10\\s*\\^?\\s*(\\-?\\d+)");
  
  /**
   * The position in this array selects the switch case in process, so reordering it changes how
   * matches are parsed. The same holds for INTPATTERNS.
   */
  public static final Pattern[] DOUBLEPATTERNS = new Pattern[] {PLAINDOUBLE, ABBRDOUBLE, DOUBLEE, DOUBLEEXP};
  
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    
    String input = jcas.getDocumentText();
    
    // try each pattern
    for(int p = 0; p < INTPATTERNS.length; p++) {
      // Each pattern scans the whole text on its own, so overlapping matches each produce an
      // annotation. For example, "1.234" also yields PLAININT matches "1" and "234".
      Matcher matcher = INTPATTERNS[p].matcher(input);
      while(matcher.find()) {
        int val = 0;
        int start = matcher.start();
        int end = matcher.end();
        try {
          switch(p) {
          case 0:
            // plainint
            val = Integer.parseInt(matcher.group());
            break;
          case 1:
            // dotint
            val = Integer.parseInt(matcher.group().replaceAll("[\\.,]", ""));
            break;
          case 2:
            // abbrint
            end = matcher.end(2);
            String numStr = matcher.group(1);
            String magnStr = matcher.group(2);
            switch(magnStr.charAt(0)) {
            case 'K':
            case 'k':
              val = Math.multiplyExact(Integer.parseInt(numStr), 1000);
              break;
            case 'M':
            case 'm':
              val = Math.multiplyExact(Integer.parseInt(numStr), 1000000);
              break;
            default:
              break;
            }
            break;
          default:
            break;
          }
        }
        catch(NumberFormatException | ArithmeticException ex) {
          // Reached when the number exceeds the int range. The match gets no Integer annotation.
          System.err.println("Warning! " + matcher.group() + " has no value because the number is too large!");
          continue;
        }
        de.gartalor.scie.descriptors.Integer i = new de.gartalor.scie.descriptors.Integer(jcas);
        i.setValue(val);
        i.setBegin(start);
        i.setEnd(end);
        i.setAnnotationId(AnnotationCounter.getUniqueId());
        i.addToIndexes();
        
        // remove sign
        // use case: '4 - 5' triggers the interpretation of '-5' as integer
        if(val < 0) {
          de.gartalor.scie.descriptors.Integer unsignedI = new de.gartalor.scie.descriptors.Integer(jcas);
          unsignedI.setValue(-val);
          unsignedI.setBegin(start + 1);
          unsignedI.setEnd(end);
          unsignedI.setAnnotationId(AnnotationCounter.getUniqueId());
          unsignedI.addToIndexes();
        }
      }
    }
    
    // try each pattern
    for(int p = 0; p < DOUBLEPATTERNS.length; p++) {
      Matcher matcher = DOUBLEPATTERNS[p].matcher(input);
      while(matcher.find()) {
        double val = 0;
        int start = matcher.start();
        int end = matcher.end();
        String numStr;
        String magnStr;
        double factor;
        double exp;
        
        
        
        // Matches guarantee digits on both sides of the separator, so parseDouble receives a valid
        // string and there is no catch here.
        switch(p) {
        case 0:
          // plaindouble
          val = Double.parseDouble(preprocessRawDoubleString(matcher.group()));
          break;
        case 1:
          // abbrdouble
          end = matcher.end(2);
          numStr = preprocessRawDoubleString(matcher.group(1));
          magnStr = matcher.group(2);
          switch(magnStr.charAt(0)) {
          case 'K':
          case 'k':
            // Example: "2,5 k" becomes "2.5" * 1000 = 2500.
            val = Double.parseDouble(numStr) * 1000;
            break;
          case 'M':
          case 'm':
            val = Double.parseDouble(numStr) * 1000000;
            break;
          default:
            break;
          }
          break;
        case 2:
        case 3:
          // doubleE, doubleexp
          factor = Double.parseDouble(preprocessRawDoubleString(matcher.group(1)));
          exp = Double.parseDouble(matcher.group(2));
          val = factor * Math.pow(10, exp);
          break;
        default:
          break;
        }
        
        de.gartalor.scie.descriptors.Double d = new de.gartalor.scie.descriptors.Double(jcas);
        d.setValue(val);
        d.setBegin(start);
        d.setEnd(end);
        d.setAnnotationId(AnnotationCounter.getUniqueId());
        d.addToIndexes();
        
        // remove sign
        // use case: '4 - 3.3' triggers the interpretation of '-3.3' as double    
        if(val < 0) {
          de.gartalor.scie.descriptors.Double unsignedD = new de.gartalor.scie.descriptors.Double(jcas);
          unsignedD.setValue(-val);
          unsignedD.setBegin(start + 1);
          unsignedD.setEnd(end);
          unsignedD.setAnnotationId(AnnotationCounter.getUniqueId());
          unsignedD.addToIndexes();
        }
      }
    }
  }
  
  /**
   * Whitespace is removed and a comma is always read as a decimal point, e.g. "3, 14" becomes
   * "3.14".
   */
  public String preprocessRawDoubleString(String matchedString) {
    return matchedString.replaceAll("\\s+", "").replaceAll(",", ".");
  }
}
