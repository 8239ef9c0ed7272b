/*
 * Stores directed, typed links between node handles in three maps that must stay in step:
 * from-handle to a sorted target list, to-handle to a sorted source list, and the (from, to) pair
 * to its type. addAssociation writes all three, and deleteAssociation and
 * deleteAssociationsForNode remove from all three. getAssociations walks the lists and looks up
 * the type for each pair.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractAssociations;
import de.gartalor.scie.ner.db.types.AssociationData;
import de.gartalor.scie.ner.db.types.AssociationDirection;
import de.gartalor.scie.ner.db.types.AssociationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Associations implements AbstractAssociations {

	private final Map<Integer, List<Integer>> associationFromMap;
	private final Map<Integer, List<Integer>> associationToMap;
	private final Map<Tuple, AssociationType> associationTypeMap;

	public Associations(
			Map<Integer, List<Integer>> associationStartMap,
			Map<Integer, List<Integer>> associationEndMap,
			Map<Tuple, AssociationType> associationTypeMap) {
		this.associationFromMap = associationStartMap;
		this.associationToMap = associationEndMap;
		this.associationTypeMap = associationTypeMap;
	}

	@Override
	public AssociationType getAssociation(
			int from,
			int to) {
		return associationTypeMap.get(new Tuple(from, to));
	}

	@Override
	public Collection<AssociationData> getAssociations(
			int nodeHandle,
			AssociationDirection dir) {
		Collection<AssociationData> res = new ArrayList<>();

		// For BOTH, outbound links come first and inbound links second; a link from a node to
		// itself is found by both passes and so appears twice.
		if (dir == AssociationDirection.OUTBOUND || dir == AssociationDirection.BOTH) {
			List<Integer> targetNodes = associationFromMap.get(nodeHandle);
			if (targetNodes != null) {
				for (Integer endHandle : targetNodes) {
					Tuple tuple = new Tuple(nodeHandle, endHandle);
					AssociationType type = associationTypeMap.get(tuple);

					// Pairs listed without a stored type are left out of the result.
					if (type != null) {
						res.add(new AssociationData(nodeHandle, endHandle, type));
					}
				}
			}
		}

		if (dir == AssociationDirection.INBOUND || dir == AssociationDirection.BOTH) {
			List<Integer> sourceNodes = associationToMap.get(nodeHandle);
			if (sourceNodes != null) {
				for (Integer startHandle : sourceNodes) {
					Tuple tuple = new Tuple(startHandle, nodeHandle);
					AssociationType type = associationTypeMap.get(tuple);

					if (type != null) {
						res.add(new AssociationData(startHandle, nodeHandle, type));
					}
				}
			}
		}
		return res;
	}

	@Override
	public void addAssociation(
			int from,
			int to,
			AssociationType type) {
		// A new list is only a default here; the puts below are what store it in the map.
		List<Integer> toNodes = associationFromMap.getOrDefault(from, new CopyOnWriteArrayList<>());
		List<Integer> fromNodes = associationToMap.getOrDefault(to, new CopyOnWriteArrayList<>());

		// keep the handle lists sorted so they can be binary searched
		int tidx = Collections.binarySearch(toNodes, to);
		// Example: toNodes [2, 5] with to 4 gives binarySearch -3, so 4 is inserted at index 2,
		// giving [2, 4, 5]; an existing target is not added again, while its type is overwritten
		// below.
		if (tidx < 0) {
			toNodes.add(-(tidx+1), to);
		}

		int fidx = Collections.binarySearch(fromNodes, from);
		if (fidx < 0) {
			fromNodes.add(-(fidx+1), from);
		}

		associationFromMap.put(from, toNodes);
		associationToMap.put(to, fromNodes);
		associationTypeMap.put(new Tuple(from, to), type);
	}

	/**
	 * Removes value from the key's list and drops the key once the list is empty, so the maps
	 * never hold empty lists; a missing list or value is ignored.
	 */
	private static void deleteAssociationInMap(int value, List<Integer> lst, int key, Map<Integer, List<Integer>> map) {
		if (lst != null) {
			int idx = Collections.binarySearch(lst, value);
			if (idx >= 0) {
				lst.remove(idx);
				if (lst.isEmpty()) {
					map.remove(key);
				} else {
					map.put(key, lst);
				}
			}
		}
	}

	@Override
	public boolean deleteAssociation(
			int from,
			int to) {
		List<Integer> toNodes = associationFromMap.get(from);
		List<Integer> fromNodes = associationToMap.get(to);

		deleteAssociationInMap(to, toNodes, from, associationFromMap);
		deleteAssociationInMap(from, fromNodes, to, associationToMap);
		// The result reflects only the type map; the handle lists are cleaned either way.
		return associationTypeMap.remove(new Tuple(from, to)) != null;
	}

	@Override
	public boolean deleteAssociationsForNode(int nodeHandle) {
		// The pairs are gathered first so that deleteAssociation does not change the lists while
		// they are being walked.
		List<Tuple> associations = new ArrayList<>();

		List<Integer> toNodes = associationFromMap.get(nodeHandle);
		List<Integer> fromNodes = associationToMap.get(nodeHandle);

		if (toNodes != null) {
			for (int to : toNodes) {
				associations.add(new Tuple(nodeHandle, to));
			}
		}
		if (fromNodes != null) {
			for (int from : fromNodes) {
				associations.add(new Tuple(from, nodeHandle));
			}
		}

		boolean hasDeleted = false;

		for (Tuple a : associations) {
			// deleteAssociation is placed before the || so that an earlier true result never skips
			// a later deletion.
			hasDeleted = deleteAssociation(a.getI1(), a.getI2()) || hasDeleted;
		}

		return hasDeleted;
	}

}
