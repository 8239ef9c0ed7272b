package de.gartalor.scie.pdf.structure;

/**
 * Begin may exceed end; the LineSegment helpers normalize such bounds before comparing.
 */
public interface AbstractLineSegment {
    
    /**
     * Getter for Begin index boundary.
     * @return {@code begin} index
     */
    int getBegin();
    
    /**
     * Getter for End index boundary.
     * @return {@code end} index
     */
    int getEnd();
}
