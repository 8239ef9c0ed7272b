/*
 * Renders an analysis result as an HTML fragment. NestedWriter builds the annotated spans through
 * an HtmlFormater, and a scoped style sheet then colors each group that appeared. Groups with a
 * fixed hue keep it, while the others get generated hues set in the widest free gap of the hue
 * circle. Groups that share a hue are told apart by small shifts in hue, saturation and lightness.
 */
package de.gartalor.scie.web.exporter.html;

import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.exporter.AbstractExporter;
import de.gartalor.scie.web.exporter.generic.NestedWriter;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class HtmlExporter implements AbstractExporter {
  /**
   * Hue for the first generated color when no group has a hue yet.
   */
  private static final int DEFAULT_HUE = 217;
  /**
   * Groups sharing a hue move from these start values toward the end values but never reach them.
   */
  private static final int LUMA_START = 60;
  private static final int LUMA_END = 90;
  private static final int SATU_START = 80;
  private static final int SATU_END = 50;
  private static final int HUE_DRIFT = 2;
  
  
  private static class HSLColor {
    public int h;
    public int s;
    public int l;
    public HSLColor(int h, int s, int l) {
      this.h = h;
      this.s = s;
      this.l = l;
    }
    /**
     * Locale.US keeps a dot as the decimal separator, so the output looks like
     * hsla(217,80%,60%,0.400000).
     */
    public String cssValue(double alpha) {
      return String.format(Locale.US, "hsla(%d,%d%%,%d%%,%g)", h, s, l, alpha);
    }
  }
  
  
  
  /**
   * Each hue maps to the gids that use it, and the TreeSet keeps them in ascending order.
   */
  private static void addHuesEntry(Map<Integer, Set<Integer>> hues, int gid, int hue) {
    if (hues.containsKey(hue))
      hues.get(hue).add(gid);
    else {
      Set<Integer> gids = new TreeSet<>();
      gids.add(gid);
      hues.put(hue, gids);
    }
  }
  
  /**
   * Returns the midpoint of the largest gap between hues, counting the wrap back to the first hue,
   * and the earliest gap wins ties. For hues {0, 90} the gaps are 90 and 270, giving (90 + 135) %
   * 360 = 225.
   */
  private static int generateHue(Integer[] hues) {
    int len = hues.length;
    if (len == 0)
      return DEFAULT_HUE;
    if (len == 1)
      return (hues[0] + 180)%360;
    Arrays.sort(hues);
    int maxDistance = 0;
    int maxHue = 0;
    for (int i = 0; i < len; ++i) {
      int distance;
      if (i + 1 < len)
        distance = hues[i + 1] - hues[i];
      else
        distance = hues[0] + 360 - hues[i];
      if (maxDistance < distance) {
        maxDistance = distance;
        maxHue = (hues[i] + distance/2)%360;
      }
    }
    return maxHue;
  }
  
  private static Map<Integer, HSLColor> generateColors(Set<Integer> groups, AbstractAnalysisResult result) {
    Map<Integer, Set<Integer>> hues = new TreeMap<>();
    for (int gid : groups) {
      Integer hue = result.getGroupHue(gid);
      if (hue != null)
        addHuesEntry(hues, gid, hue);
    }
    // Each generated hue joins the map before the next one is chosen, so groups without a fixed
    // hue spread out as 217, then 37, then 127.
    for (int gid : groups) {
      Integer hue = result.getGroupHue(gid);
      if (hue == null) {
        Integer[] hueKeys = new Integer[hues.size()];
        hues.keySet().toArray(hueKeys);
        addHuesEntry(hues, gid, generateHue(hueKeys));
      }
    }
    Map<Integer, HSLColor> res = new TreeMap<>();
    for (Map.Entry<Integer, Set<Integer>> hue : hues.entrySet()) {
      Set<Integer> gids = hue.getValue();
      int len = gids.size();
      int idx = 0;
      for (int gid : gids) {
        int h = hue.getKey() + HUE_DRIFT*idx;
        // Integer steps: with two groups on one hue, the second gets saturation 80 - 15 = 65,
        // lightness 60 + 15 = 75 and hue + 2.
        int s = SATU_START + (SATU_END - SATU_START)/len*idx;
        int l = LUMA_START + (LUMA_END - LUMA_START)/len*idx;
        res.put(gid, new HSLColor(h, s, l));
        ++idx;
      }
    }
    return res;
  }
  
  /**
   * Generate a style sheet for given groups in a given result.
   * @param groups the Set of group ids to handle
   * @param result the AbstractAnalysisResult the groups belong to
   * @return the style sheet
   */
  public static String writeStyle(Set<Integer> groups, AbstractAnalysisResult result) {
    Map<Integer, HSLColor> colors = generateColors(groups, result);
    StringBuilder res = new StringBuilder();
    for (Integer gid : groups) {
      HSLColor c = colors.get(gid);
      // Each group gets three rules with alpha 0.4 for the plain class, 0.6 for .active and 1.0
      // for .opaque.
      res.append("\n.").append(HtmlFormater.groupName(gid)).append(" {\n");
      res.append("\tbackground-color: ").append(c.cssValue(0.4)).append(";\n");
      res.append("}\n");
      res.append("\n.").append(HtmlFormater.groupName(gid)).append(".active {\n");
      res.append("\tbackground-color: ").append(c.cssValue(0.6)).append(";\n");
      res.append("}\n");
      res.append("\n.").append(HtmlFormater.groupName(gid)).append(".opaque {\n");
      res.append("\tbackground-color: ").append(c.cssValue(1.0)).append(";\n");
      res.append("}\n");
    }
    return res.toString();
  }
  
  
  
  @Override
  public void export(StringBuilder sb, AbstractAnalysisResult result) {
    HtmlFormater formater = new HtmlFormater(result);
    NestedWriter writer = new NestedWriter(result, formater);
    // write() must run before getGroups(), because the formatter records group ids only while it
    // opens spans.
    String html = writer.write();
    String style = writeStyle(formater.getGroups(), result);
    sb.append("<div class=\"analysis\">\n");
    sb.append("\t<style type=\"text/css\" scoped>\n");
    sb.append(style);
    sb.append("\t</style>\n");
    sb.append(html);
    sb.append("\n</div>\n");
  }
}
