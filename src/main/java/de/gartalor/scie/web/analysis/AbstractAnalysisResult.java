/*
 * Read-only view of analyzed text and its annotations, each addressed by index and tied through a
 * group id to a named group.
 */
package de.gartalor.scie.web.analysis;

public interface AbstractAnalysisResult {
  public String getText();
  public int getAnnotationCount();
  public int getAnnotationBegin(int idx);
  public int getAnnotationEnd(int idx);
  public int getAnnotationGroupId(int idx);
  public String getAnnotationName(int idx);
  public AnnotationData getAnnotationData(int idx);
  public String getGroupName(int gid);
  /**
   * By default every group is preselected and has no category or hue; HtmlExporter generates a hue
   * when none is given.
   */
  public default boolean getGroupPreselected(int gid) { return true; }
  public default String getGroupCategory(int gid) { return null; }
  public default Integer getGroupHue(int gid) { return null; }
}
