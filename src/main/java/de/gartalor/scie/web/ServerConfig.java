/*
 * Holds the web server's fixed settings and the routing predicates the handler consults: which
 * request paths are static assets, documentation files, API calls or page templates. It also holds
 * MIME types, upload size limits and the FreeMarker template setup, all in static fields filled by
 * the static initializer. It also limits concurrent analyses per client address:
 * registerRequestAndWait takes one of three permits from a per-address semaphore. Each successful
 * call must be paired with unregisterRequest, which returns the permit and drops the semaphore
 * once it is idle.
 */
package de.gartalor.scie.web;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.servlet.MultipartConfigElement;

class ServerConfig {

    // **************** begin general config ****************
    public static final boolean CONFIRMATION_PRESELECTION = false;
    public static final String CHARSET = "UTF-8";
    public static final String ERR_CONFIRM = "You must confirm this field";
    public static final String ERR_NO_DOCUMENT = "You must select a document";
    public static final String ERR_FORMAT = "You must select a valid format (html_web, html, json)";
    public static final String ERR_UNSUPPORTED = "Unsupported file type/incorrect UTF-8 encoding";
    // ****************  end general config  ****************

    public static final Map<String, String> DOCU_FILES;
    private static final Configuration templateConfig;
    private static final Map<String, String> MIME_MAP;
    private static final Set<String> VALID_FORMATS;
    /**
     * 16 MiB (16,777,216 bytes) per uploaded file and per whole request; parts larger than the 512
     * KiB threshold are written to the system temp directory instead of being held in memory.
     */
    public static final long MAX_FILE_SIZE = 1024 * 1024 * 16;
    public static final long MAX_REQUEST_SIZE = 1024 * 1024 * 16;
    public static final int FILE_SIZE_THRESHOLD = 1024 * 512;
    public static final MultipartConfigElement MULTI_PART_CONFIG
            = new MultipartConfigElement(System.getProperty("java.io.tmpdir"),
                    MAX_FILE_SIZE,
                    MAX_REQUEST_SIZE,
                    FILE_SIZE_THRESHOLD);
    /**
     * Asset prefixes; a path counts as static only with a slash after the prefix, so
     * "/style/a.css" matches but "/style" does not.
     */
    private static final List<String> STATIC_DIRS
            = Arrays.asList(new String[]{"style", "script", "images", "assets"});
    /**
     * Permits per client address, and how many milliseconds a request waits for one.
     */
    private static final int MAX_REQUESTS = 3;
    private static final int WAIT_TIMEOUT = 5000;
    /**
     * Per-address semaphores; the REQUESTS monitor guards both this map and WAITING.
     */
    private static final Map<String, Semaphore> REQUESTS;
    /** Requests per address that have looked up its semaphore and not yet got their answer. */
    private static final Map<String, Integer> WAITING;

    static {
        DOCU_FILES = new HashMap<>();
        DOCU_FILES.put("/docu", "./README.html");
        DOCU_FILES.put("/docu/", "./README.html");
        DOCU_FILES.put("/docu/pdf_extractor.html", "./pdf_extractor.html");
        DOCU_FILES.put("/docu/classifiers.html", "./classifiers.html");
        DOCU_FILES.put("/docu/scie_1_0.html", "./scie_1_0.html");

        templateConfig = new Configuration();
        // Templates are resolved through ServerHandler's class loading, so names passed to
        // getTemplate are class-path resources.
        templateConfig.setClassForTemplateLoading(ServerHandler.class, "");
        templateConfig.setObjectWrapper(new DefaultObjectWrapper());
        templateConfig.setDefaultEncoding(CHARSET);
        templateConfig.setTemplateExceptionHandler(TemplateExceptionHandler.HTML_DEBUG_HANDLER);
        templateConfig.setIncompatibleImprovements(Configuration.VERSION_2_3_20);

        MIME_MAP = new HashMap<>();
        MIME_MAP.put("htm", "text/html");
        MIME_MAP.put("html", "text/html");
        MIME_MAP.put("css", "text/css");
        MIME_MAP.put("js", "text/javascript");
        MIME_MAP.put("json", "text/json");
        MIME_MAP.put("txt", "text/plain");
        MIME_MAP.put("png", "image/png");
        MIME_MAP.put("jpg", "image/jpeg");
        MIME_MAP.put("jpeg", "image/jpeg");
        MIME_MAP.put("woff", "application/font-woff");

        // Stored in lower case; isValidFormat lower-cases its argument first, so "JSON" is
        // accepted.
        VALID_FORMATS = new HashSet<>(Arrays.asList(
                new String[]{"html_web", "html", "html_plain", "json"}));

        REQUESTS = new HashMap<>();
        WAITING = new HashMap<>();
    }

