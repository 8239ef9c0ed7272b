/*
 * Closed integer interval [begin, end] that each structure node extends to record where its text
 * lies in a rendered string. The static helpers accept any AbstractLineSegment and normalize it
 * first, so a reversed segment is treated as the same span with its bounds swapped; the instance
 * methods delegate to them. Begin and end are mutable and are set by the subclasses'
 * indexedToString methods.
 */
package de.gartalor.scie.pdf.structure;

public class LineSegment implements AbstractLineSegment {

    //<editor-fold defaultstate="collapsed" desc="Helpers">
    public static final boolean isValid(AbstractLineSegment line) {
        // A segment whose begin equals its end counts as valid; only begin greater than end is
        // reversed.
        return line.getBegin() <= line.getEnd();
    }
    
    public static final int length(AbstractLineSegment line) {
        return Math.abs(line.getEnd() - line.getBegin());
    }
    
    /**
     * Returns a new segment in both branches and leaves the argument untouched, unlike the
     * instance normalize, which swaps in place.
     */
    public static final LineSegment normalize(AbstractLineSegment line) {
        if (!isValid(line)) {
            return new LineSegment(line.getEnd(), line.getBegin());
        }
        
        return new LineSegment(line.getBegin(), line.getEnd());
    }
    
    public static final int[] normalizedBounds(AbstractLineSegment line) {
        final AbstractLineSegment l = normalize(line);
        
        return new int[]{l.getBegin(), l.getEnd()};
    }
    
    public static final LineSegment union(AbstractLineSegment l1, AbstractLineSegment l2) {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        return new LineSegment(Math.min(n1[0], n2[0]), Math.max(n1[1], n2[1]));
    }
    
    public static final LineSegment intersection(AbstractLineSegment l1, AbstractLineSegment l2) {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        // Both bounds are inclusive: [0,5] and [5,9] give [5,5], while [0,4] and [5,9] give null.
        int b = Math.max(n1[0], n2[0]);
        int e = Math.min(n1[1], n2[1]);
        
        if (b > e) {
            return null;
        }
        
        return new LineSegment(b, e);
    }
    
    public static final boolean boundariesEqual(AbstractLineSegment l1, AbstractLineSegment l2) {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        return n1[0] == n2[0] && n1[1] == n2[1];
    }
    
    public static final boolean overlaps(AbstractLineSegment l1, AbstractLineSegment l2) {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        // True when either segment's begin lies inside the other, which covers containment and
        // touching ends; e.g. [2,8] and [0,3] overlap because 2 lies in [0,3].
        return (n1[0] >= n2[0] && n1[0] <= n2[1]) || (n2[0] >= n1[0] && n2[0] <= n1[1]);
    }
    //</editor-fold>
    
    // Members of LineSegment
    // the start index
    protected int begin;
    // the end index
    protected int end;
    
    /**
     * Constructor without parameters.
     */
    public LineSegment() {
        // Begin is greater than end, so a fresh segment is invalid until its bounds are set.
        this(Integer.MAX_VALUE, Integer.MIN_VALUE);
    }
    
    /**
     * Two-parameter constructor.
     * @param begin the {@code begin} value
     * @param end the {@code end} value
     */
    public LineSegment(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }
    
    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    @Override
    public final int getBegin() {
        return begin;
    }

    @Override
    public final int getEnd() {
        return end;
    }

    public final void setBegin(int begin) {
        this.begin = begin;
    }

    public final void setEnd(int end) {
        this.end = end;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Methods">
    public final boolean isValid() {
        return isValid(this);
    }
    
    public final boolean boundariesEqual(AbstractLineSegment l) {
        return boundariesEqual(this, l);
    }
    
    public final boolean overlaps(AbstractLineSegment l) {
        return overlaps(this, l);
    }
    
    public final void normalize() {
        if (!isValid()) {
            int tmp = end;
            end = begin;
            begin = tmp;
        }
    }
    
    public final int length() {
        return length(this);
    }
    //</editor-fold>
}
