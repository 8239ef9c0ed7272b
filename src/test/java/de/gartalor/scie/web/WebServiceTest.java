/*
 * Starts NerServer and SCIEServer as separate Java processes on the test database, each on a free
 * port bound to 127.0.0.1. It waits until both accept connections and kills them and their child
 * processes after all tests. Each request is a hand-built multipart/form-data POST to /api
 * carrying a format field, optional webfrontend and confirmation fields, and the document. read
 * insists on status 200, while send returns the raw connection for tests that expect an error
 * status. Responses are checked as JSON, or as HTML for web form posts and their error pages.
 */
package de.gartalor.scie.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.gartalor.scie.TestFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Both web services, started as their users start them, on a free local port.
 */
public class WebServiceTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The trailing newline lets the tests check that the returned text is the trimmed input; the
     * PDF is built from the trimmed text.
     */
    static final String TEXT = "Adult female Sprague-Dawley rats received a contusion injury of the thoracic spinal cord. All rodents were housed in pairs. "
            + "Methylprednisolone (30 mg/kg) was given intraperitoneally. BBB scores improved significantly (p < 0.05).\n";

    private static File db;
    private static File pdf;
    private static Process ner;
    private static Process scie;
    private static int nerPort;
    private static int sciePort;

    @BeforeClass
    public static void startServers() throws Exception {
        db = TestFiles.buildDatabase(tmp.getRoot());
        pdf = TestFiles.writePdf(tmp.newFile("paper.pdf"), "Results", new String[]{TEXT.trim()});
        nerPort = freePort();
        // Arguments are database path, port and bind address; output goes to a log file in the
        // temp folder.
        ner = TestFiles.javaProcess("de.gartalor.scie.web.NerServer", db.getPath(), "" + nerPort, "127.0.0.1")
                .redirectOutput(tmp.newFile("ner.log")).start();
        sciePort = freePort();
        scie = TestFiles.javaProcess("de.gartalor.scie.web.SCIEServer", db.getPath(), "" + sciePort, "127.0.0.1")
                .redirectOutput(tmp.newFile("scie.log")).start();
        waitFor(nerPort);
        waitFor(sciePort);
    }

    @AfterClass
    public static void stopServers() {
        // Child processes are killed before the process itself, so none outlive the JVM that
        // started them.
        for (Process p : new Process[]{ner, scie}) {
            if (p != null) {
                p.descendants().forEach(ProcessHandle::destroyForcibly);
                p.destroyForcibly();
            }
        }
    }

    @Test
    public void nerServiceFindsEntitiesInTextAndPdf() throws Exception {
        // Not a web form post, so the answer is the raw JSON of the analysis.
        JSONObject json = new JSONObject(post(nerPort, "text.txt", TEXT.getBytes(StandardCharsets.UTF_8), "json", false));
        assertEquals(TEXT.trim(), json.getString("text"));
        String found = names(json);
        // names wraps every lowercased name in "|", so a contains check matches whole names only.
        assertTrue(found, found.contains("|methylprednisolone|") && found.contains("|female|") && found.contains("|contusion injury|"));
        String groups = json.getJSONObject("groups").toString();
        assertTrue(groups, groups.contains("\"drug\"") && groups.contains("\"Gender\""));
        // an association names the node at its other end, also for incoming links
        JSONArray annotations = json.getJSONArray("annotations");
        String data = "";
        for (int i = 0; i < annotations.length(); i++) {
            // Keeps the data of the last annotation named "rodents".
            if (annotations.getJSONObject(i).getString("name").equals("rodents")) {
                data = annotations.getJSONObject(i).getJSONArray("data").toString();
            }
        }
        assertTrue(data, data.contains("\"value\":\"Rattus norvegicus\""));

        // a PDF is turned into text before the in-process analysis
        String html = post(nerPort, "paper.pdf", Files.readAllBytes(pdf.toPath()), "html_web", true);
        assertTrue(html, html.contains("<span class=\"e o") && html.contains("paper.pdf"));
        assertTrue(html, html.contains(">Methylprednisolone</span>"));

        // the two bytes of the last "é" straddle the 4096 bytes read to detect the file type
        String longText = "rat ".repeat(1024).substring(1) + "é";
        json = new JSONObject(post(nerPort, "long.txt", longText.getBytes(StandardCharsets.UTF_8), "json", false));
        // The full text must come back unchanged, "é" included.
        assertEquals(longText, json.getString("text"));
    }

    @Test
    public void scieServiceGroupsTheAnalysis() throws Exception {
        JSONObject json = new JSONObject(post(sciePort, "text.txt", TEXT.getBytes(StandardCharsets.UTF_8), "json", false));
        String groups = json.getJSONObject("groups").toString();
        assertTrue(groups, groups.contains("\"Treatment\"") && groups.contains("\"Drug\""));
        assertTrue(names(json), names(json).contains("|methylprednisolone|"));

        String html = post(sciePort, "paper.pdf", Files.readAllBytes(pdf.toPath()), "html_web", true);
        assertTrue(html, html.contains("<span class=\"e o"));
    }

    @Test
    public void formErrorsRerenderTheUploadPage() throws Exception {
        String page = get(nerPort, "/upload.html");
        assertTrue(page, page.contains("name=\"document\"") && page.contains("action=\"http://127.0.0.1:" + nerPort + "/api\""));
        // The root page must refer to upload.html.
        assertTrue(get(nerPort, "/").contains("upload.html"));

        // unchecked confirmations from the web form
        String html = post(nerPort, "text.txt", TEXT.getBytes(StandardCharsets.UTF_8), "json", true, false);
        assertTrue(html, html.contains("You must confirm this field"));
        // The re-rendered form keeps the chosen format selected and no box checked.
        assertTrue(html, html.contains("value=\"json\" selected"));
        assertFalse(html, html.contains("checked"));
        // no document
        html = post(nerPort, "empty.txt", new byte[0], "html_web", true);
        assertTrue(html, html.contains("You must select a document"));
        assertTrue(html, html.contains("value=\"html_web\" selected") && html.contains("checked"));
        // analysis errors come back as a form error as well
        html = post(nerPort, "bad.bin", new byte[]{(byte) 0xff, (byte) 0xfe, 0}, "html_web", true);
        assertTrue(html, html.contains("Error: Unsupported file type"));
    }

    @Test
    public void apiErrorsComeBackAsBadRequest() throws Exception {
        // Without webfrontend an unknown output format gives status 400 instead of a form page.
        HttpURLConnection c = send(nerPort, "text.txt", TEXT.getBytes(StandardCharsets.UTF_8), "xml", false, true);
        assertEquals(400, c.getResponseCode());
        c = send(nerPort, "bad.bin", new byte[]{(byte) 0xff, (byte) 0xfe, 0}, "json", false, true);
        assertEquals(400, c.getResponseCode());
        // With a 400 status the body is read from the error stream; getInputStream would throw.
        String page = new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Error: Unsupported file type"));
    }

    /**
     * Joins all lowercased annotation names as "|a|b|", so a name is found only when it matches in
     * full.
     */
    private static String names(JSONObject json) {
        StringBuilder sb = new StringBuilder("|");
        JSONArray annotations = json.getJSONArray("annotations");
        for (int i = 0; i < annotations.length(); i++) {
            sb.append(annotations.getJSONObject(i).getString("name").toLowerCase()).append('|');
        }
        return sb.toString();
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed again so the server can
        // bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static void waitFor(int port) throws Exception {
        // Up to 600 tries 100 ms apart, about a minute, before giving up.
        for (int i = 0; i < 600; i++) {
            try {
                new java.net.Socket("127.0.0.1", port).close();
                return;
            } catch (IOException ex) {
                Thread.sleep(100);
            }
        }
        throw new IOException("server did not start on port " + port);
    }

    static String get(int port, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        return read(c);
    }

    static String post(int port, String fileName, byte[] document, String format, boolean webfrontend) throws IOException {
        // The usual case, with both confirmations ticked.
        return post(port, fileName, document, format, webfrontend, true);
    }

    static String post(int port, String fileName, byte[] document, String format, boolean webfrontend, boolean confirm) throws IOException {
        return read(send(port, fileName, document, format, webfrontend, confirm));
    }

    static HttpURLConnection send(int port, String fileName, byte[] document, String format, boolean webfrontend, boolean confirm) throws IOException {
        // A fixed boundary that does not occur in the field values or in the test documents.
        String boundary = "----scietest";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StringBuilder fields = new StringBuilder();
        field(fields, boundary, "format", format);
        if (webfrontend) {
            field(fields, boundary, "webfrontend", "1");
        }
        if (confirm) {
            field(fields, boundary, "confirm_upload", "1");
            field(fields, boundary, "confirm_terms", "1");
        }
        // The document part comes last, after all text fields, each part opened by "--" plus the
        // boundary and CRLF.
        fields.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"document\"; filename=\"")
                .append(fileName).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        body.write(fields.toString().getBytes(StandardCharsets.UTF_8));
        // The document bytes are written unchanged; only the headers are encoded as UTF-8.
        body.write(document);
        // The closing boundary ends in "--", as multipart requires.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));

        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api").openConnection();
        c.setDoOutput(true);
        // 120,000 ms, two minutes, before a read of the response gives up.
        c.setReadTimeout(120000);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Closing the stream completes the request body; the caller then reads the status through
        // the connection.
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        return c;
    }

    private static void field(StringBuilder sb, String boundary, String name, String value) {
        sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(name)
                .append("\"\r\n\r\n").append(value).append("\r\n");
    }

    private static String read(HttpURLConnection c) throws IOException {
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
