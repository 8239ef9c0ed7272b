/*
 * Immutable record of an ontology's handle, name, parameters and modification date.
 */
package de.gartalor.scie.ner.db.types;

import java.io.Serializable;
import java.util.Date;

/**
 * Data of an ontology.
 *
 */
public final class OntologyData implements Serializable {

    private final int handle;
    private final String name;
    /**
     * The Date reference passed in is stored and returned as is, without a copy.
     */
    private final Date modificationDate;
    private final OntologyParameters parameters;

    public OntologyData(int handle, String name, OntologyParameters parameters, Date modificationDate) {
        this.handle = handle;
        this.name = name;
        this.parameters = parameters;
        this.modificationDate = modificationDate;
    }

    /**
     * Stamps the modification date with the current time at construction and delegates to the full
     * constructor.
     */
    public OntologyData(int handle, String name, OntologyParameters parameters) {
        this(handle, name, parameters, new Date());
    }

    public int getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    public OntologyParameters getParameters() {
        return parameters;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

}
