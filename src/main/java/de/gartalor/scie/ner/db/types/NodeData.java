/*
 * Immutable record of a node: its handle, the handle of its ontology, its id within that ontology,
 * and whether it is a root.
 */
package de.gartalor.scie.ner.db.types;

import java.io.Serializable;

/**
 * Data of a node inside the ontology
 *
 */
public final class NodeData implements Serializable {

    private final int handle;
    private final int ontologyHandle;
    private final int id;
    private final boolean root;

    public NodeData(int handle, int ontologyHandle, int id, boolean root) {
        this.handle = handle;
        this.ontologyHandle = ontologyHandle;
        // Any negative id is stored as -1; for example, -7 becomes -1.
        this.id = id < 0 ? -1 : id;
        this.root = root;
    }

    public int getHandle() {
        return handle;
    }

    public int getOntologyHandle() {
        return ontologyHandle;
    }

    public int getId() {
        return id;
    }

    public boolean isRoot() {
        return root;
    }

}
