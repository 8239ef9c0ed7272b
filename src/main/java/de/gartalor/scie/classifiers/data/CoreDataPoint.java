package de.gartalor.scie.classifiers.data;

import de.gartalor.scie.classifiers.FeatureUtils;
import de.gartalor.scie.descriptors.Annotation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This class is a {@link DataPoint} that represents a single {@link Annotation}
 * in a {@link JCas}. The information on the annotation is then transformed into
 * a feature representation that can be used as input into classifiers.
 *
 * @param <C> the class of the core annotation
 */
public abstract class CoreDataPoint<C extends Annotation> implements DataPoint {

    //final: life time of all of these members are bound to the object itself
    private final C core;
    private final JCas jcas;

    /**
     * Creates a new data point from the given annotation.
     *
     * @param core the core annotation
     * @param jcas the JCas
     */
    public CoreDataPoint(C core, JCas jcas) {
        this.core = core;
        this.jcas = jcas;
    }

    /**
     * Gets the core annotation.
     *
     * @return the annotation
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
     * Features land in the shared dictionary only when addFeaturesToDictionary is true. Otherwise
     * any name the dictionary lacks is dropped, so classification sees only names registered
     * during training.
     */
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
        features.addNumericFeature("coreLength", FeatureUtils.getRelativeLength(core, jcas), addFeaturesToDictionary);
        features.addNumericFeature("coreConfidence", FeatureUtils.getConfidence(core), addFeaturesToDictionary);

        //Add boolean features
        features.addBooleanFeature(FeatureUtils.cleanWord(core.getCoveredText()), addFeaturesToDictionary);
        // One boolean feature per POS tag. A tag returned more than once maps to the same index
        // and still has value 1.
        for (String pos : FeatureUtils.getPOSTags(core, jcas)) {
            features.addBooleanFeature("POS" + pos, addFeaturesToDictionary);
        }

        //We can also add the IDs of dictionary concepts below that overlap with
        //the annotation. We do this essentially to inform the classfier that a
        //word is an entity if it is part of the dictionary (or vice versa)
        //use addFeaturesToDictionary to ensure that the feature is not created 
        //during test or validation runs.
        features.addBooleanFeature("coreID" + FeatureUtils.getDictionaryID(core), addFeaturesToDictionary);

        //Collect special features of the sub class
        addSpecialFeatures(features, addFeaturesToDictionary);

        // The map holds only dictionary indices. Unknown names never appear as keys.
        return features;
    }

    /**
     * Creates special features for a sub class.
     *
     * @param features the feature map to which additional features are added.
     * @param addFeaturesToDictionary whether we are in training or classification
     */
    public abstract void addSpecialFeatures(FeatureMap features, boolean addFeaturesToDictionary);

    /**
     * Only core feeds the hash, matching equals. The JCas is ignored, so two points over equal
     * cores compare equal whichever JCas they came from.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 41 * hash + Objects.hashCode(this.core);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means two different subclasses wrapping the same core are never
        // equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CoreDataPoint<?> other = (CoreDataPoint<?>) obj;
        if (!Objects.equals(this.core, other.core)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Dereferences core, so core must be non-null here.
        return "{" + core.getCoveredText() + "}";
    }

    /**
     * Labels every core annotation in the document. It is positive if its ID appears in any
     * relation of the matching class, otherwise negative. Each core yields exactly one data point.
     */
    public static abstract class CoreTrainingDataReader<C extends Annotation> implements TrainingDataReader {

        private final Class<C> coreClass;
        private final String rawRelationClass;

        /**
         * Create a reader for data points consisting only of a core annotation.
         *
         * @param coreClass the type of the core annotation
         * @param rawRelationClass the relation ID that is used to group
         * annotations into positive/negative training data.
         */
        public CoreTrainingDataReader(Class<C> coreClass, String rawRelationClass) {
            this.coreClass = coreClass;
            this.rawRelationClass = rawRelationClass;
        }

        /**
         * Gets the class of the core annotation.
         *
         * @return the class of the core annotation
         */
        public Class<C> getCoreClass() {
            return coreClass;
        }

        /**
         * Get the relation id grouping annotations into positive/negative
         * training data.
         *
         * @return the exact relation identifier.
         */
        public String getRawRelationClass() {
            return rawRelationClass;
        }

        @Override
        public void readTrainingData(JCas jcas, Collection<RawRelation> rawRelationInstances, Collection<LabeledDataPoint> trainingDataCollection) {
            //Retrieve all annotations of the core class
            Collection<C> coreInstances = JCasUtil.select(jcas, coreClass);

            //create all positive data by iterating through the relations that
            //have occured in the document and match them to their core
            //annotations
            HashSet<Long> positiveData = new HashSet<>();
            // IDs are pooled across all matching relation instances, so it is lost which instance
            // an ID came from. relationClass is dereferenced and must be non-null.
            for (RawRelation relationInstance : rawRelationInstances) {
                //skip all relations of a different relation class
                if (!relationInstance.relationClass.equals(rawRelationClass)) {
                    continue;
                }

                // IDs that match no core annotation in this document are collected but never
                // looked up, so they have no effect.
                for (Long id : relationInstance.ids) {
                    positiveData.add(id);
                }
            }

            //Iterate through all core instances to create data points and label
            //them based on whether or not they are part of the positively
            //annotated core annotations.
            for (C coreInstance : coreInstances) {
                CoreDataPoint<C> dataPoint = createDataPoint(coreInstance, jcas);
                // With no core annotations selected, nothing is added to the collection.
                trainingDataCollection.add(new LabeledDataPoint(positiveData.contains(coreInstance.getAnnotationId()), dataPoint));
            }
        }

        /**
         * Creates a specific data point from the given core annotation.
         *
         * @param core the core annotation
         * @param jcas the JCas
         * @return the specific data point according to the sub class
         */
        public abstract CoreDataPoint<C> createDataPoint(C core, JCas jcas);

    }
}
