/*
 * Formats NestedWriter output as HTML spans and records each group id it opens, which HtmlExporter
 * reads later to build its styles.
 */
package de.gartalor.scie.web.exporter.html;

import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.exporter.generic.NestedWriterFormater;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class HtmlFormater implements NestedWriterFormater {
  private final AbstractAnalysisResult result;
  private final Set<Integer> groups;
  
  public HtmlFormater(AbstractAnalysisResult result) {
    this.result = result;
    this.groups = new TreeSet<>();
  }
  
  public static String entityName(int idx) {
    return "e" + idx;
  }
  
  public static String groupName(int gid) {
    return "o" + gid;
  }
  
  /**
   * Only &, < and newline are changed, and a newline becomes <br/> followed by the newline.
   */
  public static String escapeCharacterStatic(char c) {
    switch (c) {
      case '&':  return "&amp;";
      case '<':  return "&lt;";
      case '\n': return "<br/>\n";
    }
    return Character.toString(c);
  }
  @Override
  public String escapeCharacter(char c) { return escapeCharacterStatic(c); }
  
  public static String escapeString(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); ++i)
      sb.append(escapeCharacterStatic(s.charAt(i)));
    return sb.toString();
  }
  
  @Override
  public String openTag(Collection<Integer> indices, int gid, boolean first) {
    StringBuilder sb = new StringBuilder();
    groups.add(gid);
    sb.append("<span class=\"e ").append(groupName(gid)).append("\" data-name=\"");
    boolean firstIdx = true;
    for (int idx : indices) {
      if (!firstIdx)
        sb.append(' ');
      sb.append(entityName(idx));
      firstIdx = false;
    }
    sb.append("\">");
    return sb.toString();
  }
  
  @Override
  public String closeTag(Collection<Integer> indices, int gid, boolean last) { return "</span>"; }
  
  /**
   * Live set that only openTag fills, so it stays empty until writing has run.
   */
  public Set<Integer> getGroups() { return groups; }
}
