package de.gartalor.scie.classifiers.data;

import de.gartalor.scie.classifiers.FeatureUtils;
import de.gartalor.scie.descriptors.Annotation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This class is a {@link DataPoint} that represents an {@link Annotation}
 * referred to as a core and a second {@link Annotation} referred to as a slot.
 *
 * The information on the annotation is then transformed into a
 * feature representation that can be used as input into classifiers.
 *
 * @param <C> the class of the core annotation
 * @param <S> the class of the slot annotation
 */
public abstract class CoreSlotCombinationDataPoint<C extends Annotation, S extends Annotation> implements DataPoint {

    //final: life time of all of these members are bound to the object itself
    private final C core;
    private final S slot;
    private final JCas jcas;
    //sigma value used in calculating the syntactic probability
    private final double sigma;

    /**
     * sigma is only forwarded to the syntactic probability feature. It takes no part in equals or
     * hashCode.
     */
    public CoreSlotCombinationDataPoint(C core, S slot, JCas jcas, double sigma) {
        this.core = core;
        this.slot = slot;
        this.jcas = jcas;
        this.sigma = sigma;
    }

    /**
     * Gets the core annotation.
     *
     * @return the core annotation
     */
    public C getCore() {
        return core;
    }

    /**
     * Gets the JCas document.
     *
     * @return the JCas
     */
    public JCas getJcas() {
        return jcas;
    }

    /**
     * Gets the slot annotation.
     *
     * @return the slot annotation
     */
    public S getSlot() {
        return slot;
    }

    @Override
    public FeatureMap getFeatureRepresentation(FeatureDictionary dict, boolean addFeaturesToDictionary) {
        //create a FeatureMap that will then transform all data into a Map from
        //name to Double values for numeric features and Name to 1 for boolean
        //features
        //use dictionary to ensure that feature values are added 
        FeatureMap features = new FeatureMap(dict);
        //Add numeric features
        features.addNumericFeature("coreBegin", FeatureUtils.getRelativeBegin(core, jcas), addFeaturesToDictionary);
        features.addNumericFeature("coreEnd", FeatureUtils.getRelativeEnd(core, jcas), addFeaturesToDictionary);
        features.addNumericFeature("slotBegin", FeatureUtils.getRelativeBegin(slot, jcas), addFeaturesToDictionary);
        features.addNumericFeature("slotEnd", FeatureUtils.getRelativeEnd(slot, jcas), addFeaturesToDictionary);
        features.addNumericFeature("coreLength", FeatureUtils.getRelativeLength(core, jcas), addFeaturesToDictionary);
        features.addNumericFeature("slotLength", FeatureUtils.getRelativeLength(slot, jcas), addFeaturesToDictionary);
        features.addNumericFeature("coreConfidence", FeatureUtils.getConfidence(core), addFeaturesToDictionary);
        features.addNumericFeature("slotConfidence", FeatureUtils.getConfidence(slot), addFeaturesToDictionary);

        //features refering to the combination
        features.addNumericFeature("charDist", FeatureUtils.getRelativeDist(core, slot, jcas), addFeaturesToDictionary);
        // Core is passed before slot here, together with the stored sigma.
        features.addNumericFeature("syntacticProbability", FeatureUtils.calculateSyntacticProbability(core, slot, sigma, jcas), addFeaturesToDictionary);

        //add boolean features for relevant words in between
        for (String w : FeatureUtils.getWordsInBetween(slot, core, jcas)) {
            // Slot is passed before core here. The "wordInBetween" prefix keeps these names apart
            // from the core and slot word features, and each distinct cleaned word gives one
            // feature.
            features.addBooleanFeature("wordInBetween" + FeatureUtils.cleanWord(w), addFeaturesToDictionary);
        }

        //add boolean features for the annotations
        features.addBooleanFeature("core" + FeatureUtils.cleanWord(core.getCoveredText()), addFeaturesToDictionary);
        // The "core" and "slot" prefixes put the same word on separate indices depending on which
        // annotation covers it.
        features.addBooleanFeature("slot" + FeatureUtils.cleanWord(slot.getCoveredText()), addFeaturesToDictionary);
        for (String pos : FeatureUtils.getPOSTags(core, jcas)) {
            features.addBooleanFeature("corePOS" + pos, addFeaturesToDictionary);
        }
        for (String pos : FeatureUtils.getPOSTags(slot, jcas)) {
            features.addBooleanFeature("slotPOS" + pos, addFeaturesToDictionary);
        }

        //We can also add the IDs of dictionary concepts below that overlap with
        //the annotation. We do this essentially to inform the classfier that a
        //word is an entity if it is part of the dictionary (or vice versa)
        //use addFeaturesToDictionary to ensure that the feature is not created 
        //during test or validation runs.
        features.addBooleanFeature("coreID" + FeatureUtils.getDictionaryID(core), addFeaturesToDictionary);
        // Both dictionary IDs are added even when equal, because the prefixes keep them distinct.
        features.addBooleanFeature("slotID" + FeatureUtils.getDictionaryID(slot), addFeaturesToDictionary);

        //Collect special features of the sub class
        addSpecialFeatures(features, addFeaturesToDictionary);
        return features;
    }

