/*
 * Reads the server's command-line arguments: a required database file, then an optional HTTP port
 * and listen host that default to 8080 and "[::]". A wrong argument count or a missing or
 * non-regular file prints the usage and ends the process, so the getters are reached only after a
 * successful parse.
 */
package de.gartalor.scie.web.utils;

import java.io.File;

public class ArgumentParser {
    
    private static final int DEFAULT_PORT = 8080;
    private static final String DEFAULT_HOST = "[::]";
    
    private final File db;
    private final int port;
    private final String host;
    
    public ArgumentParser(String[] args) {
        // printUsage calls System.exit, so args[0] below is never read when no argument was given.
        if(args.length < 1 || args.length > 3)
            printUsage();
        // Check database
        db = new File(args[0]);
        if(!db.exists() || !db.isFile()) {
            System.err.println("Database file \""+args[0]+"\" not found or not a valid file!");
            printUsage();
        }
        // Check port
        if(args.length >= 2)
            port = Integer.valueOf(args[1]);
        else
            port = DEFAULT_PORT;
        // Check host
        if(args.length >= 3)
            host = args[2];
        else
            host = DEFAULT_HOST;
    }

    private static void printUsage(){
        System.err.println("Usage: Server <DATABASE FILE> [<HTTP PORT = "+DEFAULT_PORT+">] [<LISTEN ON = "+DEFAULT_HOST+">]");
        System.exit(1);
    }

    public File getDB() {
        return db;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }
    
}
