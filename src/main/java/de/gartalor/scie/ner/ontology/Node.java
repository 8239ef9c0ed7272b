/*
 * Handle-based view of a node in an ontology graph; it reads and writes the node's record, labels
 * and typed associations through the database. Associations are stored as directed rows, so a
 * two-way link is two rows, and queries filter rows by a bitmask over type values. Labels are
 * created and removed through Label so their dictionary keys stay in step. nodeIsReachable runs a
 * breadth-first search over the stored associations with an optional depth limit.
 */
package de.gartalor.scie.ner.ontology;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.db.interfaces.AbstractNodes;
import de.gartalor.scie.ner.db.types.AssociationData;
import de.gartalor.scie.ner.db.types.AssociationDirection;
import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.db.types.NodeData;
import de.gartalor.scie.ner.modes.ComparisonMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public final class Node extends UniqueDBObject {

    /**
     * A non-negative id must be unique within the ontology, or an OntologyException is thrown. A
     * negative id, such as the -1 used by the shorter constructors, skips the check, so any number
     * of nodes may share it.
     */
    private static int newNode(Ontology ontology, int id, boolean root) {
        AbstractDatabase db = ontology.getDB();
        AbstractNodes nodes = db.getNodes();
        int ontologyHandle = ontology.getHandle();
        if (id >= 0 && nodes.getNodeById(ontologyHandle, id) != null) {
            throw OntologyException.idIsNotUnique(id, ontology);
        }
        NodeData data = nodes.addNode(ontologyHandle, id, root);
        return data.getHandle();
    }

    public Node(AbstractDatabase db, int handle) {
        super(db, handle);
    }

    public Node(Ontology ontology, int id, boolean root) {
        this(ontology.getDB(), newNode(ontology, id, root));
    }

    public Node(Ontology ontology, int id) {
        this(ontology, id, false);
    }

    public Node(Ontology ontology) {
        this(ontology, -1);
    }

    public boolean addAssociation(Node nd, AssociationType type, AssociationDirection dir) {
        // Returns false when either node is missing, when the nodes belong to different
        // ontologies, or when the target is this node. BOTH writes two rows, one per direction.
        if (!exists() || !nd.exists() || !nd.getOntology().equals(getOntology()) || nd.getHandle() == handle) {
            return false;
        }
        if (dir == AssociationDirection.OUTBOUND || dir == AssociationDirection.BOTH) {
            db.getAssociations().addAssociation(handle, nd.handle, type);
        }
        if (dir == AssociationDirection.INBOUND || dir == AssociationDirection.BOTH) {
            db.getAssociations().addAssociation(nd.handle, handle, type);
        }
        return true;
    }

    public boolean addAssociationTo(Node target, AssociationType type) {
        return addAssociation(target, type, AssociationDirection.OUTBOUND);
    }

    public boolean addAssociationFrom(Node source, AssociationType type) {
        return addAssociation(source, type, AssociationDirection.INBOUND);
    }

    public Collection<Association> getAssociations(AssociationDirection dir, int typeMask) {
        Collection<AssociationData> associations = db.getAssociations().getAssociations(handle, dir);
        Collection<Association> res = new ArrayList<Association>(associations.size());
        for (AssociationData association : associations) {
            // A row is kept when its type value shares a bit with the mask, so a mask of 0 gives
            // an empty result.
            if ((association.getType().getValue() & typeMask) != 0) {
                res.add(new Association(db, association));
            }
        }
        return res;
    }

    public Collection<Association> getAssociations(AssociationDirection dir) {
        return getAssociations(dir, AssociationType.ALL);
    }

    public Collection<Association> getAssociations() {
        return getAssociations(AssociationDirection.BOTH);
    }

    public Set<Node> getAssociatedNodes(AssociationDirection dir, int typeMask) {
        Collection<Association> associations = getAssociations(dir, typeMask);
        Set<Node> res = new HashSet<Node>(associations.size());
        for (Association association : associations) {
            // INBOUND takes the source and OUTBOUND the target; BOTH takes whichever end is not
            // this node. The set drops repeats when several types link the same node.
            if (dir == AssociationDirection.INBOUND || dir == AssociationDirection.BOTH && association.getFrom().handle != handle) {
                res.add(association.getFrom());
            }
            if (dir == AssociationDirection.OUTBOUND || dir == AssociationDirection.BOTH && association.getTo().handle != handle) {
                res.add(association.getTo());
            }
        }
        return res;
    }

    public Set<Node> getAssociatedNodes(AssociationDirection dir) {
        return getAssociatedNodes(dir, AssociationType.ALL);
    }

    public Set<Node> getAssociatedNodes() {
        return getAssociatedNodes(AssociationDirection.BOTH, AssociationType.ALL);
    }

    public Label addLabel(String surfaceForm, String type, ComparisonMode mode, boolean primary) {
        return new Label(this, surfaceForm, type, mode, primary);
    }

    public Label addLabel(String surfaceForm, String type, ComparisonMode mode) {
        return addLabel(surfaceForm, type, mode, false);
    }

    public Label addLabel(String surfaceForm, String type) {
        return addLabel(surfaceForm, type, ComparisonMode.FUZZY);
    }

    public Label addLabel(String surfaceForm) {
        return addLabel(surfaceForm, "");
    }

    /**
     * The list is sorted with Label.compareTo, so primary labels come first.
     */
    public List<Label> getLabels() {
        Collection<Integer> labels = db.getLabels().getLabelsForNode(handle);
        List<Label> res = new ArrayList<Label>(labels.size());
        for (int labelHandle : labels) {
            res.add(new Label(db, labelHandle));
        }
        Collections.sort(res);
        return res;
    }

    public Collection<Label> getLabelsByType(String type) {
        Collection<Integer> labels = db.getLabels().getLabelsForNode(handle);
        List<Label> res = new ArrayList<Label>(labels.size());
        for (int labelHandle : labels) {
            Label lbl = new Label(db, labelHandle);
            if (type.equals(lbl.getType())) {
                res.add(lbl);
            }
        }
        Collections.sort(res);
        return res;
    }

    /**
     * Returns the first label in sorted order. That is a non-primary label when none is flagged
     * primary, and the result is null when the node has no labels.
     */
    public Label getPrimaryLabel() {
        List<Label> labels = getLabels();
        if(labels.isEmpty()) {
            return null;
        }
        return labels.get(0);
    }
    
    /**
     * Falls back to the empty string when the node has no label at all.
     */
    public String getPrimarySurfaceForm() {
        Label lbl = getPrimaryLabel();
        if(lbl != null) {
            return(lbl.getSurfaceForm());
        }
        return("");
    }

    /**
     * Both strings are lower-cased with the default locale. The first match in the store's order
     * wins, not the sorted order, and null means no label matched.
     */
    public Label getLabelBySurfaceForm(String sf, boolean caseSensitive) {
        sf = caseSensitive ? sf : sf.toLowerCase();
        Collection<Integer> labels = db.getLabels().getLabelsForNode(handle);
        for (int labelHandle : labels) {
            Label lbl = new Label(db, labelHandle);
            String lsf = caseSensitive ? lbl.getSurfaceForm() : lbl.getSurfaceForm().toLowerCase();
            if (sf.equals(lsf) == true) {
                return lbl;
            }
        }
        return null;
    }

    /**
     * Unlike getData, a missing record is reported as false rather than by throwing.
     */
    public boolean exists() {
        return db.getNodes().getNode(handle) != null;
    }

    public NodeData getData() {
        NodeData data = db.getNodes().getNode(handle);
        if (data == null) {
            throw OntologyException.handleDoesNotExist("node", handle);
        }
        return data;
    }

    public Ontology getOntology() {
        return new Ontology(db, getData().getOntologyHandle());
    }

    public int getId() {
        return getData().getId();
    }

    public boolean isRoot() {
        return getData().isRoot();
    }

    /**
     * Fails when any node of the ontology already holds this non-negative id, this node included,
     * so setting a node's own current id again returns false. Negative ids skip the check.
     */
    public boolean setId(int id) {
        NodeData data = getData();
        int ontologyHandle = data.getOntologyHandle();
        if (id >= 0 && db.getNodes().getNodeById(ontologyHandle, id) != null) {
            return false;
        }
        return db.getNodes().updateNode(new NodeData(
                handle, ontologyHandle, id, data.isRoot()));
    }

    public boolean setRoot(boolean root) {
        NodeData data = getData();
        return db.getNodes().updateNode(new NodeData(
                handle, data.getOntologyHandle(), data.getId(), root));
    }

    /**
     * Each label is deleted through Label.delete so its dictionary keys go too. The node record is
     * removed last, and its result is returned.
     */
    public boolean delete() {
        db.getAssociations().deleteAssociationsForNode(handle);
        for (int labelHandle : db.getLabels().getLabelsForNode(handle)) {
            new Label(db, labelHandle).delete();
        }
        return db.getNodes().deleteNode(handle);
    }

    /**
     * A target that is the start node counts as reachable at once, without reading associations.
     * The target is tested when an association first reaches it, before the depth limit applies.
     * So maxDepth 1 still finds direct neighbours, and 0 behaves the same. A negative maxDepth
     * means no limit, and the visited set stops the search from looping on cycles.
     */
    public boolean nodeIsReachable(Node targetNode, int mask, AssociationDirection dir, int maxDepth) {
        if (targetNode.handle == handle) {
            return true;
        }
        Queue<QueuedNode> queue = new LinkedList<QueuedNode>(Arrays.asList(
                new QueuedNode(0, handle)));
        Set<Integer> visited = new HashSet<Integer>(Arrays.asList(handle));
        while (!queue.isEmpty()) {
            QueuedNode queued = queue.poll();
            int depth = queued.depth;
            int currentHandle = queued.handle;
            for (AssociationData association : db.getAssociations().getAssociations(currentHandle, dir)) {
                if ((association.getType().getValue() & mask) == 0) {
                    continue;
                }
                // The row may list the current node at either end, depending on the queried
                // direction, so the other end is taken as the next step.
                int nextHandle = association.getTo() == currentHandle ? association.getFrom() : association.getTo();
                if (nextHandle == targetNode.handle) {
                    return true;
                }
                if (!visited.contains(nextHandle)) {
                    visited.add(nextHandle);
                    // A node is marked visited even when it is too deep to expand. With maxDepth
                    // 2, the start node (depth 0) enqueues its neighbours at depth 1. Their
                    // neighbours are tested against the target but not enqueued, since 1 + 1 < 2
                    // is false.
                    if (maxDepth < 0 || depth + 1 < maxDepth) {
                        queue.add(new QueuedNode(depth + 1, nextHandle));
                    }
                }
            }
        }
        return false;
    }

    /**
     * The shorter overloads default to no depth limit, then to both directions and every
     * association type.
     */
    public boolean nodeIsReachable(Node targetNode, int mask, AssociationDirection dir) {
        return nodeIsReachable(targetNode, mask, dir, -1);
    }

    public boolean nodeIsReachable(Node targetNode, int mask) {
        return nodeIsReachable(targetNode, mask, AssociationDirection.BOTH);
    }

    public boolean nodeIsReachable(Node targetNode) {
        return nodeIsReachable(targetNode, AssociationType.ALL, AssociationDirection.BOTH);
    }

    /**
     * A queue entry pairing a node handle with its distance, in associations, from the start node.
     */
    private static class QueuedNode {

        public int depth;
        public int handle;

        public QueuedNode(int depth, int handle) {
            this.depth = depth;
            this.handle = handle;
        }
    }

}