    /**
     * Create special features of a sub class.
     *
     * @param features the feature map to which to add the features
     * @param addFeaturesToDictionary whether we are in training or testing
     */
    public abstract void addSpecialFeatures(FeatureMap features, boolean addFeaturesToDictionary);

    /**
     * Hash uses core and slot only, matching equals. The JCas and sigma are ignored, so the same
     * pair built with different sigma values compares equal.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + Objects.hashCode(this.core);
        hash = 97 * hash + Objects.hashCode(this.slot);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison makes pairs from different subclasses unequal even with the same
        // core and slot.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CoreSlotCombinationDataPoint<?, ?> other = (CoreSlotCombinationDataPoint<?, ?>) obj;
        if (!Objects.equals(this.core, other.core)) {
            return false;
        }
        if (!Objects.equals(this.slot, other.slot)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "{core = " + core.getCoveredText() + " , slot = " + slot.getCoveredText() + "}";
    }

    /**
     * Builds positive pairs from relations of the matching class. Negative pairs are built from
     * every remaining core/slot pair whose begin offsets are close enough.
     */
    public static abstract class CoreSlotTrainingDataReader<C extends Annotation, S extends Annotation> implements TrainingDataReader {

        /**
         * Limits only negative pairs. Positive pairs are added regardless of distance.
         */
        public static final int MAXCHARDISTANCE = 300;
        private final Class<C> coreClass;
        private final Class<S> slotClass;
        private final String rawRelationClass;

        /**
         * Creates a data reader for complex training data points.
         *
         * @param coreClass the class of the core annotations
         * @param slotClass the class of the slot annotations
         * @param rawRelationClass the identifier for grouping relations into
         * positive/negative training data
         */
        public CoreSlotTrainingDataReader(Class<C> coreClass, Class<S> slotClass, String rawRelationClass) {
            this.coreClass = coreClass;
            this.slotClass = slotClass;
            this.rawRelationClass = rawRelationClass;
        }

        /**
         * Gets the class of the core annotations.
         *
         * @return the core annotation class
         */
        public Class<C> getCoreClass() {
            return coreClass;
        }

        /**
         * Gets the exact relation ID that is used to group relations into
         * positive/negative training data.
         *
         * @return the relation ID for reading positively labeled data
         */
        public String getRawRelationClass() {
            return rawRelationClass;
        }

        /**
         * Gets the class of the slot annotations.
         *
         * @return the slot annotation class.
         */
        public Class<S> getSlotClass() {
            return slotClass;
        }

