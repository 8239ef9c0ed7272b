/*
 * Turns a core annotation plus one optional candidate per slot into a feature vector for relation
 * classification, and builds labeled training points for it. The reader maps annotation IDs in the
 * CAS to core and slot annotations, turns each raw relation of its class into positive points,
 * then samples cores the core classifier accepts and pairs them with nearby slot candidates that
 * the slot classifier accepts, to get negatives. Both paths enumerate every slot combination
 * through constructCartesianProduct and the subclass factory methods. Negatives equal to a
 * positive are dropped, which relies on equals comparing only core and slots.
 */
package de.gartalor.scie.classifiers.data;

import de.gartalor.scie.classifiers.Classifier;
import de.gartalor.scie.classifiers.FeatureUtils;
import de.gartalor.scie.classifiers.NonOverlappingCache;
import de.gartalor.scie.classifiers.annotators.SlotCandidate;
import de.gartalor.scie.classifiers.annotators.SlotSpecification;
import de.gartalor.scie.descriptors.Annotation;
import de.gartalor.scie.descriptors.Token;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Stack;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * A null entry in slots means that slot is left empty; features, equality and printing skip or
 * tolerate such entries, but core and coreClassification are dereferenced without checks.
 */
public abstract class RelationDataPoint<C extends Annotation> implements DataPoint {

    private final C core;
    private final ClassificationResult coreClassification;
    /**
     * Index s holds the candidate for the reader's s-th slot specification, or null when that slot
     * is unfilled.
     */
    private final SlotCandidate[] slots;
    private final JCas jcas;

    public RelationDataPoint(C core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas) {
        this.core = core;
        this.coreClassification = coreClassification;
        this.slots = slots;
        this.jcas = jcas;
    }

    public C getCore() {
        return core;
    }

    public ClassificationResult getCoreClassification() {
        return coreClassification;
    }

    public SlotCandidate[] getSlots() {
        return slots;
    }

    public JCas getJcas() {
        return jcas;
    }

    @Override
    public FeatureMap getFeatureRepresentation(FeatureDictionary dict, boolean addFeaturesToDictionary) {
        FeatureMap features = new FeatureMap(dict);
        // The span starts as the core and grows to cover every non-null slot; e.g. core [40,50]
        // with slots [10,20] and [45,70] gives min 10 and max 70.
        int min = core.getBegin();
        int max = core.getEnd();
        for (SlotCandidate slotCandidate : slots) {
            if (slotCandidate != null) {
                Annotation slot = slotCandidate.getAnnotation();
                if (slot.getBegin() < min) {
                    min = slot.getBegin();
                }
                if (slot.getEnd() > max) {
                    max = slot.getEnd();
                }
            }
        }
        features.addNumericFeature("spanBegin", FeatureUtils.getRelativeIndex(min, jcas), addFeaturesToDictionary);
        features.addNumericFeature("spanEnd", FeatureUtils.getRelativeIndex(max, jcas), addFeaturesToDictionary);
        features.addNumericFeature("spanSize", FeatureUtils.getRelativeIndex(max - min, jcas), addFeaturesToDictionary);

        // Tokens inside the combined span feed the count, bucket and word features below.
        List<Token> tokens = NonOverlappingCache.getInstance(jcas).selectBetween(Token.class, min, max);
        features.addNumericFeature("spanTokenNum", tokens.size(), addFeaturesToDictionary);
        if (tokens.size() > 50) {
            features.addBooleanFeature("moreThan50SpanTokens", addFeaturesToDictionary);
        } else {
            // startT is the next multiple of 5 strictly above the token count, so the bucket
            // features are cumulative: 12 tokens gives startT 15 and fires lessThan15 through
            // lessThan45, 10 tokens also starts at 15, 0 tokens starts at lessThan5, and 45 to 50
            // tokens fire none.
            int startT = tokens.size() + 5 - tokens.size() % 5;
            for (int t = startT; t < 50; t += 5) {
                if (tokens.size() < t) {
                    features.addBooleanFeature("lessThan" + t + "SpanTokens", addFeaturesToDictionary);
                }
            }
        }
        // One boolean per token text, so repeated words in the span produce the same feature name.
        for (Token t : tokens) {
            features.addBooleanFeature("inBetween" + t.getCoveredText(), addFeaturesToDictionary);
        }
        features.addNumericFeature("coreConfidence", coreClassification.getConfidence(), addFeaturesToDictionary);

        // Confidence features are keyed by slot index, so their meaning depends on the order of
        // the slot specifications.
        for (int s = 0; s < slots.length; s++) {
            if (slots[s] != null) {
                features.addNumericFeature("confidenceSlot" + s, slots[s].getResult().getConfidence(), addFeaturesToDictionary);
            }
        }
        int filledSlots = 0;
        for (int s = 0; s < slots.length; s++) {
            if (slots[s] != null) {
                filledSlots++;
                features.addBooleanFeature("slot" + s + "Filled", addFeaturesToDictionary);
            }
        }
        features.addNumericFeature("numFilledSlots", filledSlots, addFeaturesToDictionary);
        // The subclass hook runs last and writes into the same map.
        addSpecialFeatures(features, addFeaturesToDictionary);
        return features;
    }

