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
import java.util.List;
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

/**
 * Runs the analysis in separate JVMs started from the Main class with --daemon. Each request is
 * sent as one line on the child's stdin, and the reply line is read from its stdout.
 */
public class SCIEAnalysis implements AbstractAnalysis {
	private static class ProcessPool {
		/**
		 * Seconds a surplus process gets to exit after its stdin is closed before it is killed.
		 */
		private static final long IDLE_TIMEOUT = 2;
		private final int MIN_PROCESS_POOL_COUNT = 1;
		private final int MAX_PROCESS_POOL_COUNT = 3;
		private final String db;
		private final Queue<Process> processes = new ArrayDeque<>();
		
		/**
		 * Starts MIN_PROCESS_POOL_COUNT processes up front. If startup fails the pool begins
		 * short, and take() then starts a process on demand.
		 */
		public ProcessPool(String db) {
			this.db = db;
			int i = 0;
			try {
				for (i = 0; i < this.MIN_PROCESS_POOL_COUNT; i++)
					this.processes.add(this.createProcess());
			}
			catch (IOException ex) {}
		}
		
		private static String getJavaExecutable() {
			// Uses the running JVM's own java binary and class path, so the child loads the same
			// classes.
			return System.getProperty("java.home") + "/bin/java";
		}
		
		private String[] getCommand() {
			return new String[] {
				ProcessPool.getJavaExecutable(),
				"-cp", System.getProperty("java.class.path"),
				MAIN_CLASS.getName(),
				"--daemon",
				this.db
			};
		}
		
		private Process createProcess() throws IOException {
			ProcessBuilder pb = new ProcessBuilder(this.getCommand());
			// The child's stderr is passed through. Its stdout stays piped because it carries the
			// protocol replies.
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
			return pb.start();
		}
		
		public synchronized Process take() throws IOException{
			if (!this.processes.isEmpty()) {
				Process proc = this.processes.poll();
				// Refills the queue so at least MIN_PROCESS_POOL_COUNT idle processes remain after
				// one is handed out.
				if (this.processes.size() < this.MIN_PROCESS_POOL_COUNT)
					this.processes.add(this.createProcess());
				return proc;
			}
			else {
				return this.createProcess();
			}
		}
		
		public synchronized void putBack(Process proc) {
			// At most MAX_PROCESS_POOL_COUNT processes are kept idle. Any extra process is told to
			// end by closing its stdin.
			if (this.processes.size() >= this.MAX_PROCESS_POOL_COUNT) {
				try {
					proc.getOutputStream().close();
					if (!proc.waitFor(ProcessPool.IDLE_TIMEOUT, TimeUnit.SECONDS))
						proc.destroyForcibly();
				}
				catch (InterruptedException | IOException ex) {}
			}
			else {
				this.processes.add(proc);
			}
		}
	}

	private final static Class MAIN_CLASS = Main.class;
	/**
	 * Total budget for one analysis in milliseconds, i.e. 60 s.
	 */
	private static final long SECURITY_TIMEOUT = 60 * 1000;
    private final ProcessPool pool;
	
	public SCIEAnalysis(String db) {
		this.pool = new ProcessPool(db);
	}
	
	private static File makeTempFile(InputStream is) throws IOException {
		File f = File.createTempFile("scie_in", "");
		try (FileOutputStream fs = new FileOutputStream(f)) {
			byte[] buf = new byte[4096];
			
			int len;
			while ((len = is.read(buf)) != -1)
				fs.write(buf, 0, len);
			is.close();
			fs.flush();
		}
		
		return(f);
	}
	
	private static long ts() {
		// Milliseconds from nanoTime, which is unaffected by wall-clock changes.
		return System.nanoTime() / 1000000;
	}
	
