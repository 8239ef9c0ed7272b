package de.gartalor.scie.classifiers.data;

/**
 * This class encapsulates a data point and a label assigned to it. A label of
 * true would typically be considered as a positive case while false would be
 * considered a negative case.
 */
public class LabeledDataPoint {

    //private to enable the container to handle removal/addition of 
    //data points and labels.
    private boolean label;
    /**
     * Both fields are mutable through the setters. Neither setter checks for null.
     */
    private DataPoint data;

    /**
     * Creates a labeled data point from the data point and label.
     *
     * @param label the label ot true/false is assigned.
     * @param data this is the data point that is to be classified.
     */
    public LabeledDataPoint(boolean label, DataPoint data) {
        this.label = label;
        this.data = data;
    }

    /**
     * Sets a data point to this labeled data point.
     *
     * @param data the data point to set.
     */
    public void setData(DataPoint data) {
        this.data = data;
    }

    /**
     * Sets the true/false label of this data point.
     *
     * @param label the true/false label
     */
    public void setLabel(boolean label) {
        this.label = label;
    }

    /**
     * Gets the data point that this instance labels.
     *
     * @return the data point that is to be classified.
     */
    public DataPoint getData() {
        return data;
    }

    /**
     * Gets the true/false label that this data point has been assigned.
     *
     * @return the truth value of the label.
     */
    public boolean getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Relies on the data point's toString. For a CoreDataPoint covering "x" labelled true,
        // this gives {{x} : true}.
        return "{" + data + " : " + label + "}";
    }

}