    public abstract void addSpecialFeatures(FeatureMap features, boolean addFeaturesToDictionary);

    /**
     * Hash and equality use only core and slots, so points that differ only in classification
     * results or CAS are equal; the negative acceptor depends on this to filter out positives.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + Objects.hashCode(this.core);
        hash = 97 * hash + Arrays.deepHashCode(this.slots);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The getClass comparison makes instances of different subclasses unequal even with the
        // same core and slots; slots are compared element by element, nulls included.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RelationDataPoint<?> other = (RelationDataPoint<?>) obj;
        if (!Objects.equals(this.core, other.core)) {
            return false;
        }
        if (!Arrays.deepEquals(this.slots, other.slots)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\n");
        builder.append("core : ");
        builder.append(core.getCoveredText());
        builder.append("\n");
        for (SlotCandidate slot : slots) {
            if (slot != null) {
                builder.append(slot.getAnnotation().getClass().getName());
                builder.append(" : ");
                builder.append(slot.getAnnotation().getCoveredText());
                builder.append("\n");
            }
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * Subclasses supply the three factory methods; slot specifications are added through
     * getSlotSpecifications before reading, and their list order fixes the slot indices.
     */
    public static abstract class RelationTrainingDataReader<C extends Annotation> implements TrainingDataReader {

        /**
         * Caps both the number of core candidates sampled for negatives and the size of each
         * negative slot candidate list, with the empty-slot null counted.
         */
        public static final int MAX_SLOT_CANDIDATES = 5;
        private final String rawRelationClass;
        private final Class<C> coreClass;
        private final Classifier coreClassifier;
        private final ArrayList<SlotSpecification> slotSpecifications = new ArrayList<>();
        /**
         * Largest gap between a slot annotation and the core for that slot to be considered on the
         * negative path; overlapping or touching spans count as 0.
         */
        public static final int DEFAULT_DIST_LIMIT = 1000;
        private int distLimit = DEFAULT_DIST_LIMIT;

        public RelationTrainingDataReader(Class<C> coreClass, Classifier coreClassifier, String rawRelationClass) {
            this.coreClass = coreClass;
            this.coreClassifier = coreClassifier;
            this.rawRelationClass = rawRelationClass;
        }

        public Class<C> getCoreClass() {
            return coreClass;
        }

        public Classifier getCoreClassifier() {
            return coreClassifier;
        }

        public String getRawRelationClass() {
            return rawRelationClass;
        }

        /**
         * Returns the live list, so additions through it change the slots the reader uses.
         */
        public ArrayList<SlotSpecification> getSlotSpecifications() {
            return slotSpecifications;
        }

        public int getDistLimit() {
            return distLimit;
        }

        public void setDistLimit(int distLimit) {
            this.distLimit = distLimit;
        }

