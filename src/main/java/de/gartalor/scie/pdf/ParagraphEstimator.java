package de.gartalor.scie.pdf;

/**
 * Decides paragraph breaks between consecutive lines of one block. Keeps state, so use one
 * instance per block and pass the lines in order.
 */
public class ParagraphEstimator {
    
    //min ratio of the last line length to the current line length for two lines to be considered part of the same paragraph
    private static final double LINEENDTOL = 0.8;
    
    //max deviation (in relation to line length) of start x positions for two lines to be considered part of the same paragraph
    private static final double XTOL = 0.03;
    
    //based on the assumption that lines in one paragraph have the same line spacing
    private static final double YTOL = 1.2;
    
    private final PreTextBlock block;
    private PreTextLine lastLine = null;

    public ParagraphEstimator(PreTextBlock block) {
        this.block = block;
    }

    /**
     * Checks, in order: previous line much shorter, current line indented, gap larger than 1.2
     * times the block's most common line distance, and line above the previous one. Every path
     * stores the line as lastLine. Example: previous line 390 and current 500 breaks, because 390
     * < 0.8 * 500 = 400.
     */
    public boolean isNewParagraph(PreTextLine line) {
        if(lastLine == null){
            lastLine = line;
            return false;
        }
        
        float lastLength = lastLine.length();
        float thisLength = line.length();
        
        if(lastLength < LINEENDTOL * thisLength){
            //The last line ends a lot earlier than the current one -> must be a paragraph thing
            lastLine = line;
            return true;
        }
        
        // Example: for a 500-wide line, an indent of more than 15 units starts a paragraph.
        float normalizedDiff = (line.getX_start() - lastLine.getX_start()) / thisLength;
        if(normalizedDiff > XTOL){
            //this line starts way more to the right than the last one -> must be a paragraph thing
            lastLine = line;
            return true;
        }
        if(!line.yHisto.getBackingMap().isEmpty() && !lastLine.yHisto.getBackingMap().isEmpty()){
            float gap = line.yHisto.getMaxElement().floatValue() - lastLine.yHisto.getMaxElement().floatValue();
            if (!block.yDistHisto.getBackingMap().isEmpty() && gap > YTOL * block.yDistHisto.getMaxElement().floatValue()) {
                //line spacing too big -> more lines have been in between -> new paragraph
                lastLine = line;
                return true;
            }
            if(gap < 0){
                //vertical distance negative, meaning this line lies above the last one -> new paragraph
                lastLine = line;
                return true;
            }
        }
        lastLine = line;
        return false;
    }

}