    public static final Template getTemplate(String path) throws IOException {
        return templateConfig.getTemplate(path);
    }

    /**
     * The extension is whatever follows the last dot, looked up case-sensitively: "logo.png" gives
     * "image/png", "a.css" gives "text/css;charset=UTF-8", and "/api" has no dot, so lastIndexOf
     * yields -1, the whole string becomes the key and the text/html default applies.
     */
    public static String getContentType(String filename) {
        String ext = filename.substring(filename.lastIndexOf('.') + 1);
        String mime = MIME_MAP.getOrDefault(ext, "text/html");
        if (mime.startsWith("text/")) {
            return mime + ";charset=" + CHARSET;
        }
        return mime;
    }

    public static boolean isValidFormat(String format) {
        return VALID_FORMATS.contains(format.toLowerCase());
    }

    public static boolean isStatic(String target) {
        return STATIC_DIRS.stream().anyMatch(dir -> target.startsWith("/" + dir + "/"));
    }

    public static boolean isDocu(String target) {
        return getDocuFile(target) != null;
    }

    /**
     * Returns null both for unknown paths and for mapped files absent on disk, which is what
     * isDocu tests.
     */
    public static File getDocuFile(String target) {
        if (DOCU_FILES.containsKey(target)) {
            File f = new File(DOCU_FILES.get(target));
            return f.exists() ? f : null;
        }
        return null;
    }

    /**
     * /api matches for any method, leaving the POST check to the handler; the upload page counts
     * as API only for POST, compared case-insensitively.
     */
    public static boolean isAPI(String target, String method) {
        return target.equals("/api")
                || target.equals("/api/")
                || ((target.equals("/upload.html") || target.equals("/upload.htm"))
                && method.toUpperCase().equals("POST"));
    }

    public static boolean isTemplate(String target) {
        return target.equals("/") || target.endsWith(".htm") || target.endsWith(".html");
    }

    /*
     * This method enables the following limitation: No user (address) may
     * start more than {MAX_REQUESTS} requests and wait up to {WAIT_TIMEOUT}
     * to start them. If no permits are available, it returns false.
     */
    public static boolean registerRequestAndWait(String ip) {
        Semaphore sem;
        // Looking up the semaphore and counting this request as waiting happen under one lock, so
        // a concurrent unregisterRequest sees the waiter and keeps the entry instead of removing
        // the semaphore this request is about to block on.
        synchronized (REQUESTS) {
            sem = REQUESTS.get(ip);
            if (sem == null) {
                sem = new Semaphore(MAX_REQUESTS);
                REQUESTS.put(ip, sem);
            }
            WAITING.merge(ip, 1, Integer::sum);
        }
        try {
            // False after 5000 ms without a permit; only a true result may be followed by
            // unregisterRequest, since nothing was acquired otherwise.
            return sem.tryAcquire(WAIT_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // An interrupted wait is treated like a timeout.
            return false;
        } finally {
            synchronized (REQUESTS) {
                // Returning null removes the key, so WAITING only holds addresses with at least
                // one request between lookup and answer, which unregisterRequest relies on.
                WAITING.computeIfPresent(ip, (key, count) -> count > 1 ? count - 1 : null);
            }
        }
    }

    /**
     * Addresses without a semaphore are ignored.
     */
    public static void unregisterRequest(String ip) {
        synchronized (REQUESTS) {
            Semaphore sem = REQUESTS.get(ip);
            if (sem != null) {
                sem.release();
                // The release happens before the check, so the count includes this permit. Once
                // all 3 are back and no request waits on this semaphore the entry is dropped, and
                // the next request from that address creates a fresh semaphore.
                if (sem.availablePermits() == MAX_REQUESTS && !WAITING.containsKey(ip)) {
                    REQUESTS.remove(ip);
                }
            }
        }
    }
}
