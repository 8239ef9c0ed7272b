package de.gartalor.scie.pdf;

import de.gartalor.scie.pdf.structure.Text;

import org.apache.pdfbox.util.TextPosition;

/**
 * Classifies a glyph against the most frequent y of its line.
 */
public class VerticalAlignmentEstimator {
    
    private static final float YTOL = 0.1f;//smallest possible offset for superscript or subscript in relation to text size
    
    private final float lineY;

    public VerticalAlignmentEstimator(PreTextLine line) {
        lineY = line.yHisto.getMaxElement().floatValue();
    }

    public Text.VerticalAlignment calculateAlignment(TextPosition glyph) {
        float glyphY = glyph.getYDirAdj();
        float glyphHeight = glyph.getHeightDir();
        
        // Example: glyph height 10 gives a tolerance of 1; with line y 100, y above 101 is
        // subscript and y below 99 is superscript.
        float adjTol = YTOL * glyphHeight;
        
        if(glyphY > lineY + adjTol){ //y grows downwards, so if the glyph is lower than the rest of the line, it is subscript
            return Text.VerticalAlignment.SUBSCRIPT;
        }
        if(glyphY < lineY - adjTol){
            return Text.VerticalAlignment.SUPERSCRIPT;
        }
        return Text.VerticalAlignment.REGULAR;
    }
}
