/*
 * Wraps a label record stored in the database under a handle and keeps the dictionary's lookup
 * keys in step with it. Every getter rereads the record through getData, so a Label caches nothing
 * and throws an OntologyException once its record is gone. Changing the surface form or mode
 * rebuilds the label's dictionary keys, while changing the type or primary flag only rewrites the
 * record. Labels sort primary first, then by type, then by surface form.
 */
package de.gartalor.scie.ner.ontology;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.dictionary.DictionaryKeyWriter;
import de.gartalor.scie.ner.modes.ComparisonMode;

import java.util.Arrays;

public final class Label extends UniqueDBObject implements Comparable<Label> {

    /**
     * This helper is static because its result must exist before the constructor chain runs: it is
     * the handle passed to this(...). It adds the label record first, then stores the dictionary
     * keys generated from the new data.
     */
    private static int newLabel(Node node, String surfaceForm, String type, ComparisonMode mode, boolean primary) {
        AbstractDatabase db = node.getDB();
        int ontologyHandle = node.getOntology().getHandle();
        int nodeHandle = node.getHandle();
        LabelData data = db.getLabels().addLabel(
                ontologyHandle, nodeHandle, surfaceForm, type, mode, primary);
        DictionaryKeyWriter keyWriter = new DictionaryKeyWriter(db.getDictionary());
        keyWriter.storeKeys(Arrays.asList(data));
        return data.getHandle();
    }

    public Label(AbstractDatabase db, int handle) {
        super(db, handle);
    }

    public Label(Node node, String surfaceForm, String type, ComparisonMode mode, boolean primary) {
        this(node.getDB(), newLabel(node, surfaceForm, type, mode, primary));
    }

    /**
     * @return all internal data of this label
     */
    public LabelData getData() {
        LabelData data = db.getLabels().getLabel(handle);
        if (data == null) {
            throw OntologyException.handleDoesNotExist("label", handle);
        }
        return data;
    }

    public Ontology getOntology() {
        return new Ontology(db, getData().getOntologyHandle());
    }

    public Node getNode() {
        return new Node(db, getData().getNodeHandle());
    }

    /**
     * @return the label string
     */
    public String getSurfaceForm() {
        return getData().getSurfaceForm();
    }

    /**
     * @return the label type (e.g. name, street, pos tag....)
     */
    public String getType() {
        return getData().getType();
    }

    /**
     * @return true if the label is the node's primary label
     */
    public boolean isPrimary() {
        return getData().isPrimary();
    }

    /**
     * @return the way, label and speech string should be compared
     */
    public ComparisonMode getMode() {
        return getData().getMode();
    }

    /**
     * Keys are removed using the old data before the record changes, then generated from the new
     * surface form and mode. The record update comes last, and its result is returned.
     */
    private boolean updateSurfaceFormOrMode(String surfaceForm, ComparisonMode mode) {
        LabelData oldData = getData();
        DictionaryKeyWriter keyWriter = new DictionaryKeyWriter(db.getDictionary());
        keyWriter.deleteKeys(Arrays.asList(oldData));
        LabelData newData = new LabelData(handle, oldData.getOntologyHandle(),
                oldData.getNodeHandle(), surfaceForm, oldData.getType(), mode, oldData.isPrimary());
        keyWriter.storeKeys(Arrays.asList(newData));
        return db.getLabels().updateLabel(newData);
    }

    public boolean setSurfaceForm(String surfaceForm) {
        return updateSurfaceFormOrMode(surfaceForm, getMode());
    }

    /**
     * Like setPrimary, this only rewrites the stored record and leaves the dictionary keys as they
     * are.
     */
    public boolean setType(String type) {
        LabelData oldData = getData();
        return db.getLabels().updateLabel(
                new LabelData(oldData.getHandle(), oldData.getOntologyHandle(),
                        oldData.getNodeHandle(), oldData.getSurfaceForm(),
                        type, oldData.getMode(), oldData.isPrimary()));
    }
    
    public boolean setPrimary(boolean primary) {
        LabelData oldData = getData();
        return db.getLabels().updateLabel(
                new LabelData(oldData.getHandle(), oldData.getOntologyHandle(),
                        oldData.getNodeHandle(), oldData.getSurfaceForm(),
                        oldData.getType(), oldData.getMode(), primary));
    }

    public boolean setMode(ComparisonMode mode) {
        return updateSurfaceFormOrMode(getSurfaceForm(), mode);
    }

    @Override
    public int compareTo(Label o) {
        // The arguments are swapped so a primary label sorts before a non-primary one: a primary
        // label "b" comes before a non-primary "a". Each getter reads the database, so one
        // comparison may cost up to six lookups.
        int c = Boolean.compare(o.isPrimary(), this.isPrimary());
        if (c == 0) {
            c = getType().compareTo(o.getType());
            if (c == 0) {
                c = getSurfaceForm().compareTo(o.getSurfaceForm());
            }
        }
        return c;
    }

    /**
     * Delete this label from the database.
     * @return true on success
     */
    public boolean delete() {
        // Keys are deleted first because they are built from getData, which would throw once the
        // label record is gone.
        DictionaryKeyWriter keyWriter = new DictionaryKeyWriter(db.getDictionary());
        keyWriter.deleteKeys(Arrays.asList(getData()));
        return db.getLabels().deleteLabel(handle);
    }

}
