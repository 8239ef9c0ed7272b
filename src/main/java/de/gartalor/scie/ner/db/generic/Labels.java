/*
 * Stores labels by handle and, for each node, a sorted list of that node's label handles;
 * addLabelWithHandle and deleteLabel change both maps together. New labels take their handle from
 * the shared label counter, while updates delete the label and re-insert it under its existing
 * handle.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractLabels;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.modes.ComparisonMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Labels implements AbstractLabels {

	private final Sequences sequences;

	private final Map<Integer, LabelData> labelMap;
	private final Map<Integer, List<Integer>> nodeLabelMap;

	public Labels(Sequences sequences,
			Map<Integer, LabelData> labelMap,
			Map<Integer, List<Integer>> nodeLabelMap) {
		this.sequences = sequences;
		this.labelMap = labelMap;
		this.nodeLabelMap = nodeLabelMap;
	}

	@Override
	public Collection<Integer> getLabelsForNode(int nodeHandle) {
		// Returns the stored list itself when the node has labels, otherwise a fresh empty list
		// that is not put into the map.
		return nodeLabelMap.getOrDefault(nodeHandle, new ArrayList<>()
		);
	}

	@Override
	public LabelData getLabel(int labelHandle) {
		return labelMap.get(labelHandle);
	}

	/**
	 * Stores a label under the handle it already carries; a handle already in the node's list is
	 * not added twice.
	 */
	private LabelData addLabelWithHandle(LabelData label) {
		int labelHandle = label.getHandle();
		int nodeHandle = label.getNodeHandle();

		labelMap.put(labelHandle, label);
		List<Integer> nodeLabels = nodeLabelMap.getOrDefault(nodeHandle, new CopyOnWriteArrayList<>());
		int idx = Collections.binarySearch(nodeLabels, labelHandle);
		if (idx < 0) {
			nodeLabels.add(-(idx+1), labelHandle);
		}
		nodeLabelMap.put(nodeHandle, nodeLabels);
		return label;
	}

	@Override
	public LabelData addLabel(int ontologyHandle,
			int nodeHandle,
			String surfaceForm,
			String type,
			ComparisonMode mode,
			boolean primary) {
		return addLabelWithHandle(new LabelData(sequences.getNextLabelId(),
				ontologyHandle,
				nodeHandle,
				surfaceForm,
				type,
				mode,
				primary));
	}

	@Override
	public boolean updateLabel(LabelData data) {
		// An unknown handle returns false without inserting anything. Because the label is
		// re-added under data's node handle, changing that handle moves the label to the other
		// node's list.
		if (!deleteLabel(data.getHandle())) {
			return false;
		}
		return addLabelWithHandle(data) != null;
	}

	@Override
	public boolean deleteLabel(int labelHandle) {
		LabelData label = labelMap.get(labelHandle);
		if (label == null) {
			return false;
		}
		int nodeHandle = label.getNodeHandle();

		List<Integer> nodeLabels = nodeLabelMap.get(nodeHandle);
		if (nodeLabels != null) {
			int idx = Collections.binarySearch(nodeLabels, labelHandle);
			if (idx >= 0) {
				nodeLabels.remove(idx);
				if (nodeLabels.isEmpty()) {
					nodeLabelMap.remove(nodeHandle);
				} else {
					nodeLabelMap.put(nodeHandle, nodeLabels);
				}
			}
		}

		return labelMap.remove(labelHandle) != null;
	}

	@Override
	public boolean deleteLabelsForNode(int nodeHandle) {
		// Returns false for a node without labels; otherwise each listed label is removed from
		// labelMap and the node's list is dropped.
		Collection<Integer> nodeLabels = nodeLabelMap.get(nodeHandle);
		if (nodeLabels == null) {
			return false;
		}
		for (int labelHandle : nodeLabels) {
			labelMap.remove(labelHandle);
		}
		nodeLabelMap.remove(nodeHandle);
		return true;
	}

}
