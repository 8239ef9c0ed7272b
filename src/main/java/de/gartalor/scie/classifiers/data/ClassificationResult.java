package de.gartalor.scie.classifiers.data;

import java.util.Objects;

/**
 * Encapsulates a single classification result containing the data point, the
 * assigned label and the algorithms confidence in the assignment.
 */
public class ClassificationResult {

    //final: Once the ClassificationResult has been created it should never change
    private final DataPoint data;
    /**
     * Fields are final and there are no setters, so hashCode and equals stay stable while the
     * object sits in a hash-based collection.
     */
    private final boolean label;
    private final double confidence;

    /**
     * Creates an object containing a classification result.
     *
     * @param data the data point that was classified
     * @param label the assigned label
     * @param confidence the algorithms confidence in this decision
     */
    public ClassificationResult(DataPoint data, boolean label, double confidence) {
        this.data = data;
        this.label = label;
        this.confidence = confidence;
    }

    /**
     * Gets the confidence value.
     *
     * @return the confidence value
     */
    public double getConfidence() {
        return confidence;
    }

    /**
     * Gets the classified data point.
     *
     * @return the classified data point
     */
    public DataPoint getData() {
        return data;
    }

    /**
     * Get the assigned label.
     *
     * @return the assigned label
     */
    public boolean getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 61 * hash + Objects.hashCode(this.data);
        hash = 61 * hash + (this.label ? 1 : 0);
        // Folds the 64-bit pattern of the confidence into an int by XOR-ing its high and low
        // halves. These are the same bits that equals compares.
        hash = 61 * hash + (int) (Double.doubleToLongBits(this.confidence) ^ (Double.doubleToLongBits(this.confidence) >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ClassificationResult other = (ClassificationResult) obj;
        if (!Objects.equals(this.data, other.data)) {
            return false;
        }
        if (this.label != other.label) {
            return false;
        }
        // Confidence is compared by bit pattern, not by ==. So NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(this.confidence) != Double.doubleToLongBits(other.confidence)) {
            return false;
        }
        return true;
    }

}
