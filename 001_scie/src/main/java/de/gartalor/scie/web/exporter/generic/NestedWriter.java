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

public class NestedWriter {

    private static class AnnotationGroup extends ArrayList<Integer> {

    }

    private class AnnotationIndex {

        /**
         * Keyed by begin offset; each value maps an end offset to all annotations sharing exactly
         * that span, so one group gets one pair of tags.
         */
        private final Map<Integer, SortedMap<Integer, AnnotationGroup>> begins = new HashMap<>();

        public void insertAnnotation(int idx) {
            int begin = result.getAnnotationBegin(idx);
            int end = result.getAnnotationEnd(idx);

            SortedMap<Integer, AnnotationGroup> ends = begins.get(begin);
            if (ends == null) {
                // Descending ends, so at a shared begin the longest span opens first, sits lower
                // on the stack and closes last.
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

        public SortedMap<Integer, AnnotationGroup> getAnnotations(int pos) {
            return begins.get(pos);
        }

    }

    private final Map<Integer, AnnotationIndex> groups = new HashMap<>();
    private final AbstractAnalysisResult result;
    private final NestedWriterFormater formater;

    private final String text;

    public NestedWriter(AbstractAnalysisResult result, NestedWriterFormater formater) {
        this.result = result;
        this.formater = formater;

        this.text = result.getText();

        buildGroup();

    }

    private void buildGroup() {
        for (int i = 0; i < result.getAnnotationCount(); i++) {
            int gid = result.getAnnotationGroupId(i);
            AnnotationIndex group = groups.get(gid);
            if (group == null) {
                group = new AnnotationIndex();
                groups.put(gid, group);
            }
            group.insertAnnotation(i);
        }
    }

    public String write() {
        StringBuilder res = new StringBuilder();

        Stack<AnnotationGroup> spans = new Stack<>();
        Map<Integer, Collection<AnnotationGroup>> endMap = new TreeMap<>();

        /* go through the document character by character */
        for (int pos = 0; pos < text.length(); pos++) {
            /* check if some span ends at this position */
            if (endMap.containsKey(pos)) {
                // Spans popped while closing another one that also end here are closed already;
                // they are skipped so no second close tag is written.
                Set<AnnotationGroup> skippedGroups = new HashSet<>();
                /* close span for all ending annotations */
                for (AnnotationGroup closedGroup : endMap.get(pos)) {
                    if (skippedGroups.contains(closedGroup)) {
                        continue;
                    }

                    // Crossing spans are split. Example: A is 0 to 10 and B is 2 to 12. At 10, B
                    // is closed with last=false, A is closed, then B is reopened with first=false.
                    Stack<AnnotationGroup> closedSpans = new Stack<>();
                    /* close all spans opened after the current span */
                    while (!spans.empty()) {
                        AnnotationGroup a = spans.pop();
                        // Every annotation in a group has the same span and group id, and a group
                        // is never empty, so its first index stands for all of them.
                        int gid = result.getAnnotationGroupId(a.get(0));
                        boolean last = closedGroup == a;
                        res.append(formater.closeTag(a, gid, last));
                        if (last) {
                            break;
                        } else {
                            closedSpans.push(a);
                        }
                    }

                    /* reopen spans that are not ending at current position */
                    while (!closedSpans.empty()) {
                        AnnotationGroup a = closedSpans.pop();
                        int idx0 = a.get(0);
                        int end = result.getAnnotationEnd(idx0);
                        if (end > pos) {
                            int gid = result.getAnnotationGroupId(idx0);

                            res.append(formater.openTag(a, gid, false));
                            spans.push(a);
                        } else {
                            skippedGroups.add(a);
                        }
                    }
                }
                // Closing runs before opening because ends are exclusive: a span ending here must
                // close before the next one begins at this character.
                endMap.remove(pos);
            }

            /* check if some span begins at this position */
            for (AnnotationIndex group : groups.values()) {
                SortedMap<Integer, AnnotationGroup> as = group.getAnnotations(pos);
                if (as == null) {
                    continue;
                }

                /* open span of all begining annotations */
                for (Map.Entry<Integer, AnnotationGroup> es : as.entrySet()) {
                    AnnotationGroup a = es.getValue();
                    int gid = result.getAnnotationGroupId(a.get(0));
                    res.append(formater.openTag(a, gid, true));
                    spans.add(a);

                    int end = es.getKey();
                    Collection<AnnotationGroup> endingGroups = endMap.get(end);
                    if (endingGroups == null) {
                        endingGroups = new ArrayList<>();
                        endMap.put(end, endingGroups);
                    }
                    endingGroups.add(a);
                }
            }

            res.append(formater.escapeCharacter(text.charAt(pos)));
        }

        /* close spans still open at the end of the document */
        while (!spans.empty()) {
            AnnotationGroup a = spans.pop();
            int gid = result.getAnnotationGroupId(a.get(0));
            res.append(formater.closeTag(a, gid, true));
        }

        return res.toString();
    }

}
