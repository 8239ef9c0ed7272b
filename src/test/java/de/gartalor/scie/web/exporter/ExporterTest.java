/*
 * Exercises the HTML and JSON exporters against one fixed analysis result whose annotations nest
 * and cross, checking their exact output. Both tests only read the shared RESULT, which is built
 * from a span table.
 */
package de.gartalor.scie.web.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnnotationData;
import de.gartalor.scie.web.exporter.html.HtmlExporter;
import de.gartalor.scie.web.exporter.json.JsonExporter;

import org.json.JSONObject;
import org.junit.Test;

public class ExporterTest {

    /**
     * "rat & mouse": A = "rat & mo" (group 0), B = "mouse" to the end (group 1), C = "rat" (group 0).
     */
    private static final AbstractAnalysisResult RESULT = new AbstractAnalysisResult() {
        // Each row is begin, end (exclusive) and group id, and the row index is the annotation
        // index used by every getter below.
        final int[][] spans = {{0, 8, 0}, {6, 11, 1}, {0, 3, 0}};

        public String getText() { return "rat & mouse"; }
        public int getAnnotationCount() { return spans.length; }
        public int getAnnotationBegin(int idx) { return spans[idx][0]; }
        public int getAnnotationEnd(int idx) { return spans[idx][1]; }
        public int getAnnotationGroupId(int idx) { return spans[idx][2]; }
        // Names are cut from the text by their span, so annotation 1 runs from offset 6 to 11 and
        // is named "mouse".
        public String getAnnotationName(int idx) { return getText().substring(spans[idx][0], spans[idx][1]); }
        public AnnotationData getAnnotationData(int idx) {
            AnnotationData data = new AnnotationData();
            // The single ID entry holds the annotation's index as a string, which the JSON test
            // reads back as "1" for annotation 1.
            data.addEntry("ID", "" + idx);
            return data;
        }
        public String getGroupName(int gid) { return gid == 0 ? "ncbi" : "drug"; }
    };

    @Test
    public void htmlNestsCrossingSpansAndClosesAtTheEnd() {
        StringBuilder sb = new StringBuilder();
        new HtmlExporter().export(sb, RESULT);
        String html = sb.toString();
        // Nine is the length of "</style>\n", so the body starts right after the stylesheet.
        String body = html.substring(html.indexOf("</style>\n") + 9);
        // Annotation 1 crosses the end of annotation 0 at offset 8, so the expected markup closes
        // it together with its parent and reopens it for "use".
        assertEquals("<span class=\"e o0\" data-name=\"e0\"><span class=\"e o0\" data-name=\"e2\">rat</span> &amp; "
                + "<span class=\"e o1\" data-name=\"e1\">mo</span></span><span class=\"e o1\" data-name=\"e1\">use</span>"
                + "\n</div>\n", body);
        // With a limit of -1, split keeps trailing empty pieces, so equal piece counts mean equal
        // numbers of opening and closing tags.
        assertEquals(html.split("<span", -1).length, html.split("</span>", -1).length);
    }

    @Test
    public void jsonListsAnnotationsAndGroups() {
        StringBuilder sb = new StringBuilder();
        new JsonExporter(true).export(sb, RESULT);
        JSONObject json = new JSONObject(sb.toString());
        assertEquals("rat & mouse", json.getString("text"));
        JSONObject b = json.getJSONArray("annotations").getJSONObject(1);
        assertEquals("mouse", b.getString("name"));
        assertEquals(6, b.getInt("begin"));
        assertEquals(11, b.getInt("end"));
        assertEquals(1, b.getInt("group"));
        assertEquals("1", b.getJSONArray("data").getJSONObject(0).getString("value"));
        assertEquals("drug", json.getJSONObject("groups").getJSONObject("1").getString("name"));
        assertEquals("ncbi", json.getJSONObject("groups").getJSONObject("0").getString("name"));

        // Clearing the builder keeps the second export from being appended to the first document.
        sb.setLength(0);
        new JsonExporter(false).export(sb, RESULT);
        // Constructed with false, the exporter leaves out the text field entirely.
        assertFalse(new JSONObject(sb.toString()).has("text"));
    }
}
