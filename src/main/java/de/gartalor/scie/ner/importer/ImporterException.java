package de.gartalor.scie.ner.importer;

/**
 * An exception to be thrown when something happens with an importer.
 */
public class ImporterException extends Exception { 
    
    /**
     * The cause may be null, as for an empty ontology name.
     */
    public ImporterException(String message, Throwable cause) {
        super(message, cause);
    }

}
