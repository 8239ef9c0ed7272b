package de.gartalor.scie.ner.db.types;

import java.io.Serializable;

/**
 * Parameters to use for an Ontology
 *
 */
public final class OntologyParameters implements Serializable {

    public static final float DEFAULT_SIGMA = 3.0f;
    public static final float DEFAULT_MIN_TOKEN_PROBABILITY = 0.3f;
    public static final float DEFAULT_MIN_ENTITY_PROBABILITY = 0.7f;
    public static final boolean DEFAULT_GREEDY = false;

    /**
     * The range in which synonyms are considered
     */
    public static final float SIGMA_RANGE = 3.0f;

    /**
     * Minimal probability of syntactic similarity
     */
    public static final float MIN_PSYN = (float) Math.exp(-4.5);

    private final float sigma;
    private final float minTokenProbability;
    private final float minEntityProbability;
    private final boolean greedy;

    public OntologyParameters() {
        this(DEFAULT_SIGMA, DEFAULT_MIN_TOKEN_PROBABILITY, DEFAULT_MIN_ENTITY_PROBABILITY, DEFAULT_GREEDY);
    }

    public OntologyParameters(float sigma, float minTokenProbability, float minEntityProbability, boolean greedy) {
        this.sigma = sigma;
        this.minTokenProbability = minTokenProbability;
        this.minEntityProbability = minEntityProbability;
        this.greedy = greedy;
    }

    public float getSigma() {
        return sigma;
    }

    public float getMinTokenProbability() {
        return minTokenProbability;
    }

    public float getMinEntityProbability() {
        return minEntityProbability;
    }

    public boolean getGreedy() {
        return greedy;
    }

    /**
     * Calculates the syntactic distance between two surface forms based on their distance
     *
     * @param d The distance between two surface forms
     * @return Probability of syntactic similarity
     */
    public float syntacticDistance(final float d) {
        // Distances up to 1 count as identical. With sigma 3, d just above 1 gives about 0.946, so
        // the result drops abruptly past 1.
        if (d <= 1.0f) {
            return 1.0f;
        }

        // Cutoff at 3 * sigma, which must match maxDistance. If sigma is zero or negative, every d
        // above 1 returns 0 here, so the division below is never reached.
        if (d > SIGMA_RANGE * this.sigma) {
            return 0;
        }

        // Gaussian exp(-d² / (2σ²)). For sigma 3 and d = 3 this gives exp(-0.5) ≈ 0.607.
        return (float) Math.exp(-0.5f * (d * d) / (this.sigma * this.sigma));
    }

    /**
     * With the default sigma of 3 this is 9. Beyond it, syntacticDistance returns 0.
     */
    public float maxDistance() {
        return SIGMA_RANGE * this.sigma;
    }

}