        @Override
        public void readTrainingData(JCas jcas, Collection<RawRelation> rawRelationInstances, Collection<LabeledDataPoint> trainingDataCollection) {
            //First select all core instances and create a mapping from the id
            //to the annotation object
            Collection<C> coreInstances = JCasUtil.select(jcas, coreClass);
            // If two core annotations share an ID, the later one in selection order replaces the
            // earlier in this map.
            HashMap<Long, C> coreIDMapping = new HashMap<>();
            for (C coreInstance : coreInstances) {
                coreIDMapping.put(coreInstance.getAnnotationId(), coreInstance);
            }

            //Then select all slot instances and create a mapping
            Collection<S> slotInstances = JCasUtil.select(jcas, slotClass);
            HashMap<Long, S> slotIDMapping = new HashMap<>();
            for (S slotInstance : slotInstances) {
                slotIDMapping.put(slotInstance.getAnnotationId(), slotInstance);
            }

            //For each relation instance collect the relevant core instances and
            //slot instances and create the cross product. 
            //We do not (yet) collect negative training data here.
            HashMap<Long, HashSet<Long>> positiveData = new HashMap<>();
            // relationClass must be non-null. Non-matching relations are skipped.
            for (RawRelation relationInstance : rawRelationInstances) {
                //ignore the instances of other relation classes
                if (!relationInstance.relationClass.equals(rawRelationClass)) {
                    continue;
                }

                //find all core candidates for this relation instance
                ArrayList<C> coreCandidates = new ArrayList<>();
                // A relation's ID list mixes core and slot IDs, and each ID is looked up in both
                // maps. An annotation selected both as core and as slot becomes a candidate on
                // each side and is paired with itself.
                for (Long id : relationInstance.ids) {
                    C coreCandidate = coreIDMapping.get(id);
                    if (coreCandidate != null) {
                        coreCandidates.add(coreCandidate);
                    }
                }

                //If there are no core candidates we have no positive data points.
                if (coreCandidates.isEmpty()) {
                    // A relation lacking core or slot candidates adds nothing and records no
                    // positive IDs.
                    continue;
                }

                //find all slot candidates for this relation instance
                ArrayList<S> slotCandidates = new ArrayList<>();
                for (Long id : relationInstance.ids) {
                    S slotCandidate = slotIDMapping.get(id);
                    if (slotCandidate != null) {
                        slotCandidates.add(slotCandidate);
                    }
                }

                //If there are no slot candidates then there can also be no 
                //positive data
                if (slotCandidates.isEmpty()) {
                    continue;
                }

                //Now the cross product of core and slot candidates gives us all
                //data points that express this relation.
                //create each data point and label them as positive
                for (C coreCandidate : coreCandidates) {
                    // positiveData maps a core ID to the slot IDs already emitted as positive with
                    // it, so the negative pass can skip those pairs.
                    HashSet<Long> positiveSlotIDs = positiveData.get(coreCandidate.getAnnotationId());
                    if (positiveSlotIDs == null) {
                        positiveSlotIDs = new HashSet<>();
                        positiveData.put(coreCandidate.getAnnotationId(), positiveSlotIDs);
                    }

                    // A pair that occurs in two relation instances is added as positive twice. The
                    // collection is not deduplicated.
                    for (S slotCandidate : slotCandidates) {
                        CoreSlotCombinationDataPoint<C, S> combination = createCombination(coreCandidate, slotCandidate, jcas);
                        positiveSlotIDs.add(slotCandidate.getAnnotationId());
                        trainingDataCollection.add(new LabeledDataPoint(true, combination));
                    }
                }
            }

            //Now that we have all the positive data we can create negative data
            //points
            for (C coreInstance : coreInstances) {
                // Cores that take part in no positive pair get an empty set, so all their nearby
                // slots become negatives.
                HashSet<Long> positiveSlotIDs = positiveData.get(coreInstance.getAnnotationId());
                if (positiveSlotIDs == null) {
                    positiveSlotIDs = new HashSet<>();
                }
                // Checks every core against every slot, so cost grows with cores times slots.
                for (S slotInstance : slotInstances) {
                    //if the pair is in the positive data then skip it
                    if (positiveSlotIDs.contains(slotInstance.getAnnotationId())) {
                        continue;
                    }
                    //check if the distance is too big
                    if (Math.abs(coreInstance.getBegin() - slotInstance.getBegin()) > MAXCHARDISTANCE) {
                        // Pairs whose begin offsets differ by more than 300 are skipped. For cores
                        // at 100, a slot at 401 (difference 301) is skipped and one at 400
                        // (difference 300) is kept.
                        continue;
                    }

                    //every other instance is not part of positive data and can be 
                    //added as negative data. 
                    CoreSlotCombinationDataPoint<C, S> combination = createCombination(coreInstance, slotInstance, jcas);
                    // Includes the pair of an annotation with itself when it is selected both as
                    // core and as slot.
                    trainingDataCollection.add(new LabeledDataPoint(false, combination));
                }
            }

        }

        /**
         * Creates a data point from the given core/slot combination.
         *
         * @param core the core annotation
         * @param slot the slot annotation
         * @param jcas the JCas
         * @return the created data point
         */
        public abstract CoreSlotCombinationDataPoint<C, S> createCombination(C core, S slot, JCas jcas);

    }
}
