/*
 * Immutable record of one label: its own handle, the ontology and node it belongs to, the surface
 * form, a type string, a comparison mode and whether it is the primary label.
 */
package de.gartalor.scie.ner.db.types;

import de.gartalor.scie.ner.modes.ComparisonMode;

import java.io.Serializable;

/**
 * Data of a label. A null surface form or type is stored as an empty string.
 *
 */
public final class LabelData implements Serializable {

    private final int handle;
    private final int ontologyHandle;
    private final int nodeHandle;
    private final boolean primary;
    private final String type;
    private final String surfaceForm;
    private final ComparisonMode mode;

    public LabelData(int handle, int ontologyHandle, int nodeHandle, String surfaceForm, String type,
            ComparisonMode mode, boolean primary) {
        this.handle = handle;
        this.ontologyHandle = ontologyHandle;
        this.nodeHandle = nodeHandle;
        // A null surface form or type becomes an empty string, so these two getters never return
        // null; mode is kept as given and may be null.
        this.surfaceForm = surfaceForm == null ? "" : surfaceForm;
        this.type = type == null ? "" : type;
        this.mode = mode;
        this.primary = primary;
    }

    public int getHandle() {
        return handle;
    }

    public boolean isPrimary() {
        return primary;
    }

    public int getOntologyHandle() {
        return ontologyHandle;
    }

    public int getNodeHandle() {
        return nodeHandle;
    }

    public String getType() {
        return type;
    }

    public String getSurfaceForm() {
        return surfaceForm;
    }

    public ComparisonMode getMode() {
        return mode;
    }

}
