/*
 * Parses the arguments, builds one analysis on the database file's canonical path and serves it on
 * the parsed host and port.
 */
package de.gartalor.scie.web;

import de.gartalor.scie.web.analysis.scie.SCIEAnalysis;
import de.gartalor.scie.web.utils.ArgumentParser;

public class SCIEServer {

	public static void main(String[] args) throws Exception {
		ArgumentParser ap = new ArgumentParser(args);
		final SCIEAnalysis analysis = new SCIEAnalysis(ap.getDB().getCanonicalPath());
		Server.startServer(analysis, ap.getHost(), ap.getPort());
	}
}
