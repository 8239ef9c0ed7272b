/*
 * Lists measurement units, each with regexes for its written forms and a display name. Simple
 * units compile their own regexes. Compound units such as "per kg" take the product of two
 * existing units' patterns. UnitQuantityAnnotator matches the lowercased text after a number
 * against these patterns as a whole.
 */
package de.gartalor.scie.annotators.quantities;

import java.util.regex.Pattern;

public enum Unit {
  
  // TODO maybe add apostrophes (') for minutes and (") for seconds/inches
  // TODO studies/subjects/cases/patients
  // TODO mSv
  
  MILLISECONDS(new String[]{"ms", "milliseconds?"}, "Milliseconds"),
  SECONDS(new String[]{"s", "seconds?"}, "Seconds"),
  MINUTES(new String[]{"m", "min", "minutes?"}, "Minutes"),
  HOURS(new String[]{"h", "hours?"}, "Hours"),
  DAYS(new String[]{"d", "days?"}, "Days"),
  WEEKS(new String[]{"weeks?"}, "Weeks"),
  MONTHS(new String[]{"months?"}, "Months"),
  YEARS(new String[]{"y", "years?"}, "Years"),
  MILLIGRAMMES(new String[]{"mg", "milligram(?:me)?s?"}, "Milligrammes"),
  GRAMMES(new String[]{"g", "gram(?:me)?s?"}, "Grammes"),
  KILOGRAMMES(new String[]{"kg", "kilogram(?:me)?s?"}, "Kilogrammes"),
  TONNES(new String[]{"t", "ton(?:ne)?s?"}, "Tonnes"),
  IU(new String[]{"iu", "units?", "u"}, "international unit"),
  
  POUNDS(new String[]{"lbm?", "\u2114"}, "Pounds"),  // TODO update to SI (?)
  
  /**
   * Compound constants refer to constants declared above them, so they must stay declared after
   * their parts.
   */
  IUPERKG(IU, KILOGRAMMES),
  MILLIGRAMMESPERKG(MILLIGRAMMES, KILOGRAMMES),
  GRAMMESPERKG(GRAMMES, KILOGRAMMES),
  MILLIGRAMMESPERKGPERHOUR(MILLIGRAMMESPERKG, HOURS),
  GRAMMESPERKGPERHOUR(GRAMMESPERKG, HOURS),
  
  ;
  
  private final Pattern[] patterns;
  
  private final String normalizedName;
  
  Unit(String[] regexes, String normalizedName) {
    patterns = new Pattern[regexes.length];
    
    for(int index=0; index<regexes.length; index++){
      patterns[index] = Pattern.compile(regexes[index]);
    }
    
    this.normalizedName = normalizedName;
  }
  
  /**
   * Joins every numerator pattern with every denominator pattern through one non-word character,
   * as in "mg/kg" or "mg kg". IUPERKG gets 3 * 2 = 6 patterns; MILLIGRAMMESPERKGPERHOUR gets 4 * 2
   * = 8 patterns and the name "Milligrammes/Kilogrammes/Hours".
   */
  Unit(Unit numerator, Unit denominator) {
    patterns = new Pattern[numerator.getPatterns().length * denominator.getPatterns().length];
    int k=0;
    for(Pattern numeratorPattern : numerator.getPatterns()) {
      for(Pattern denominatorPattern : denominator.getPatterns()) {
        patterns[k] = Pattern.compile(numeratorPattern.toString() + "\\W" + denominatorPattern.toString());
        k++;
      }
    }
    normalizedName = numerator.getNormalizedName() + "/" + denominator.getNormalizedName();
  }
  
  public Pattern[] getPatterns() {
    return patterns;
  }
  
  public String getNormalizedName() {
    return normalizedName;
  }
}