        @Override
        public void readTrainingData(JCas jcas, Collection<RawRelation> rawRelationInstances, Collection<LabeledDataPoint> trainingDataCollection) {
            final int S = slotSpecifications.size();
            Collection<C> coreInstances = JCasUtil.select(jcas, coreClass);
            HashMap<Long, C> coreIDMapping = new HashMap<>();
            // When several annotations share an ID, only the last one selected stays in the map.
            for (C coreInstance : coreInstances) {
                coreIDMapping.put(coreInstance.getAnnotationId(), coreInstance);
            }
            ArrayList<HashMap<Long, Annotation>> slotIDMappings = new ArrayList<>();
            for (int s = 0; s < S; s++) {
                SlotSpecification spec = slotSpecifications.get(s);
                Collection<? extends Annotation> slotInstances = JCasUtil.select(jcas, spec.getSlotClass());
                HashMap<Long, Annotation> slotIDMapping = new HashMap<>();
                for (Annotation slotInstance : slotInstances) {
                    slotIDMapping.put(slotInstance.getAnnotationId(), slotInstance);
                }
                slotIDMappings.add(slotIDMapping);
            }

            HashSet<RelationDataPoint<C>> positiveData = new HashSet<>();
            for (RawRelation relationInstance : rawRelationInstances) {
                if (!relationInstance.relationClass.equals(rawRelationClass)) {
                    continue;
                }
                ArrayList<SlotCandidate<C>> coreCandidates = new ArrayList<>();
                HashSet<Long> remainingIDs = new HashSet<>(relationInstance.ids);
                // IDs that resolve to a core are classified with the core classifier whatever its
                // label, and are removed from remainingIDs so they cannot also fill a slot.
                for (Long id : relationInstance.ids) {
                    C coreAnno = coreIDMapping.get(id);
                    if (coreAnno == null) {
                        continue;
                    }
                    ClassificationResult coreClassification = coreClassifier.classify(createCoreDataPoint(coreAnno, jcas));
                    coreCandidates.add(new SlotCandidate(coreAnno, coreClassification));
                    remainingIDs.remove(id);
                }
                // A relation with no resolvable core yields no positives.
                if (coreCandidates.isEmpty()) {
                    continue;
                }
                for (SlotCandidate<C> coreCandidate : coreCandidates) {
                    // Every core of the relation is offered all of its slot IDs.
                    HashSet<Long> remainingSlotIDs = new HashSet<>(remainingIDs);
                    ArrayList<ArrayList<SlotCandidate<? extends Annotation>>> slotCandidatess = new ArrayList<>();
                    for (int s = 0; s < S; s++) {
                        SlotSpecification<? extends Annotation> spec = slotSpecifications.get(s);
                        HashMap<Long, Annotation> slotIDMapping = slotIDMappings.get(s);
                        ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = new ArrayList<>();
                        slotCandidatess.add(slotCandidates);
                        // Removal is deferred because removing from remainingSlotIDs while
                        // iterating it would throw ConcurrentModificationException. IDs claimed by
                        // an earlier slot are not offered to later slots.
                        Stack<Long> deletionIDs = new Stack<>();
                        for (Long id : remainingSlotIDs) {
                            Annotation slotCandidate = slotIDMapping.get(id);
                            if (slotCandidate == null) {
                                continue;
                            }

                            // The slot classifier's label is not checked here; every resolved
                            // annotation of the slot class becomes a candidate, unlike on the
                            // negative path.
                            ClassificationResult slotClassificaton = spec.getSlotClassifier().classify(
                                    createCoreSlotCombinationDataPoint(spec, coreCandidate.getAnnotation(), slotCandidate, jcas));
                            slotCandidates.add(new SlotCandidate(slotCandidate, slotClassificaton));
                            deletionIDs.push(id);
                        }
                        while (!deletionIDs.empty()) {
                            remainingSlotIDs.remove(deletionIDs.pop());
                        }
                        // A null candidate keeps the slot position in the product when no ID
                        // matched it, giving a point with that slot empty rather than no point at
                        // all.
                        if (slotCandidates.isEmpty()) {
                            slotCandidates.add(null);
                        }
                    }
                    // Leftover IDs matched neither a core nor any slot class; with several cores
                    // the warning repeats once per core.
                    for (Long id : remainingSlotIDs) {
                        System.err.println("Warning! ID " + id + " could not be resolved!");
                    }
                    // positiveData is a set, so identical combinations from different relations
                    // collapse into one point.
                    constructCartesianProduct(coreCandidate, slotCandidatess, jcas, new Yes<C>(), positiveData);
                }
            }

            for (RelationDataPoint<C> posDataPoint : positiveData) {
                trainingDataCollection.add(new LabeledDataPoint(true, posDataPoint));
            }
            // The acceptor holds positiveData itself, so any negative equal to a positive is
            // rejected.
            NegativeAcceptor neg = new NegativeAcceptor<C>(positiveData);
            coreIDMapping.clear();
            slotIDMappings.clear();

            ArrayList<SlotCandidate<C>> coreCandidates = new ArrayList<>();
            // Unlike the positive path, only cores the core classifier labels true are used here.
            for (C coreAnno : coreInstances) {
                ClassificationResult coreClassification = coreClassifier.classify(createCoreDataPoint(coreAnno, jcas));
                if (!coreClassification.getLabel()) {
                    continue;
                }
                coreCandidates.add(new SlotCandidate<>(coreAnno, coreClassification));
            }
            // randomly subsample the core candidates used for negative examples
            Random rand = new Random();
            while (coreCandidates.size() > MAX_SLOT_CANDIDATES) {
                // Repeatedly removing a uniformly random index leaves a uniform random subset of
                // five cores.
                int r = rand.nextInt(coreCandidates.size());
                coreCandidates.remove(r);
            }
            for (SlotCandidate<C> coreCandidate : coreCandidates) {
                ArrayList<ArrayList<SlotCandidate<? extends Annotation>>> slotCandidatess = new ArrayList<>();
                for (int s = 0; s < S; s++) {
                    SlotSpecification spec = slotSpecifications.get(s);
                    ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = getSlotCandidates(spec, coreCandidate.getAnnotation(), jcas);

                    slotCandidatess.add(slotCandidates);
                }
                // A fresh set per core removes duplicate combinations before they are labeled
                // false.
                HashSet<RelationDataPoint<C>> negativeData = new HashSet<>();
                constructCartesianProduct(coreCandidate, slotCandidatess, jcas, neg, negativeData);
                for (RelationDataPoint<C> negDataPoint : negativeData) {
                    trainingDataCollection.add(new LabeledDataPoint(false, negDataPoint));
                }
            }
        }

