/*
 * Supplies the text NestedWriter emits per character and per span edge; first and last separate a
 * real start or final close from a temporary reopen or close.
 */
package de.gartalor.scie.web.exporter.generic;

import java.util.Collection;

public interface NestedWriterFormater {
  public String escapeCharacter(char c);
  public String openTag(Collection<Integer> indices, int gid, boolean first);
  public String closeTag(Collection<Integer> indices, int gid, boolean last);
}
