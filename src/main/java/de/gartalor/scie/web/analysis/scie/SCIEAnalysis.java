/*
 * Runs each analysis in a separate JVM taken from a small pool of worker processes, started in
 * daemon mode on this program's classpath with the database path. analyze copies the input to a
 * temp file. executeAnalysis then sends one EXEC line with the file type, a random token and both
 * file paths, and reads the worker's stdout until a DONE or ERR line carries that token.
 * readResult loads the XCAS output into a JCas and keeps only the annotation types listed in
 * RelevantAnnotationClass. A worker that answers goes back to the pool, a timed-out one is killed,
 * and one whose output ends is dropped.
 */
package de.gartalor.scie.web.analysis.scie;

import de.gartalor.scie.Main;
import de.gartalor.scie.typesystem.Typesystem;
import de.gartalor.scie.web.analysis.AbstractAnalysis;
import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnalysisException;
import de.gartalor.scie.web.utils.FileType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

public class SCIEAnalysis implements AbstractAnalysis {
    
    /**
     * Holds idle worker processes. take and putBack are synchronized because every analyze call on
     * one instance shares the pool. It refills toward MIN_PROCESS_POOL_COUNT on take and never
     * keeps more than MAX_PROCESS_POOL_COUNT idle.
     */
    private static class ProcessPool {
        private static final long IDLE_TIMEOUT = 2L; /* secs */
        private final int MIN_PROCESS_POOL_COUNT = 1;
        private final int MAX_PROCESS_POOL_COUNT = 3;
        private final String db;
        private final Queue<Process> processes = new ArrayDeque<>();
        
        public ProcessPool(String db) {
            this.db = db;
            // A failed spawn is ignored, so the pool may start empty; take then spawns processes
            // on demand.
            try {
                for (int i = 0; i < MIN_PROCESS_POOL_COUNT; i++)
                    processes.add(createProcess());
            } catch (IOException ex) {
                /* ignore .. */
            }
            
        }
        
        private static String getJavaExecutable() {
            return System.getProperty("java.home") + "/bin/java";
        }
        
        private String[] getCommand() {
            // MapDB 1.0 needs java.lang opened to read the database on Java 17.
            return new String[] {getJavaExecutable(), "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"),
                MAIN_CLASS.getName(), "--daemon", db};
        }
        
        private Process createProcess() throws IOException {
            ProcessBuilder pb = new ProcessBuilder(getCommand());
            pb.redirectError(ProcessBuilder.Redirect.INHERIT);
            /* TODO: work on the error handling here. it's currently rather crude */
            return pb.start();
        }
        
        public synchronized Process take() throws IOException {
            // With an empty pool, take hands out a fresh process without creating a spare.
            if (processes.isEmpty())
                return createProcess();
            
            Process proc = processes.poll();
            // Refills to the minimum at once so a later caller finds a started process. With a
            // minimum of 1, taking the only idle process spawns one replacement.
            if (processes.size() < MIN_PROCESS_POOL_COUNT)
                processes.add(createProcess());
            
            return proc;
        }
        
