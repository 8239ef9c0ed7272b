package de.gartalor.scie.annotators;

/* 
 * Use this annotation counter to get 
 * unique ids for your annotations.
 */
public class AnnotationCounter {
    /**
     * Ids start at 1 and rise by one per call until reset().
     */
    private static long count = 1;
    
    public static long getUniqueId() {
        return count++;
    }
    
    public static void reset() {
        count = 1;
    }
}
