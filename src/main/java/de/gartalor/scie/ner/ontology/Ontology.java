/*
 * Handle-based view of an ontology record, with static helpers to list, find by name, create and
 * delete ontologies in a database. Nodes are created and looked up through it by numeric id, where
 * a negative id means the node has no id. Every getter rereads the record and throws an
 * OntologyException once it is gone. delete removes each node, with its associations and labels,
 * before the ontology record itself.
 */
package de.gartalor.scie.ner.ontology;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.db.types.NodeData;
import de.gartalor.scie.ner.db.types.OntologyData;
import de.gartalor.scie.ner.db.types.OntologyParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class Ontology extends UniqueDBObject {

    public static Collection<Ontology> getOntologies(AbstractDatabase db) {
        Collection<Integer> ontologies = db.getOntologies().getOntologies();
        Collection<Ontology> res = new ArrayList<Ontology>(ontologies.size());
        for (int ontologyHandle : ontologies) {
            res.add(new Ontology(db, ontologyHandle));
        }
        return res;
    }

    /**
     * Scans all ontologies in the store's order and returns the first whose name matches;
     * newOntology does not check for an existing name, so a duplicate hides later ones. With
     * create set, a new ontology with default parameters is made when none matches.
     */
    public static Ontology getOntologyByName(AbstractDatabase db, String name, boolean create) {
        for (Ontology ontology : getOntologies(db)) {
            if (name.equals(ontology.getName())) {
                return ontology;
            }
        }
        return create ? new Ontology(db, name) : null;
    }

    public static Ontology getOntologyByName(AbstractDatabase db, String name) {
        return getOntologyByName(db, name, false);
    }

    /**
     * Removes the first ontology with this name, if any, along with its nodes, then creates a
     * fresh one with default parameters. The previous parameters are not carried over.
     */
    public static Ontology getEmptyOntology(AbstractDatabase db, String name) {
        deleteOntology(db, name);
        return getOntologyByName(db, name, true);
    }

    public static boolean deleteOntology(AbstractDatabase db, String name) {
        Ontology res = getOntologyByName(db, name, false);
        return res != null ? res.delete() : false;
    }

    /**
     * This is static so the handle can be computed for the super(...) call.
     */
    private static int newOntology(AbstractDatabase db, String name, OntologyParameters params) {
        OntologyData data = db.getOntologies().addOntology(name, params);
        return data.getHandle();
    }

    public Ontology(AbstractDatabase db, int handle) {
        super(db, handle);
    }

    public Ontology(AbstractDatabase db, String name, OntologyParameters params) {
        super(db, newOntology(db, name, params));
    }

    public Ontology(AbstractDatabase db, String name) {
        super(db, newOntology(db, name, new OntologyParameters()));
    }

    public Node addNode(int id, boolean root) {
        return new Node(this, id, root);
    }

    public Node addNode(int id) {
        return addNode(id, false);
    }

    public Node addNode() {
        return addNode(-1);
    }

    /**
     * A negative id returns null at once, even with create set, because negative ids mark nodes
     * without an id. With create set, a missing id yields a new non-root node.
     */
    public Node getNode(int id, boolean create) {
        if (id < 0) {
            return null;
        }
        NodeData data = db.getNodes().getNodeById(handle, id);
        if (data == null) {
            return create ? addNode(id) : null;
        }
        return new Node(db, data.getHandle());
    }

    public Node getNode(int id) {
        return getNode(id, false);
    }
    
    public Node getNodeOrCreate(int id) {
        return getNode(id, true);
    }

    public Collection<Node> getAllNodes() {
        Collection<Integer> nodeHandles = db.getNodes().getNodesForOntology(handle);
        Collection<Node> res = new ArrayList<Node>(nodeHandles.size());
        for (int nodeHandle : nodeHandles) {
            res.add(new Node(db, nodeHandle));
        }
        return res;
    }

    public Collection<Node> getRootNodes() {
        Collection<Integer> nodeHandles = db.getNodes().getRootNodes(handle);
        Collection<Node> res = new ArrayList<Node>(nodeHandles.size());
        for (int nodeHandle : nodeHandles) {
            res.add(new Node(db, nodeHandle));
        }
        return res;
    }

    public boolean exists() {
        return db.getOntologies().getOntology(handle) != null;
    }

    public OntologyData getData() {
        OntologyData data = db.getOntologies().getOntology(handle);
        if (data == null) {
            throw OntologyException.handleDoesNotExist("ontology", handle);
        }
        return data;
    }

    public OntologyParameters getParameters() {
        return getData().getParameters();
    }

    public String getName() {
        return getData().getName();
    }

    public Date getModificationDate() {
        return getData().getModificationDate();
    }

    public boolean setName(String name) {
        return db.getOntologies().updateOntology(new OntologyData(
                handle, name, getParameters()));
    }

    /**
     * The current name and modification date are passed through unchanged, so only the parameters
     * differ. setModificationDate does the same with the name and parameters.
     */
    public boolean setParameters(OntologyParameters parameters) {
        return db.getOntologies().updateOntology(new OntologyData(
                handle, getName(), parameters, getModificationDate()));
    }

    public boolean setModificationDate(Date date) {
        return db.getOntologies().updateOntology(new OntologyData(
                handle, getName(), getParameters(), date));
    }

    /**
     * Each node is deleted through Node.delete, so its associations, labels and dictionary keys
     * are cleared before the ontology record.
     */
    public boolean delete() {
        for (int nodeHandle : db.getNodes().getNodesForOntology(handle)) {
            new Node(db, nodeHandle).delete();
        }
        return db.getOntologies().deleteOntology(handle);
    }
}