        public synchronized void putBack(Process proc) {
            // When the pool is full, closing stdin gives the worker end of input, and it then gets
            // IDLE_TIMEOUT seconds to exit before being killed.
            if (processes.size() >= MAX_PROCESS_POOL_COUNT) {
                try {
                    proc.getOutputStream().close();
                    if (!proc.waitFor(IDLE_TIMEOUT, TimeUnit.SECONDS))
                        proc.destroyForcibly();
                } catch (InterruptedException | IOException ex) {
                    /* ignore .. */
                }
            } else {
                processes.add(proc);
            }
        }
    }

    private static final Class MAIN_CLASS = Main.class;
    /**
     * The total time, in milliseconds, that one analysis may wait for all of the worker's reply
     * lines (60 000 ms).
     */
    private static final long SECURITY_TIMEOUT = 60 * 1000;
    
    private final ProcessPool pool;
    
    public SCIEAnalysis(String db) {
        this.pool = new ProcessPool(db);
    }
    
    /**
     * Copies the stream into a new temp file and closes the input stream. The caller deletes the
     * file; when the copy fails it is deleted here.
     */
    private static File makeTempFile(InputStream is) throws IOException {
        File f = File.createTempFile("scie_in", "");
        try (is; FileOutputStream fs = new FileOutputStream(f)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
               fs.write(buf, 0, len); 
            }
            fs.flush();
        } catch (IOException ex) {
            f.delete();
            throw ex;
        }
        return f;
    }
    
    /**
     * Returns milliseconds from the monotonic nanoTime clock, so elapsed times ignore wall-clock
     * changes.
     */
    private static long ts() {
        return System.nanoTime() / 1000000L;
    }
    
    /**
     * Reads bytes up to a newline, which is excluded, and bounds the whole line by timeout
     * milliseconds. Each single-byte read runs on a helper thread so get can cap it by the time
     * left. For example, with a timeout of 5000 and 3200 ms already spent, the next read may block
     * for only 1800 ms. Returns null at end of stream, even when some bytes of a partial line were
     * read.
     */
    private static String readLine(InputStream is, long timeout) throws IOException, TimeoutException, InterruptedException, ExecutionException {
        long tStart = ts();
        ExecutorService executor = Executors.newFixedThreadPool(1);
        try {
            StringBuilder sb = new StringBuilder();
            while (true) {
                long tPassed = ts() - tStart;
                if (tPassed >= timeout)
                    throw new TimeoutException();
                int data;
                if ((data = executor.submit(() -> is.read()).get(timeout-tPassed, TimeUnit.MILLISECONDS)) == -1)
                    return null;
                if (data == '\n') 
                    return sb.toString();
                else 
                    sb.append((char)data);
            }
        } finally {
            /* let the worker thread end once its pending read returns */
            executor.shutdown();
        }
    }
    
    private boolean executeAnalysis(File inFile, FileType type, File outFile) throws AnalysisException {
        // A new token per request lets the reply loop tell this request's end marker apart from
        // any other line the worker prints.
        String token = UUID.randomUUID().toString();
        try {
            Process proc = pool.take();
            OutputStream pos = proc.getOutputStream();
            InputStream pis = proc.getInputStream();
            String cmd = "EXEC " + type.toString() + " " + token + " " + "\""+inFile.getCanonicalPath()+"\"" + " " + "\""+outFile.getCanonicalPath()+"\"\n";
            
            pos.write(cmd.getBytes());
            pos.flush();
            
            /* theoretically, we would have to discard the process if it takes too
            long. however, we could keep it and "skip" it after it finally did
            its work. Current behavior: "kill on sight" */
            
            long tStart = ts();
            try {
                String line;
                do {
                    // Passes what remains of SECURITY_TIMEOUT since the command was sent, so the
                    // cap covers all lines together; after 45 000 ms the next read gets 15 000 ms.
                    line = readLine(pis, SECURITY_TIMEOUT - ts() + tStart);
                    // The worker's output ended. The process is not put back in the pool, and
                    // analyze reports "Analysis failed.".
                    if (line == null)
                        return false;
                    // Lines other than this token's DONE or ERR are only logged to stderr, tagged
                    // with the process.
                    System.err.println(proc.toString() + " -> " + line);
                } while (!line.equals("DONE "+token) && !line.equals("ERR "+token));
                // Only a worker that answered with either marker is reused, and an ERR reply still
                // returns false.
                pool.putBack(proc);
                return line.equals("DONE "+token);
            } catch (TimeoutException | InterruptedException | ExecutionException ex) {
                /* kill process */
                proc.destroyForcibly();
                throw new AnalysisException("Analysis Timeout (60s). Document may be too large.");
            }
        } catch (IOException ex) {
            /* fail */
            throw new AnalysisException("IO Exception during input processing! " + ex.getMessage(), ex);
        }
    }
    
    private static AbstractAnalysisResult readResult(File xcas) throws AnalysisException {
        JCas jcas;
        try {
            // Loads the named type system so the XCAS file can be read into its annotation types.
            jcas = Typesystem.getJCas("SCIETypeSystem");
            CasIOUtil.readXCas(jcas, xcas);
        } catch (Typesystem.TypesystemException | IOException ex) {
            throw new AnalysisException("Malformed XCAS Output!" + ex.getMessage(), ex);
        }
        
        /* TODO: select type! */
        ArrayList<Annotation> annotations = new ArrayList<>();
        // Collects annotations grouped in enum declaration order and leaves every other type in
        // the CAS out.
        for (RelevantAnnotationClass annoClass : RelevantAnnotationClass.values()) {
            annotations.addAll(JCasUtil.select(jcas, annoClass.getAnnotationClass()));
        }

        return new SCIEAnalysisResult(jcas.getDocumentText(), annotations);
    }

    @Override
    public AbstractAnalysisResult analyze(InputStream is, FileType type) throws AnalysisException {
        try {
            // makeTempFile closes the caller's stream whether or not the copy succeeds.
            File inFile = makeTempFile(is);
            File outFile = File.createTempFile("scie_xcas", ".xml");
            try {
                if (!executeAnalysis(inFile, type, outFile))
                    throw new AnalysisException("Analysis failed.");
                    
                // The return value is computed before the finally block runs, so the XCAS is fully
                // read before both temp files are deleted.
                return SCIEAnalysis.readResult(outFile);
            } finally {
                inFile.delete();
                outFile.delete();
            }

        } catch (IOException ex) {
            // This is reached only from makeTempFile or from creating the output temp file,
            // because executeAnalysis and readResult wrap their IO errors in AnalysisException.
            throw new AnalysisException("Temporary output file could not be created!");
        }
    }
    
}
