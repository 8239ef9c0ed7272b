/*
 * Turns an analysis result into an indented JSON document and appends it to the caller's buffer.
 * export walks the annotations by index and writes each one with its name, span, group id and
 * key/value data. While doing so it collects the group ids it sees, then describes only those
 * groups in a "groups" object keyed by id. The source text is added under "text" only when the
 * exporter was built with includeText set.
 */
package de.gartalor.scie.web.exporter.json;

import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnnotationDataEntry;
import de.gartalor.scie.web.exporter.AbstractExporter;

import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonExporter implements AbstractExporter {
    
    private static final int INDENDATION = 4;
    
    private final boolean includeText;

    public JsonExporter(boolean includeText) {
        this.includeText = includeText;
    }
    
    @Override
    public void export(StringBuilder sb, AbstractAnalysisResult result) {
        JSONObject res = new JSONObject();
        if(includeText) res.put("text", result.getText());
        // Retrieve annotations
        Set<Integer> groupIds = new TreeSet<>();
        JSONArray annotations = new JSONArray();
        for(int i=0; i<result.getAnnotationCount(); i++){
            int gid = result.getAnnotationGroupId(i);
            groupIds.add(gid);
            JSONObject annotation = new JSONObject();
            annotation.put("name", result.getAnnotationName(i));
            annotation.put("begin", result.getAnnotationBegin(i));
            annotation.put("end", result.getAnnotationEnd(i));
            annotation.put("group", gid);
            JSONArray data = new JSONArray();
            // Each data entry becomes its own {key, value} object, so duplicate keys survive
            // instead of overwriting each other.
            for(AnnotationDataEntry e : result.getAnnotationData(i).getEntries()) {
                JSONObject entry = new JSONObject();
                entry.put("key", e.getKey());
                entry.put("value", e.getValue());
                data.put(entry);
            }
            annotation.put("data", data);
            annotations.put(annotation);
        }
        res.put("annotations", annotations);
        // Retrieve annotation groups
        JSONObject groups = new JSONObject();
        for(int gid : groupIds){
            JSONObject group = new JSONObject();
            group.put("name", result.getGroupName(gid));
            group.put("preselected", result.getGroupPreselected(gid));
            group.put("category", result.getGroupCategory(gid));
            // JSON object keys must be strings, so group id 3 is stored under the key "3".
            groups.put(Integer.toString(gid), group);
        }
        res.put("groups", groups);
        // Write results
        sb.append(res.toString(INDENDATION));
    }
    
}
