package de.gartalor.scie.web;

import de.gartalor.scie.web.analysis.AbstractAnalysis;

import org.eclipse.jetty.server.ServerConnector;

public class Server {

    /**
     * Serves the analysis on the given host and port and blocks until the server stops.
     */
    public static void startServer(AbstractAnalysis analysis, String host, int port) throws Exception {
        org.eclipse.jetty.server.Server server = new org.eclipse.jetty.server.Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(host);
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(new ServerHandler(analysis));
        server.start();
        server.join();
    }
}