        /**
         * Builds the slot options for one negative core: a leading null for the empty slot, then
         * each annotation of the slot class within distLimit that the slot classifier labels true,
         * randomly cut down to MAX_SLOT_CANDIDATES entries.
         */
        private <S extends Annotation> ArrayList<SlotCandidate<S>> getSlotCandidates(SlotSpecification<S> spec, C coreAnno, JCas jcas) {
            ArrayList<SlotCandidate<S>> slotCandidates = new ArrayList<>();
            slotCandidates.add(null);
            int cStart = coreAnno.getBegin();
            int cEnd = coreAnno.getEnd();
            for (S slotAnno : JCasUtil.select(jcas, spec.getSlotClass())) {
                int dist;
                // dist is the gap between the spans: with core [100,110], slot [20,30] gives 70
                // and slot [130,140] gives 20, while a slot ending at 100 or overlapping the core
                // gives 0.
                if (slotAnno.getEnd() < cStart) {
                    dist = cStart - slotAnno.getEnd();
                } else if (slotAnno.getBegin() > cEnd) {
                    dist = slotAnno.getBegin() - cEnd;
                } else {
                    dist = 0;
                }
                if (dist > distLimit) {
                    continue;
                }
                CoreSlotCombinationDataPoint<C, ? extends Annotation> slotComb = createCoreSlotCombinationDataPoint(spec, coreAnno, slotAnno, jcas);
                ClassificationResult slotClassification = spec.getSlotClassifier().classify(slotComb);
                if (slotClassification.getLabel()) {
                    slotCandidates.add(new SlotCandidate(slotAnno, slotClassification));
                }
            }
            Random rand = new Random();
            // The null entry means the list is never empty, and trimming stops at five, though the
            // null itself may be removed.
            while (slotCandidates.size() > MAX_SLOT_CANDIDATES) {
                int r = rand.nextInt(slotCandidates.size());
                slotCandidates.remove(r);
            }
            return slotCandidates;
        }

