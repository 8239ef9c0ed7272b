/*
 * Holds one key and one value, fixed at construction; nulls are stored without checks and returned
 * unchanged by the getters.
 */
package de.gartalor.scie.web.analysis;

/**
 * One key/value pair of an AnnotationData.
 */
public class AnnotationDataEntry {
  private final String key;
  private final String value;
  
  public AnnotationDataEntry(String key, String value) {
    this.key = key;
    this.value = value;
  }
  
  public String getKey() { return key; }
  
  public String getValue() { return value; }
}
