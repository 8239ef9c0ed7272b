/*
 * Stores nodes by handle, plus two indexes kept in step with that map: a sorted list of root node
 * handles per ontology, and a map from (ontology handle, id) to node handle. addNodeWithHandle
 * fills the indexes and deleteNode clears them, and updateNode runs the two in sequence under the
 * same handle. New nodes take their handles from the shared node counter.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractNodes;
import de.gartalor.scie.ner.db.types.NodeData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Nodes implements AbstractNodes {

	private final Sequences sequences;

	private final Map<Integer, NodeData> nodeMap;
	private final Map<Integer, List<Integer>> rootNodeMap;
	private final Map<Tuple, Integer> nodeIdMap;

	public Nodes(Sequences sequences,
			Map<Integer, NodeData> nodeMap,
			Map<Integer, List<Integer>> rootNodeMap,
			Map<Tuple, Integer> nodeIdMap) {
		this.sequences = sequences;
		this.nodeMap = nodeMap;
		this.rootNodeMap = rootNodeMap;
		this.nodeIdMap = nodeIdMap;
	}

	@Override
	public NodeData getNode(int nodeHandle) {
		return nodeMap.get(nodeHandle);
	}

	@Override
	public Collection<Integer> getRootNodes(int ontologyHandle) {
		return rootNodeMap.getOrDefault(ontologyHandle, new ArrayList<>());
	}

	@Override
	public NodeData getNodeById(int ontologyHandle, int id) {
		Integer h = nodeIdMap.get(new Tuple(ontologyHandle, id));
		if (h == null) {
			return null;
		}
		return getNode(h);
	}

	/**
	 * If another node already holds the same ontology and id, its index entry is overwritten, and
	 * lookups by id then find this node.
	 */
	private NodeData addNodeWithHandle(NodeData node) {
		int nodeHandle = node.getHandle();
		int ontologyHandle = node.getOntologyHandle();

		nodeMap.put(node.getHandle(), node);

		if (node.isRoot()) {
			List<Integer> rootNodes = rootNodeMap.getOrDefault(ontologyHandle, new CopyOnWriteArrayList<>());
			int idx = Collections.binarySearch(rootNodes, nodeHandle);
			if (idx < 0) {
				rootNodes.add(-(idx+1), nodeHandle);
			}
			rootNodeMap.put(ontologyHandle, rootNodes);
		}

		// Only non-negative ids are indexed, so getNodeById never finds a node with a negative id.
		if (node.getId() >= 0) {
			nodeIdMap.put(new Tuple(ontologyHandle, node.getId()), nodeHandle);
		}

		return node;
	}

	@Override
	public NodeData addNode(int ontologyHandle, int id, boolean root) {
		return addNodeWithHandle(new NodeData(
				sequences.getNextNodeId(),
				ontologyHandle,
				id,
				root
		));
	}

	@Override
	public boolean updateNode(NodeData data) {
		// Returns false for an unknown handle; otherwise the node's old root and id entries are
		// removed before the new data is indexed.
		if (!deleteNode(data.getHandle())) {
			return false;
		}
		return addNodeWithHandle(data) != null;
	}

	@Override
	public boolean deleteNode(int nodeHandle) {
		NodeData node = nodeMap.get(nodeHandle);
		if (node == null) {
			return false;
		}

		int id = node.getId();
		int ontologyHandle = node.getOntologyHandle();

		if (id >= 0) {
			// The two-argument remove deletes the entry only if it still points to this node, so
			// an entry since taken over by another node stays.
			nodeIdMap.remove(new Tuple(ontologyHandle, id), nodeHandle);
		}

		if (node.isRoot()) {
			List<Integer> rootNodes = rootNodeMap.get(ontologyHandle);
			if (rootNodes != null) {
				int idx = Collections.binarySearch(rootNodes, nodeHandle);
				if (idx >= 0) {
					rootNodes.remove(idx);
					if (rootNodes.isEmpty()) {
						rootNodeMap.remove(ontologyHandle);
					} else {
						rootNodeMap.put(ontologyHandle, rootNodes);
					}
				}
			}
		}

		return nodeMap.remove(nodeHandle) != null;

	}

	@Override
	public Collection<Integer> getNodesForOntology(int ontologyHandle) {
		Collection<Integer> res = new ArrayList<>();
		// Scans every node, so the cost grows with the total node count, not with the size of the
		// ontology.
		for (NodeData node : nodeMap.values()) {
			if (node.getOntologyHandle() == ontologyHandle) {
				res.add(node.getHandle());
			}
		}
		return res;
	}

	// NOTE this is inefficient for large node sets!
	@Override
	public Collection<Integer> getAllNodes() {
		return new ArrayList<>(nodeMap.keySet());
	}

}
