/*
 * Decides, glyph by glyph in reading order, whether a space belongs before the current glyph, by
 * comparing its x with the previous glyph's right edge plus a threshold. The threshold is the
 * smaller of half the mean space width of the two glyphs and 30% of a running average character
 * width. State is kept in the last glyph and that average, so one instance serves one sequence of
 * consecutive glyphs fed in order.
 */
package de.gartalor.scie.pdf;

import org.apache.pdfbox.util.TextPosition;

public class WhiteSpaceEstimator {
    
    private static final float SPACINGTOL = 0.5f, AVGCHARTOL = 0.3f;
    //percentage of space or letter width that can be considered inside deltas
    
    private TextPosition lastPosition = null;
    private float prevAvgCharWidth = -1;

    public boolean hasWhiteSpace(TextPosition position) {
        // The first glyph never gets a space; it only seeds the average character width.
        if(lastPosition == null){
            lastPosition = position;
            float positionWidth = position.getWidthDirAdj();
            int wordCharCount = position.getIndividualWidths().length;
            // A TextPosition can carry several characters, so its width is divided by the number
            // of individual widths.
            prevAvgCharWidth = positionWidth / wordCharCount;
            
            return false;
        }
        
        float positionWidth = position.getWidthDirAdj();
        float positionX = position.getXDirAdj();
        float endOfLastTextX = lastPosition.getXDirAdj() + lastPosition.getWidthDirAdj();
        
        float lastWordSpacing = lastPosition.getWidthOfSpace();
        int wordCharCount = position.getIndividualWidths().length;
        float wordSpacing = position.getWidthOfSpace();
        
        
        float deltaSpace;
        if(wordSpacing != 0 && wordSpacing != Float.NaN){ //average of the space widths
            if(lastWordSpacing < 0){
                deltaSpace = wordSpacing * SPACINGTOL;
            }else{
                deltaSpace = (wordSpacing + lastWordSpacing)/2 * SPACINGTOL;
            }
        }else{
            // A space width of 0 leaves only the character-width threshold to decide.
            deltaSpace = Float.MAX_VALUE;
        }
        
        float averageCharWidth;
        if(prevAvgCharWidth < 0){
            averageCharWidth = positionWidth / wordCharCount;
        }else{
            // A running average that halves the weight of older glyphs; for example, a previous
            // average of 6 and a current width of 4 give 5.
            averageCharWidth = (prevAvgCharWidth + (positionWidth / wordCharCount)) /2;
        }
        float deltaCharWidth = averageCharWidth * AVGCHARTOL;
        
        float expectedStartOfNextWordX = 0;
        
        if(lastPosition != null){
            // Example: space widths of 3 and 3 give deltaSpace 1.5, and an average character width
            // of 6 gives 1.8, so 1.5 is used. With the previous glyph ending at x=100, a glyph at
            // 101.6 gets a space and one at 101.4 does not.
            if(deltaCharWidth > deltaSpace){
                expectedStartOfNextWordX = endOfLastTextX + deltaSpace;
            }else{
                expectedStartOfNextWordX = endOfLastTextX + deltaCharWidth;
            }
        }
        boolean hasWhitespace = false;
        if(
                expectedStartOfNextWordX < positionX &&
                lastPosition.getCharacter() != null && 
                !lastPosition.getCharacter().endsWith(" "))// dont add whitespace directly after whitespace
        {
            hasWhitespace = true;
        }
        lastPosition = position;
        prevAvgCharWidth = averageCharWidth;
        return hasWhitespace;
    }
}
