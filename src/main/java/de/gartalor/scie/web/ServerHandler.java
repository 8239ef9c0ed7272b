/*
 * Serves a Jetty web frontend for document analysis, routing each request by path to a static
 * class-path resource, a documentation file, the analysis API or a FreeMarker page template, in
 * that order. The API path reads a multipart upload and validates the confirmation flags, document
 * and output format. It then detects the file type and passes the stream to the injected analysis,
 * first converting PDFs to text when the analysis cannot read them. Results are rendered as HTML
 * through templates or written as JSON. Analyses are throttled per client address through
 * ServerConfig, and uploaded temporary parts are deleted after every API request that reaches
 * multipart parsing.
 */
package de.gartalor.scie.web;

import de.gartalor.scie.pdf.PDFStructuredTextExtractor;
import de.gartalor.scie.web.analysis.AbstractAnalysis;
import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnalysisException;
import de.gartalor.scie.web.exporter.html.HtmlExporter;
import de.gartalor.scie.web.exporter.html.HtmlFormater;
import de.gartalor.scie.web.exporter.json.JsonExporter;
import de.gartalor.scie.web.utils.FileType;
import de.gartalor.scie.web.utils.FileUtils;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class ServerHandler extends AbstractHandler {

    /**
     * May be null; API requests that pass validation then get a 500 response.
     */
    private final AbstractAnalysis analysis;

    public ServerHandler(AbstractAnalysis analysis) {
        this.analysis = analysis;
    }

    /**
     * Routing order matters: isTemplate also matches "/upload.html", so the API check must come
     * first for a POST to that page to run an analysis rather than render the page.
     */
    @Override
    public void handle(String target, Request baseRequest, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        if (target.contains("..")) {
            // using '..' for obtaining files outside of the normally accessible
            // file spaces would be a security risk so forbid it generally
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            return;
        }
        // Set from the path's extension before dispatch; the export methods replace it with HTML
        // or JSON, and extensionless paths such as "/" get text/html.
        response.setContentType(ServerConfig.getContentType(target));
        if (ServerConfig.isStatic(target)) {
            handleStatic(target, baseRequest, request, response);
            return;
        }
        if (ServerConfig.isDocu(target)) {
            // isDocu has just checked that the mapped file exists; handleStatic closes the stream.
            handleStatic(new FileInputStream(
                    ServerConfig.getDocuFile(target)),
                    baseRequest, request, response);
            return;
        }
        if (ServerConfig.isAPI(target, request.getMethod())) {
            handleApi(baseRequest, request, response);
            return;
        }
        if (ServerConfig.isTemplate(target)) {
            Map<String, String> data = new HashMap<>();
            data.put("host", buildHost(request.getHeader("host")));
            // Maps the page path to a template: "/" becomes "/index.ftl" and "/about/team.html"
            // becomes "/about/team.ftl", which is then prefixed with "/public".
            String template = target.equals("/") ? "/index.ftl"
                    : target.substring(0, target.lastIndexOf('.')) + ".ftl";
            handleTemplate("/public" + template, response, data);
            baseRequest.setHandled(true);
        } else {
            // Unmatched paths are not marked handled, so an enclosing Jetty handler list may still
            // pass them on.
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private void handleStatic(String target, Request baseRequest, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        // A relative name, so Class.getResourceAsStream resolves it against this class's package:
        // "/style/a.css" loads "static/style/a.css" from there.
        InputStream res = ServerHandler.class.getResourceAsStream("static" + target);
        if (res == null) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        handleStatic(res, baseRequest, request, response);
    }

    private void handleStatic(InputStream input, Request baseRequest, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        // Lets browsers cache static content for one day (86400 seconds).
        response.setHeader("Cache-Control", "max-age=86400");
        byte[] buf = new byte[10240];
        int len;
        // Both streams are closed by try-with-resources, the input even if writing fails.
        try (InputStream stream = input) {
            try (OutputStream outputStream = response.getOutputStream()) {
                // Copies in 10 KB chunks until read reports end of stream.
                while ((len = stream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
            }
        }
        response.setStatus(HttpServletResponse.SC_OK);
        baseRequest.setHandled(true);
    }

    /**
     * Backslash-escapes double quotes and appends the extension to the submitted name, so
     * my"doc.pdf with ext json gives attachment; filename="my\"doc.pdf.json".
     */
    private static void setContentDisposition(HttpServletResponse response, String fn, String ext) {
        response.setHeader("Content-Disposition",
                "attachment; filename=\"" + fn.replace("\"", "\\\"") + "." + ext + "\"");
    }

    /**
     * True only when the key has exactly one non-null value equal to "1" or "true", ignoring case;
     * missing or repeated keys read as false.
     */
    private static boolean readFlag(Map<String, String[]> params, String key) {
        if (params.containsKey(key)) {
            String[] val = params.get(key);
            if (val.length == 1 && val[0] != null) {
                String s = val[0].toLowerCase();
                return s.equals("1") || s.equals("true");
            }
        }
        return false;
    }

    /**
     * Same single-value rule as readFlag; anything else yields the default.
     */
    private static String readString(Map<String, String[]> params, String key,
            String defaultValue) {
        if (params.containsKey(key)) {
            String[] val = params.get(key);
            if (val.length == 1 && val[0] != null) {
                return val[0];
            }
        }
        return defaultValue;
    }

    private void handleApi(Request baseRequest, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        // Reached for /api with any method, so non-POST calls are rejected here; this comparison
        // is case-sensitive.
        if (!request.getMethod().equals("POST")) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                    "Only POST requests are allowed on /api");
            return;
        }
        if (request.getContentType() == null
                || !request.getContentType().startsWith("multipart/form-data")) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                    "The request must be encoded using multipart/form-data");
            return;
        }
        // Jetty reads this attribute when parsing multipart bodies, so it must be set before
        // getPart; it supplies the temp directory and size limits.
        baseRequest.setAttribute("org.eclipse.jetty.multipartConfig", ServerConfig.MULTI_PART_CONFIG);
        try {
            final Part part = request.getPart("document");
            final Map<String, String[]> params = request.getParameterMap();
            final boolean webfrontend = readFlag(params, "webfrontend");
            // Callers that do not set webfrontend count as having confirmed both fields, so plain
            // API clients need only send a document and optionally a format.
            final boolean confirmUpload
                    = readFlag(params, "confirm_upload") || !webfrontend;
            final boolean confirmTerms
                    = readFlag(params, "confirm_terms") || !webfrontend;
            // An empty upload counts as no document.
            final boolean hasDocument = part != null && part.getSize() > 0;
            final String format = readString(params, "format", "json").toLowerCase();
            final boolean validFormat = ServerConfig.isValidFormat(format);
            // Keys match the template fields of the upload page; several problems can be reported
            // at once.
            final Map<String, String> errors = new HashMap<>();
            if (!confirmUpload) {
                errors.put("error_confirm_upload", ServerConfig.ERR_CONFIRM);
            }
            if (!confirmTerms) {
                errors.put("error_confirm_terms", ServerConfig.ERR_CONFIRM);
            }
            if (!hasDocument) {
                errors.put("error_document", ServerConfig.ERR_NO_DOCUMENT);
            }
            if (!validFormat) {
                errors.put("error_format", ServerConfig.ERR_FORMAT);
            }
            if (errors.isEmpty() && part != null) {
                // everything is fine -> analyze
                if (analysis == null) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                            "No analysis instance specified");
                    return;
                }
                final String ip = request.getRemoteAddr();
                // Blocks up to the configured timeout for one of the address's permits; once
                // acquired, the finally below returns it whatever happens during analysis or
                // export.
                if (!ServerConfig.registerRequestAndWait(ip)) {
                    response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE,
                            "Too many requests from your IP");
                    return;
                }
                try {
                    // The type is detected from one stream, and getDocumentInputStream asks the
                    // part for another stream for the analysis.
                    FileType type = FileUtils.detectFiletype(part.getInputStream());
                    if (type == FileType.Unknown) {
                        throw new AnalysisException(ServerConfig.ERR_UNSUPPORTED);
                    }
                    try (InputStream documentStream = getDocumentInputStream(part, type)) {
                        // For an analysis without PDF support every accepted document, converted
                        // PDF or not, is declared as plain text.
                        if (!analysis.supportsPDF()) {
                            // pdf extraction is done in getDocumentInputStream
                            type = FileType.TXT;
                        }
                        AbstractAnalysisResult result
                                = analysis.analyze(documentStream, type);
                        // A document sent as a plain form value has no file name; the field name
                        // stands in for it.
                        String fileName = part.getSubmittedFileName() != null
                                ? part.getSubmittedFileName() : part.getName();
                        // format was validated and lower-cased above, so exactly one case applies;
                        // only html_web omits the attachment header and renders inline.
                        switch (format) {
                            case "html_web":
                                handleHtmlExport(fileName, "/results.ftl", response, result);
                                break;
                            case "html":
                                setContentDisposition(response, fileName, "html");
                                handleHtmlExport(fileName, "/results_standalone.ftl",
                                        response, result);
                                break;
                            case "html_plain":
                                setContentDisposition(response, fileName, "html");
                                handleHtmlExport(fileName, "/results_standalone_plain.ftl",
                                        response, result);
                                break;
                            case "json":
                                setContentDisposition(response, fileName, "json");
                                handleJsonExport(fileName, response, result);
                                break;
                        }
                    }
                } catch (AnalysisException ex) {
                    // Detection and analysis failures join the validation errors and are reported
                    // the same way below.
                    errors.put("error_document", "Error: " + ex.getMessage());
                } finally {
                    ServerConfig.unregisterRequest(ip);
                }
            }
            // Errors are rendered into the upload page for the web frontend; other callers get them
            // as a 400 error.
            if (!errors.isEmpty() && webfrontend) {
                // Copied so the upload page can be re-rendered with the error texts plus the
                // user's previous choices.
                Map<String, String> data = new HashMap<>(errors);
                // return to the html upload page
                if (validFormat) {
                    // For example, format "html" sets "format_html_selected" so the template
                    // reselects that option.
                    data.put("format_" + format + "_selected", "selected");
                }
                if (confirmUpload) {
                    data.put("confirm_upload_checked", "checked");
                }
                if (confirmTerms) {
                    data.put("confirm_terms_checked", "checked");
                }
                handleTemplate("/public/upload.ftl", response, data);
            } else if (!errors.isEmpty()) {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                        String.join("; ", errors.values()));
                return;
            }
            // handleTemplate has already set 404 or 500 when its template failed; that is kept.
            if (response.getStatus() < HttpServletResponse.SC_BAD_REQUEST) {
                response.setStatus(HttpServletResponse.SC_OK);
            }
            baseRequest.setHandled(true);
        } finally {
            // try to clean up the temporary uploaded files
            for (Part part : request.getParts()) {
                part.delete();
            }
        }
    }

    /**
     * Adds the two shared error messages to the model, then renders the class-path template
     * "templates" + templateName into the response writer. A template that cannot be loaded or
     * written yields 404, a template error 500, and success 200; these two exception types become
     * status codes instead of being thrown.
     */
    private void handleTemplate(String templateName, HttpServletResponse response, Map data)
            throws IOException, ServletException {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("msg_err_confirm", ServerConfig.ERR_CONFIRM);
        data.put("msg_err_no_document", ServerConfig.ERR_NO_DOCUMENT);
        try {
            Template template = ServerConfig.getTemplate("templates" + templateName);
            template.process(data, response.getWriter());
        } catch (IOException ex) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        } catch (TemplateException ex) {
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }
        response.setStatus(HttpServletResponse.SC_OK);
    }

    private void handleHtmlExport(String fn, String template,
            HttpServletResponse response, AbstractAnalysisResult result)
            throws IOException, ServletException {
        // The analysis result is exported twice, as an HTML fragment and as JSON, and both go into
        // the template model.
        HtmlExporter htmlExporter = new HtmlExporter();
        JsonExporter jsonExporter = new JsonExporter(false);
        StringBuilder html = new StringBuilder();
        htmlExporter.export(html, result);
        StringBuilder json = new StringBuilder();
        jsonExporter.export(json, result);
        Map<String, String> data = new HashMap<>();
        // Only the file name is escaped; the exported HTML and JSON are inserted as produced.
        data.put("analysis_filename", HtmlFormater.escapeString(fn));
        data.put("analysis_result", html.toString());
        data.put("analysis_json", json.toString());
        response.setContentType(ServerConfig.getContentType(".html"));
        handleTemplate(template, response, data);
    }

    /**
     * Writes the JSON export directly to the response writer, without a template; the status is
     * left to handleApi.
     */
    private void handleJsonExport(String fn, HttpServletResponse response,
            AbstractAnalysisResult result)
            throws IOException, ServletException {
        JsonExporter jsonExporter = new JsonExporter(true);
        StringBuilder json = new StringBuilder();
        jsonExporter.export(json, result);
        response.setContentType(ServerConfig.getContentType(".json"));
        response.getWriter().append(json);
    }

    /**
     * Returns the raw part stream or, for a PDF when the analysis lacks PDF support, a stream over
     * the extracted structured text, closing the part stream once extraction returns. IOExceptions
     * become AnalysisException so handleApi reports them as a document error.
     */
    private InputStream getDocumentInputStream(Part part, FileType t) throws AnalysisException {
        try {
            if (t == FileType.PDF && !analysis.supportsPDF()) {
                // pdf file and analysis instance doesn't support pdf files
                // -> extract pdf text and return stream on that
                try (InputStream partStream = part.getInputStream()) {
                    return PDFStructuredTextExtractor.importAsInputStream(partStream);
                }
            } else {
                return part.getInputStream();
            }
        } catch (IOException ex) {
            throw new AnalysisException("Error while retrieving document input stream", ex);
        }
    }

    protected static String buildHost(String host) {
        int start = host.indexOf("http://") + 7;
        if (start < 7) {
            start = host.indexOf("https://") + 8;
            if (start < 8) {
                start = 0;
            }
        }
        int end = host.indexOf("/", start);
        if (end < 0) {
            end = host.length();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            sb.append(HtmlFormater.escapeCharacterStatic(host.charAt(i)));
        }
        // The scheme is always http, even when the input named https.
        return "http://" + sb.toString() + "/";
    }
}
