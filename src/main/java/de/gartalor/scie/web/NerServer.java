/*
 * Starts the NER debug web service: parses the command-line arguments, opens the MapDB database
 * they name and serves a NerAnalysis over it on the given host and port.
 */
package de.gartalor.scie.web;

import de.gartalor.scie.ner.db.mapdb.MapDBDatabase;
import de.gartalor.scie.web.analysis.ner.NerAnalysis;
import de.gartalor.scie.web.utils.ArgumentParser;

public class NerServer {

    public static void main(String[] args) throws Exception {
        System.err.println("Note: This is the NER Debug Webservice.\nThe webservice-scie project contains the the actual webservice and most likely contains the program you want to run.");
        ArgumentParser ap = new ArgumentParser(args);
        // Try-with-resources closes the database once startServer returns or throws.
        try (MapDBDatabase db = new MapDBDatabase(ap.getDB(), true, false)) {
            Server.startServer(new NerAnalysis(db), ap.getHost(), ap.getPort());
        }
    }

}