        /**
         * Accepts every point; used for positives.
         */
        private static class Yes<C extends Annotation> implements RelationAcceptor<C> {

            @Override
            public boolean accepts(RelationDataPoint point) {
                return true;
            }

        }

        /**
         * Rejects points equal to a known positive, reading the shared set at call time.
         */
        private static class NegativeAcceptor<C extends Annotation> implements RelationAcceptor<C> {

            private final HashSet<RelationDataPoint<C>> positiveData;

            public NegativeAcceptor(HashSet<RelationDataPoint<C>> positiveData) {
                this.positiveData = positiveData;
            }

            @Override
            public boolean accepts(RelationDataPoint<C> point) {
                return !positiveData.contains(point);
            }

        }

        // enumerates every combination of slot candidates (one per slot) and
        // collects the resulting data points accepted by the given acceptor
        private void constructCartesianProduct(SlotCandidate<C> coreCandidate,
                ArrayList<ArrayList<SlotCandidate<? extends Annotation>>> slotCandidatess, JCas jcas, RelationAcceptor<C> acc, Collection<RelationDataPoint<C>> out) {
            int S = slotSpecifications.size();
            // Depth-first search over index lists: a list of length k holds the chosen candidates
            // for slots 0 to k-1, and a list of length S is turned into a data point.
            Stack<LinkedList<Integer>> cartesianStack = new Stack<>();
            cartesianStack.push(new LinkedList<Integer>());
            while (!cartesianStack.empty()) {
                LinkedList<Integer> currentProduct = cartesianStack.pop();
                // With no slot specifications the empty list is already complete and yields one
                // point with an empty slots array.
                if (currentProduct.size() == S) {
                    SlotCandidate[] slots = new SlotCandidate[S];
                    for (int s = 0; s < S; s++) {
                        int candidateIdx = currentProduct.get(s);
                        ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = slotCandidatess.get(s);
                        slots[s] = slotCandidates.get(candidateIdx);
                    }
                    RelationDataPoint<C> relDataPoint = createDataPoint(coreCandidate.getAnnotation(),
                            coreCandidate.getResult(), slots, jcas);
                    if (!acc.accepts(relDataPoint)) {
                        continue;
                    }
                    out.add(relDataPoint);
                } else {
                    // An empty candidate list pushes nothing, so that branch yields no points;
                    // both callers keep every list non-empty.
                    ArrayList<SlotCandidate<? extends Annotation>> slotCandidates = slotCandidatess.get(currentProduct.size());
                    boolean needsCopy = false;
                    for (int c = 0; c < slotCandidates.size(); c++) {
                        LinkedList<Integer> newProduct;
                        // The first child reuses currentProduct itself, which saves one copy.
                        if (!needsCopy) {
                            newProduct = currentProduct;
                            needsCopy = true;
                        } else {
                            // By this point currentProduct already carries the first child's
                            // index, so the clone drops it with pollLast before c is appended;
                            // e.g. from [1] with three candidates the pushes are [1,0], [1,1] and
                            // [1,2].
                            newProduct = (LinkedList<Integer>) currentProduct.clone();
                            newProduct.pollLast();
                        }
                        newProduct.add(c);
                        cartesianStack.push(newProduct);
                    }
                }
            }
        }

        /**
         * Builds the concrete point from a core, its classification and one entry per slot, with
         * null for an empty slot.
         */
        public abstract RelationDataPoint<C> createDataPoint(C core, ClassificationResult coreClassification, SlotCandidate[] slots, JCas jcas);

        /**
         * Wraps a core annotation as input for the core classifier.
         */
        public abstract CoreDataPoint<C> createCoreDataPoint(C core, JCas jcas);

        /**
         * Wraps a core and a slot annotation as input for the spec's slot classifier.
         */
        public abstract CoreSlotCombinationDataPoint<C, ? extends Annotation> createCoreSlotCombinationDataPoint(SlotSpecification spec, C core, Annotation slot, JCas jcas);

        /**
         * Filter applied to each complete combination before it is collected.
         */
        private static interface RelationAcceptor<C extends Annotation> {

            public boolean accepts(RelationDataPoint<C> point);
        }
    }
}
