package de.gartalor.scie.web.exporter.generic;

import de.gartalor.scie.web.analysis.AbstractAnalysisResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TreeMap;

/*
  The annotations can be nested, so we cannot just write one (potentially
   colored) span for each annotation. Therefore, even though it's not possible
   to handle all possible configurations, we try our best to write somewhat
   readable output. (Overlapping annotations do not really make sense anyway.)
  Entities longer than 1000 characters are not passed to the writer.
*/

/**
 * Utility to generate and write an output containing nested annotations.
 *
 */
public class NestedWriter {
  /**
   * Indices of the annotations of one group that share the same begin and end; they are written as
   * one span.
   */
  private static class AnnotationGroup extends ArrayList<Integer> {
  }
  
  
  
  private class AnnotationIndex {
    /**
     * Begin offset, then end offset in descending order, then the annotations with exactly that
     * range.
     */
    private final Map<Integer, SortedMap<Integer, AnnotationGroup> > begins;
    
    public AnnotationIndex() {
      begins = new HashMap<>();
    }
    
    public void insertAnnotation(int idx) {
      int begin = result.getAnnotationBegin(idx);
      int end = result.getAnnotationEnd(idx);
      SortedMap<Integer, AnnotationGroup> ends = begins.get(begin);
      if (ends == null) {
        // Descending ends make the longest span at a shared begin open first, so it encloses the
        // shorter ones.
        ends = new TreeMap<>(Collections.reverseOrder());
        begins.put(begin, ends);
      }
      AnnotationGroup eg = ends.get(end);
      if (eg == null) {
        eg = new AnnotationGroup();
        ends.put(end, eg);
      }
      eg.add(idx);
    }
    
    public SortedMap<Integer, AnnotationGroup> getAnnotations(int pos) { return begins.get(pos); }
  }
  
  
  
  private final Map<Integer, AnnotationIndex> groups;
  private final AbstractAnalysisResult result;
  private final NestedWriterFormater formater;
  private final String text;
  
  /**
   * Construct a new NestedWriter.
   * @param result The AbstractAnalysisResult from which to generate output.
   * @param formater How to format the various parts.
   */
  public NestedWriter(AbstractAnalysisResult result, NestedWriterFormater formater) {
    this.groups = new HashMap<>();
    this.result = result;
    this.formater = formater;
    this.text = result.getText();
    buildGroup();
  }
  
  
  
  private void buildGroup() {
    for (int i = 0; i < result.getAnnotationCount(); ++i) {
      int begin = result.getAnnotationBegin(i);
      int end = result.getAnnotationEnd(i);
      // Longer annotations are left out completely, so a group made only of them never reaches the
      // formatter or the style sheet.
      if (end - begin <= 1000) {
        int gid = result.getAnnotationGroupId(i);
        AnnotationIndex group = groups.get(gid);
        if (group == null) {
          group = new AnnotationIndex();
          groups.put(gid, group);
        }
        group.insertAnnotation(i);
      }
    }
  }
  
  /**
   * Actually write the output.
   * @return a String with the final output
   */
  public String write() {
    StringBuilder res = new StringBuilder();
    // A stack containing the currently writing annotation groups, basically
    // in the order we open their (earliest) spans.
    Stack<AnnotationGroup> spans = new Stack<>();
    // When the writer is at a point where one or multiple groups need to be
    // closed, the following map contains the closing groups.
    Map<Integer, Collection<AnnotationGroup> > endMap = new TreeMap<>();
    // End offsets are exclusive: a span ending at pos is closed before the character at pos is
    // written. For example, A=[0,10) and B=[5,15) give <A>0-4<B>5-9</B></A><B>10-14.
    for (int pos = 0; pos < text.length(); ++pos) {
      if (endMap.containsKey(pos)) {
        /*
          We close each group by closing its related span in the stack.
          But first we have to find where this group belongs in said stack:
          every span above it is closed as well (first loop), and afterwards
          the spans that still extend past pos are reopened while those that
          also end here are dropped (second loop).
        */
        Set<AnnotationGroup> skippedGroups = new HashSet<>();
        for (AnnotationGroup closedGroup : endMap.get(pos)) {
          if (skippedGroups.contains(closedGroup))
            // This group has already been closed.
            continue;
          
          // Pop the spans above closedGroup into a temporary stack so they
          // can be reopened afterwards.
          Stack<AnnotationGroup> closedSpans = new Stack<>();
          while (!spans.empty()) {
            AnnotationGroup span = spans.pop();
            int gid = result.getAnnotationGroupId(span.get(0));
            // Identity comparison. The closing is final for closedGroup and for spans above it that
            // also end here, not for spans that are closed just to be reopened.
            boolean last = closedGroup == span;
            // We can finally write the closing tag.
            res.append(formater.closeTag(span, gid,
                last || result.getAnnotationEnd(span.get(0)) <= pos));
            if (last)
              // We have popped closedGroup, we can stop.
              break;
            closedSpans.push(span);
          }
          
          // We now have to put back the spans which we have just closed
          // on the stack.
          while (!closedSpans.empty()) {
            // Popping closedSpans restores the original stack order, so reopened spans nest as
            // before.
            AnnotationGroup span = closedSpans.pop();
            int idx0 = span.get(0);
            int end = result.getAnnotationEnd(idx0);
            // A span that also ends here already has its closing tag, so it is marked and skipped
            // when its own turn in endMap.get(pos) comes.
            if (end > pos) {
              // This span must still be open.
              int gid = result.getAnnotationGroupId(idx0);
              res.append(formater.openTag(span, gid, false));
              spans.push(span);
            }
            else
              // The whole span is closed, it shall be forgotten.
              skippedGroups.add(span);
          }
          
        }
        // Each position is visited once, so this entry is no longer needed.
        endMap.remove(pos);
      }
      
      // Open the spans which open at pos.
      for (AnnotationIndex group : groups.values()) {
        // Groups come in HashMap order, so spans of different groups starting at the same position
        // nest in no fixed order.
        SortedMap<Integer, AnnotationGroup> annotations = group.getAnnotations(pos);
        if (annotations == null)
          continue;
        for (Map.Entry<Integer, AnnotationGroup> entry : annotations.entrySet()) {
          AnnotationGroup span = entry.getValue();
          int gid = result.getAnnotationGroupId(span.get(0));
          res.append(formater.openTag(span, gid, true));
          spans.add(span);
          // Remember the new spans so we know when to close them.
          int end = entry.getKey();
          Collection<AnnotationGroup> endingGroups = endMap.get(end);
          if (endingGroups == null) {
            endingGroups = new ArrayList<>();
            endMap.put(end, endingGroups);
          }
          // At each end position, spans close in the order they were opened.
          endingGroups.add(span);
        }
      }
      
      // Finally, write the actual character.
      res.append(formater.escapeCharacter(text.charAt(pos)));
    }
    
    // Close the spans still open at the end of the text.
    while (!spans.empty()) {
      AnnotationGroup span = spans.pop();
      int gid = result.getAnnotationGroupId(span.get(0));
      res.append(formater.closeTag(span, gid, true));
    }
    return res.toString();
  }
}