	/**
	 * Each byte is read on a helper thread so the read can be bounded by the time left. Returns
	 * null at end of stream. The line is returned without '\n', and each byte becomes one char
	 * without decoding.
	 */
	private static String readLine(InputStream is, long timeout) throws IOException, TimeoutException, InterruptedException, ExecutionException {
		long tStart = ts();
		ExecutorService executor = Executors.newFixedThreadPool(1);
		
		try {
			StringBuilder sb = new StringBuilder();
			while (true) {
				long tPassed = ts() - tStart;
				if (tPassed >= timeout) throw new TimeoutException();
				
				int data;
				if ((data = executor.submit(() -> {return is.read();}).get(timeout - tPassed, TimeUnit.MILLISECONDS)) == -1) return(null);
				if (data == '\n') return(sb.toString());
				sb.append((char) data);
			}
		}
		finally {
			executor.shutdown();
		}
	}
	
	private boolean executeAnalysis(File inFile, FileType type, File outFile) throws AnalysisException {
		// The random token ties the DONE/ERR reply to this request, so other lines are skipped.
		String token = UUID.randomUUID().toString();

		try {
			Process proc = this.pool.take();
			OutputStream pos = proc.getOutputStream();
			InputStream pis = proc.getInputStream();

			// Format: EXEC <type> <token> "<in>" "<out>" plus a newline. The paths are quoted so
			// they can contain spaces.
			String cmd = "EXEC " + type.toString() + " " + token + " \"" + inFile.getCanonicalPath() + "\" " + "\"" + outFile.getCanonicalPath() + "\"\n";
			byte[] cmdBuf = cmd.getBytes();
			pos.write(cmdBuf);
			pos.flush();

			long tStart = ts();
			String line;
			try {
				// The time left is SECURITY_TIMEOUT minus the elapsed time. For example, after
				// 15000 ms the next read may wait 45000 ms.
				while ((line = readLine(pis, (SECURITY_TIMEOUT - ts()) + tStart)) != null) {
					System.err.println(proc.toString() + " -> " + line);
					if (line.equals("DONE " + token)) {
						this.pool.putBack(proc);
						return(true);
					}
					else if (line.equals("ERR " + token)) {
						this.pool.putBack(proc);
						return(false);
					}
				}
			}
			catch (TimeoutException | InterruptedException | ExecutionException ex) {
				// A timed-out process is killed, not returned to the pool.
				proc.destroyForcibly();
				throw new AnalysisException("Analysis Timeout (60s). Document may be too large.");
			}
		}
		catch (IOException ex) {
			throw new AnalysisException("IO Exception during input processing! " + ex.getMessage(), ex);
		}
		// Reached when the child's output ends before any reply for this token.
		return(false);
	}
	
	private static AbstractAnalysisResult readResult(File xcas) throws AnalysisException {
		JCas jcas;
		
		try {
			jcas = Typesystem.getJCas("SCIETypeSystem");
			CasIOUtil.readXCas(jcas, xcas);
		}
		catch (Typesystem.TypesystemException | IOException ex) {
			throw new AnalysisException("Malformed XCAS Output!" + ex.getMessage(), ex);
		}
		
        List<Annotation> annotations = new ArrayList<>();
        for(RelevantAnnotationClass annoClass: RelevantAnnotationClass.values()) {
            annotations.addAll(JCasUtil.select(jcas, annoClass.getAnnotationClass()));
        }
		
		return new SCIEAnalysisResult(jcas.getDocumentText(), annotations);
	}
	
	@Override
	public AbstractAnalysisResult analyze(InputStream is, FileType type) throws AnalysisException {
		try {
			File inFile = makeTempFile(is);
			File outFile = File.createTempFile("scie_xcas", ".xml");
			// Both temp files are deleted whether the analysis succeeds, fails or throws.
			try {
				if (!this.executeAnalysis(inFile, type, outFile)) {
					throw new AnalysisException("Analysis failed.");
				}
				return readResult(outFile);
			}
			finally {
				inFile.delete();
				outFile.delete();
			}
		}
		catch (IOException ex) {
			throw new AnalysisException("Temporary output file could not be created!");
		}
	}

}
