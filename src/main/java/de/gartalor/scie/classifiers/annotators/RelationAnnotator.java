package de.gartalor.scie.classifiers.annotators;

import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.data.ClassificationResult;
import de.gartalor.scie.classifiers.data.CoreDataPoint;
import de.gartalor.scie.classifiers.data.CoreSlotCombinationDataPoint;
import de.gartalor.scie.classifiers.data.RelationDataPoint;
import de.gartalor.scie.descriptors.Aggregated;
import de.gartalor.scie.descriptors.Annotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;
import java.util.SortedMap;
import java.util.Stack;
import java.util.TreeMap;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 *
 * @param <C> The core-relation. All potential relations must contain
 * one annotation of this type.
 * @param <R> The relation.
 */
public abstract class RelationAnnotator<C extends Annotation, R extends Aggregated> extends JCasAnnotator_ImplBase {

    /**
     * Core type, core classifier, slot specifications and relation classifier. The list is
     * returned live by getSlotSpecifications, so slots are configured by adding to it. Its order
     * fixes the index of each slot in the arrays passed to the create methods.
     */
    private final Class<C> coreClass;
    private final Classifier coreClassifier;
    private final ArrayList<SlotSpecification> slotSpecifications = new ArrayList<>();
    private final Classifier relationClassifier;

    public static final int DEFAULT_DIST_LIMIT = 3000;
    private int distLimit = DEFAULT_DIST_LIMIT;

    /**
     * K caps how many accepted relations may overlap one span. R caps the accepted relations of
     * one process call.
     */
    public static final int DEFAULT_K = 3;
    private int K = DEFAULT_K;

    public static final int DEFAULT_R = 6;
    private int R = DEFAULT_R;

    public RelationAnnotator(Class<C> coreClass, Classifier coreClassifier, Classifier relationClassifier) {
        this.coreClass = coreClass;
        this.coreClassifier = coreClassifier;
        this.relationClassifier = relationClassifier;
    }

    public Class<C> getCoreClass() {
        return coreClass;
    }

    public Classifier getCoreClassifier() {
        return coreClassifier;
    }

    public ArrayList<SlotSpecification> getSlotSpecifications() {
        return slotSpecifications;
    }

    public Classifier getRelationClassifier() {
        return relationClassifier;
    }

    public int getDistLimit() {
        return distLimit;
    }

    public void setDistLimit(int distLimit) {
        this.distLimit = distLimit;
    }

    public int getK() {
        return K;
    }

    public void setK(int K) {
        this.K = K;
    }

    public int getR() {
        return R;
    }

    public void setR(int R) {
        this.R = R;
    }

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        int S = slotSpecifications.size();

        // Both maps live for one process call, so the R and K limits apply across all cores of the
        // document, not per core.
        PositionMap posMap = new PositionMap();
        ConfidenceMap confidenceMap = new ConfidenceMap();

