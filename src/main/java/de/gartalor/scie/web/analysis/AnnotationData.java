/*
 * Holds an ordered list of key/value entries for one annotation, and keys may repeat.
 */
package de.gartalor.scie.web.analysis;

import java.util.ArrayList;
import java.util.List;

public class AnnotationData {
  private final List<AnnotationDataEntry> entries = new ArrayList<>();
  
  public void addEntry(String key, String value) {
    entries.add(new AnnotationDataEntry(key, value));
  }
  
  /**
   * Returns the live list, so changes made by callers change this object.
   */
  public List<AnnotationDataEntry> getEntries() { return entries; }
  
  /**
   * Linear scan that builds a new list of matches in insertion order; it is empty when no key
   * matches.
   */
  public List<AnnotationDataEntry> getEntriesForKey(String key) {
    List<AnnotationDataEntry> res = new ArrayList<>();
    for (AnnotationDataEntry entry: entries)
      if (entry.getKey().equals(key))
        res.add(entry);
    return res;
  }
}
