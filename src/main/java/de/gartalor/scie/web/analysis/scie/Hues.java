/*
 * Holds one hue per annotation category, shared by the RelevantAnnotationClass entries.
 */
package de.gartalor.scie.web.analysis.scie;

class Hues {
    public static final int SUBJECT = 48;
    public static final int INJURY = 0;
    public static final int TREATMENT = 72;
    public static final int RESULT = 217;    
}