        for (C coreAnno : JCasUtil.select(jcas, coreClass)) {

            ClassificationResult coreClassification = coreClassifier.classify(createCoreDataPoint(coreAnno, jcas));
            if (!coreClassification.getLabel()) {
                continue;
            }

            ArrayList<ArrayList<SlotCandidate<? extends Annotation>>> slotCandidatess = new ArrayList<>();
            int productSize = 1;
            for (int s = 0; s < S; s++) {
                SlotSpecification spec = slotSpecifications.get(s);

                ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = getSlotCandidates(spec, coreAnno, jcas);

                // Each list starts with null, so the product also counts the choice of leaving a
                // slot empty. For example, 3 slots with 4 found annotations each give 5*5*5 = 125.
                productSize *= slotCandidates.size();

                slotCandidatess.add(slotCandidates);
            }

            if (productSize > 300) {
                System.out.println("Warning! The cartesian product for core "
                        + coreAnno.getCoveredText() + " is very large (" + productSize
                        + " potential relations). Consider "
                        + "lowering the distance limit!");
            }

            // this stack will contain a set of numbers representing the current cartesian product
            Stack<LinkedList<Integer>> cartesianStack = new Stack<>();
            // Depth-first walk where each entry holds the chosen candidate indices for slots
            // 0..size-1. With S == 0 the empty start entry is already complete and yields one
            // relation with no slots.
            cartesianStack.push(new LinkedList<>());
            while (!cartesianStack.empty()) {
                LinkedList<Integer> currentProduct = cartesianStack.pop();
                if (currentProduct.size() == S) {
                    // create a relation
                    SlotCandidate[] slots = new SlotCandidate[S];
                    for (int s = 0; s < S; s++) {
                        int candidateIdx = currentProduct.get(s);

                        ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = slotCandidatess.get(s);
                        // Index 0 yields null, so the create methods receive null entries for
                        // empty slots.
                        slots[s] = slotCandidates.get(candidateIdx);
                    }

                    RelationDataPoint<C> relDataPoint = createDataPoint(coreAnno, coreClassification, slots, jcas);

                    ClassificationResult relationResult = relationClassifier.classify(relDataPoint);

                    // ask if the new relation object is valid
                    R relation = createRelationObject(coreAnno, coreClassification, slots, jcas);
                    if (relation == null) {
                        continue;
                    }

                    // The span covers the core and all filled slots. For example, core [40,50]
                    // with slots [10,15] and [60,70] gives [10,70].
                    int begin = coreAnno.getBegin();
                    int end = coreAnno.getEnd();
                    for (SlotCandidate slot : slots) {
                        if (slot != null) {
                            if (slot.getAnnotation().getBegin() < begin) {
                                begin = slot.getAnnotation().getBegin();
                            }
                            if (slot.getAnnotation().getEnd() > end) {
                                end = slot.getAnnotation().getEnd();
                            }
                        }
                    }

                    if (!limitOverlapping(posMap, confidenceMap, begin, end, relationResult.getConfidence())) {
                        continue;
                    }

                    // This runs last, so no relation is evicted for a new one that is then
                    // dropped. If the overlap check evicted any, fewer than R remain and it accepts.
                    if (!limitNumberOfAnnotations(posMap, confidenceMap, relationResult.getConfidence())) {
                        continue;
                    }

                    // the new annotation is valid
                    // set position
                    relation.setBegin(begin);
                    relation.setEnd(end);
                    // set confidence
                    relation.setProbability(relationResult.getConfidence());

                    // add to indexes
                    relation.addToIndexes();
                    // Both maps must stay in step with the CAS indexes, since the limit methods
                    // remove relations from all three.
                    posMap.add(relation);
                    confidenceMap.add(relation);
                } else {
                    // generate more elements for the stack
                    ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = slotCandidatess.get(currentProduct.size());

                    // add first element to current array, all other are added to a clone
                    boolean needsCopy = false;
                    // The first child reuses currentProduct in place. Later children clone it
                    // after that first index was appended, so pollLast strips it before they add
                    // their own; otherwise a clone would hold two indices for one slot. Being a
                    // stack, the last candidate is popped first.
                    for (int c = 0; c < slotCandidates.size(); c++) {
                        LinkedList<Integer> newProduct;
                        if (!needsCopy) {
                            newProduct = currentProduct;
                            needsCopy = true;
                        } else {
                            newProduct = (LinkedList<Integer>) currentProduct.clone();
                            newProduct.pollLast();
                        }

                        newProduct.add(c);
                        cartesianStack.push(newProduct);
                    }
                }
            }

        }
    }

    private <S extends Annotation> ArrayList<SlotCandidate<S>> getSlotCandidates(SlotSpecification<S> spec, C coreAnno, JCas jcas) {
        ArrayList<SlotCandidate<S>> slotCandidates = new ArrayList<>();
        // null stands for leaving this slot unfilled. It is always present, so no list is empty
        // and the product never drops to zero.
        slotCandidates.add(null);

        int cStart = coreAnno.getBegin();
        int cEnd = coreAnno.getEnd();
        for (S slotAnno : JCasUtil.select(jcas, spec.getSlotClass())) {
            // Gap between the spans, 0 when they overlap or touch. For example, core [100,120] and
            // slot [30,40] give 60.
            int dist;
            if (slotAnno.getEnd() < cStart) {
                dist = cStart - slotAnno.getEnd();
            } else if (slotAnno.getBegin() > cEnd) {
                dist = slotAnno.getBegin() - cEnd;
            } else {
                dist = 0;
            }

            // This is checked before classification, so distant annotations cost no classifier
            // call.
            if (dist > distLimit) {
                continue;
            }

            CoreSlotCombinationDataPoint<C, ? extends Annotation> slotComb = createCoreSlotCombinationDataPoint(spec, coreAnno, slotAnno, jcas);
            ClassificationResult slotClassification = spec.getSlotClassifier().classify(slotComb);
            if (slotClassification.getLabel()) {
                slotCandidates.add(new SlotCandidate<>(slotAnno, slotClassification));
            }
        }
        return slotCandidates;
    }

    /**
     * Limits the number of relations that overlap the given area.
     *
     * @param posMap Positions of currently added relations
     * @param confMap Confidence of currently added relations
     * @param newBegin The begin of the to-be-added relation
     * @param newEnd The end of the to-be-added relation
     * @param newConfidence The confidence of the to-be-added relation
     * @return true, if the new relation can be added, false otherwise
     */
    private boolean limitOverlapping(PositionMap posMap, ConfidenceMap confMap,
            int newBegin, int newEnd, double newConfidence) {
        // At most R relations are stored, so with K > R fewer than K can overlap.
        if (posMap.isEmpty() || K > R) {
            return true;
        }

        HashSet<R> overlappings = posMap.getOverlappings(newBegin, newEnd);
        if (overlappings.size() < K) {
            return true;
        }

        // sort the overlapping annotations by their score
        ArrayList<R> sortedOverlappings = new ArrayList<>(overlappings);
        Collections.sort(sortedOverlappings, confidenceComp);
        // The new one is rejected, and nothing evicted, if K overlapping relations are at least as
        // confident; ties keep the existing relations.
        if (sortedOverlappings.get(sortedOverlappings.size() - K).getProbability() >= newConfidence) {
            return false;
        }

        double currentConfidence = 0;
        // Evicts the least confident overlapping relations until K-1 remain, making room for the
        // new one. The check above leaves only ones less confident than the new one to evict. The
        // loop runs at least once since size >= K.
        int limit = (K - 1);
        while (sortedOverlappings.size() > limit) {
            R lowestRel = sortedOverlappings.get(0);
            currentConfidence = lowestRel.getProbability();
            if (currentConfidence >= newConfidence) {
                // the newly added is less probable than all others
                limit++;
                continue;
            }
            lowestRel.removeFromIndexes();
            sortedOverlappings.remove(0);
            posMap.remove(lowestRel);
            confMap.remove(lowestRel);
        }

        // True only if the last relation checked was strictly less confident and thus evicted.
        return newConfidence > currentConfidence;
    }

    /**
     * Ensures that only at most the R most probable relations can be generated.
     *
     * @param posMap Positions of currently added relations
     * @param confidenceMap Confidence of currently added relations
     * @param newConfidence The confidence of the new annotation
     * @return true, if the new relation can be added, false otherwise
     */
    private boolean limitNumberOfAnnotations(PositionMap posMap, ConfidenceMap confidenceMap, double newConfidence) {
        // Fewer than R stored means there is room without eviction.
        if (confidenceMap.size() < R) {
            return true;
        }

        // Same scheme as limitOverlapping, but over all relations. The lowest confidence is
        // evicted until R-1 remain, unless it is not below the new confidence, which ends the loop
        // and rejects.
        int limit = R - 1;
        double currentConfidence = 0;
        while (confidenceMap.size() > limit) {
            currentConfidence = confidenceMap.firstKey();
            if (currentConfidence >= newConfidence) {
                // the newly added is less probable than all others
                limit++;
                continue;
            }

            // remove one of the annotations that has the current lowest confidence
            R removed = confidenceMap.removeRandomly(currentConfidence);
            if (removed == null) {
                throw new UnsupportedOperationException("Internal error! Relation could not be removed from confidence map!");
            }
            posMap.remove(removed);
            removed.removeFromIndexes();
        }

        return newConfidence > currentConfidence;
    }

    public abstract RelationDataPoint<C> createDataPoint(C coreAnno, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas);

    public abstract CoreDataPoint<C> createCoreDataPoint(C coreAnno, JCas jcas);

    public abstract CoreSlotCombinationDataPoint<C, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, C coreAnno, Annotation slotAnno, JCas jcas);

    public abstract R createRelationObject(C coreAnno, ClassificationResult coreClassification, SlotCandidate[] slotCandidates, JCas jcas);

    /**
     * Maps begin to end to relations. remove leaves empty lists and maps behind, so isEmpty can be
     * false with no relations left; the empty lists add nothing to getOverlappings.
     */
    private final class PositionMap extends TreeMap<Integer, TreeMap<Integer, LinkedList<R>>> {

        public PositionMap() {
        }

        public void add(R relation) {
            TreeMap<Integer, LinkedList<R>> endMap = get(relation.getBegin());
            if (endMap == null) {
                endMap = new TreeMap<>();
                put(relation.getBegin(), endMap);
            }
            LinkedList<R> endList = endMap.get(relation.getEnd());
            if (endList == null) {
                endList = new LinkedList<>();
                endMap.put(relation.getEnd(), endList);
            }
            endList.add(relation);
        }

        public void remove(R relation) {
            TreeMap<Integer, LinkedList<R>> endMap = get(relation.getBegin());
            if (endMap == null) {
                return;
            }
            LinkedList<R> endList = endMap.get(relation.getEnd());
            if (endList == null) {
                return;
            }

            endList.remove(relation);
        }

        public HashSet<R> getOverlappings(int begin, int end) {
            HashSet<R> overlappings = new HashSet<>();

            // headMap keeps begins strictly below end, and tailMap keeps ends at or above begin.
            // For a new span [10,20], [5,10] counts as overlapping and [20,30] does not.
            SortedMap<Integer, TreeMap<Integer, LinkedList<R>>> headMap = headMap(end);

            for (TreeMap<Integer, LinkedList<R>> endMap : headMap.values()) {
                for (LinkedList<R> overlappingPositionList : endMap.tailMap(begin).values()) {
                    overlappings.addAll(overlappingPositionList);
                }
            }

            return overlappings;
        }

    }

    private final class ConfidenceMap extends TreeMap<Double, LinkedList<R>> {

        /**
         * Counts relations, not distinct confidence keys; limitNumberOfAnnotations relies on this.
         */
        private int size;

        public ConfidenceMap() {
            size = 0;
        }

        @Override
        public int size() {
            return size;
        }

        public void add(R relation) {
            LinkedList<R> confidenceList = get(relation.getProbability());
            if (confidenceList == null) {
                confidenceList = new LinkedList<>();
                put(relation.getProbability(), confidenceList);
            }
            confidenceList.add(relation);
            size++;
        }

        public void remove(R relation) {
            LinkedList<R> confidenceList = get(relation.getProbability());
            if (confidenceList == null) {
                return;
            }

            if (confidenceList.remove(relation)) {
                size--;
            }

            if (confidenceList.isEmpty()) {
                // The double boxes to Double, so this calls TreeMap.remove(Object) and drops the
                // empty key.
                remove(relation.getProbability());
            }
        }

        public R removeRandomly(double confidence) {
            // Returns null when no relation has exactly this confidence, which the caller treats
            // as an internal error.
            LinkedList<R> confidenceList = get(confidence);
            if (confidenceList == null) {
                return null;
            } else if (confidenceList.size() == 1) {
                size--;
                remove(confidence);
                return confidenceList.get(0);
            }

            Random rand = new Random();
            int r = rand.nextInt(confidenceList.size());
            size--;
            return confidenceList.remove(r);
        }

    }

    /**
     * Ascending order, so index 0 is the least confident relation.
     */
    private final Comparator<R> confidenceComp = new Comparator<R>() {
        @Override
        public int compare(R t, R t1) {
            return Double.compare(t.getProbability(), t1.getProbability());
        }
    };
}
