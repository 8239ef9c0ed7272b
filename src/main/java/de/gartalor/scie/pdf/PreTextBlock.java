/*
 * Groups glyphs into lines and lines into a block, and keeps histograms of line lengths and of the
 * vertical distance between consecutive lines. Glyphs arrive one by one through addTextPosition,
 * while addLine assembles sub-blocks from existing lines during split. split builds three
 * partitions of the lines: by dominant font, by dominant font size and by unusual line gaps. It
 * keeps only those whose blocks are large enough on average, then merges them by always taking the
 * shortest proposed block that starts at the current line.
 */
package de.gartalor.scie.pdf;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.apache.pdfbox.util.TextPosition;

public class PreTextBlock {
    
    public final ArrayList<PreTextLine> lines = new ArrayList<PreTextLine>();
    
    /**
     * Holds the difference between each line's most frequent y and that of the line before; its
     * most frequent value serves as the usual line spacing.
     */
    public final Histogramm<Float> yDistHisto = new Histogramm<Float>();
    public final Histogramm<Float> lengthHisto = new Histogramm<Float>();
    
    /**
     * Factor by which a line gap may exceed the usual spacing, or fall short of it, before the gap
     * split opens a new block.
     */
    private static final float YTOL = 3; // to adjust tolerance on the Y axis in splitting
    
    /**
     * Minimum average glyph count per block for a split suggestion to be accepted.
     */
    public static final int MINIMUMBLOCKSIZE = 150;
    
    /**
     * Counts glyphs rather than lines; the split size checks are based on this count.
     */
    public int getSize(){
        int size = 0;
        for(PreTextLine line : lines){
            size += line.content.size();
        }
        return size;
    }
    
    /**
     * When the glyph does not fit the current line, that line is closed with setX_End, its length is
     * recorded and a new one is started. Only then is the distance between the two previous lines
     * recorded. The final line is not closed by this method.
     */
    public void addTextPosition(TextPosition text){
        PreTextLine line;
        if(lines.isEmpty()){
            line = new PreTextLine();
            lines.add(line);
        }else{
            line = lines.get(lines.size()-1);
            if(!line.isPartOfLine(text)){
                // The gap between the two lines before the new one is recorded only when the later
                // of them is closed, so the gap leading to the block's last line is never recorded
                // here.
                if(lines.size() > 1){
                    PreTextLine lastLine = lines.get(lines.size()-2);
                    
                    // A line's most frequent y stands for its baseline.
                    float lastLineY = lastLine.yHisto.getMaxElement().floatValue();
                    float lineY = line.yHisto.getMaxElement().floatValue();
                    float lineYDist = lineY-lastLineY;
                    yDistHisto.addDataPoint(lineYDist);
                }
                line.setX_End();
                lengthHisto.addDataPoint(line.length());
                line = new PreTextLine();
                lines.add(line);
            }
        }
        line.addElement(text);
    }
    
    /**
     * Unlike addTextPosition, records the line's length and its gap to the preceding line at once,
     * so lines passed here should already have their end set.
     */
    public void addLine(PreTextLine line){
        lengthHisto.addDataPoint(line.length());
        if(!lines.isEmpty()){
            PreTextLine lastLine = lines.get(lines.size()-1);

            float lastLineY = lastLine.yHisto.getMaxElement().floatValue();
            float lineY = line.yHisto.getMaxElement().floatValue();
            float lineYDist = lineY-lastLineY;
            yDistHisto.addDataPoint(lineYDist);
        }
        lines.add(line);
    }

    public ArrayList<PreTextBlock> split() {//more heuristic splitting
        if(lines.isEmpty()){
            return new ArrayList<PreTextBlock>();
        }
        
        PreTextBlock newBlock = new PreTextBlock();
        final ArrayDeque<PreTextBlock> fontSplit = new ArrayDeque<PreTextBlock>();
        
        
        // No font suggestion is made when the first line has no known font. Lines with no known
        // font stay in the current block; any other change of dominant font opens a new block.
        if(!lines.get(0).fontHisto.getBackingMap().isEmpty()){
            String referenceFont = lines.get(0).fontHisto.getMaxElement();
            if(referenceFont != null){
                for(PreTextLine line : lines){
                    if(!line.fontHisto.getBackingMap().isEmpty()){
                        String currentFont = line.fontHisto.getMaxElement();
                        if(!currentFont.equals(referenceFont)){
                            fontSplit.add(newBlock);
                            newBlock = new PreTextBlock();
                            referenceFont = currentFont;
                        }
                    }
                    newBlock.addLine(line);
                }
                fontSplit.add(newBlock);
            }
        }
        
        final ArrayDeque<PreTextBlock> fontSizeSplit = new ArrayDeque<PreTextBlock>();
        // Same scheme for dominant font size, compared as exact floats.
        if(!lines.get(0).fontSizeHisto.getBackingMap().isEmpty()){
            float referenceFontSize = lines.get(0).fontSizeHisto.getMaxElement().floatValue();
            newBlock = new PreTextBlock();

            for(PreTextLine line : lines){
                if(!line.fontSizeHisto.getBackingMap().isEmpty()){
                    float currentFontSize = line.fontSizeHisto.getMaxElement().floatValue();
                    if(currentFontSize != referenceFontSize){
                        fontSizeSplit.add(newBlock);
                        newBlock = new PreTextBlock();
                        referenceFontSize = currentFontSize;
                    }
                }
                newBlock.addLine(line);
            }
            fontSizeSplit.add(newBlock);
        }
        
        final ArrayDeque<PreTextBlock> gapSplit = new ArrayDeque<PreTextBlock>();
        // Gap split example with a usual gap of 12 and YTOL 3: a gap of 40 exceeds 36 and splits;
        // a gap of 3 splits because 12 > 9; a gap of 12 stays. A negative gap, where a line lies
        // above its predecessor, also splits when the usual gap is positive.
        if(!yDistHisto.getBackingMap().isEmpty()){
            float referenceGap = yDistHisto.getMaxElement().floatValue();
            float lastY = lines.get(0).yHisto.getMaxElement().floatValue();
            newBlock = new PreTextBlock();
            newBlock.addLine(lines.get(0));
            for(int i = 1; i < lines.size(); i++){
                float currentY = lines.get(i).yHisto.getMaxElement().floatValue();
                float currentGap = currentY - lastY;
                if( currentGap > YTOL * referenceGap ||
                    referenceGap > YTOL * currentGap){
                    
                    gapSplit.add(newBlock);
                    newBlock = new PreTextBlock();
                }
                newBlock.addLine(lines.get(i));
                lastY = currentY;
            }
            gapSplit.add(newBlock);
        }
        
        
        ArrayList<PreTextBlock> actualSplit = new ArrayList<PreTextBlock>();
        int currentLine = 0;
        
        ArrayList<ArrayDeque<PreTextBlock>> splits = new ArrayList<ArrayDeque<PreTextBlock>>();
        // startLines.get(i) is the line index at which the head block of suggestion i begins.
        ArrayList<Integer> startLines = new ArrayList<Integer>();
        
        final int totalSize = getSize();
        
        if(isSaneSplitSuggestion(fontSplit, totalSize)){
            splits.add(fontSplit);
            startLines.add(0);
        }
        if(isSaneSplitSuggestion(fontSizeSplit, totalSize)){
            splits.add(fontSizeSplit);
            startLines.add(0);
        }
        if(isSaneSplitSuggestion(gapSplit, totalSize)){
            splits.add(gapSplit);
            startLines.add(0);
        }
        
        // take the smallest suggested block starting at the current line, then advance all suggestions past it
        if(!splits.isEmpty()){
            while(currentLine < lines.size()){
                int minSize = Integer.MAX_VALUE;
                PreTextBlock minBlock = null;
                for(int i = 0; i < splits.size(); i++){
                    if(!splits.get(i).isEmpty()){
                        int start = startLines.get(i);
                        if(start == currentLine){
                            PreTextBlock currentBlockSuggestion = splits.get(i).peekFirst();
                            if(currentBlockSuggestion != null
                                    && currentBlockSuggestion.lines.size() < minSize){

                                minSize = currentBlockSuggestion.lines.size();
                                minBlock = currentBlockSuggestion;
                            }
                        }
                    }
                    
                }
                // The chosen block is the suggestion's own object, built from this block's line
                // objects.
                actualSplit.add(minBlock);
                currentLine += minSize;
                
                for(int i = 0; i < splits.size(); i++){
                    int currentStart = startLines.get(i);
                    // Drops blocks until the suggestion's start reaches or passes currentLine. A
                    // suggestion whose boundary fell inside the taken block is then ahead, and it
                    // is skipped until currentLine lands on its start exactly.
                    while(currentStart < currentLine && !splits.get(i).isEmpty()){
                        PreTextBlock block = splits.get(i).poll();
                        currentStart += block.lines.size();
                    }
                    startLines.set(i, currentStart);
                }
            }
        }
        
        // When no suggestion was accepted, the block itself is the only result.
        if(actualSplit.isEmpty()){
            actualSplit.add(this);
        }
        return actualSplit;
    }
    
    /**
     * Needs at least two blocks and an average of at least 150 glyphs per block. For example, 400
     * glyphs in 3 blocks average 133.3 and are rejected, while the same glyphs in 2 blocks average
     * 200 and are accepted.
     */
    private boolean isSaneSplitSuggestion(ArrayDeque<PreTextBlock> splitSuggestion, final int referenceSize){
        if(splitSuggestion.size() < 2){
            return false;
        }
        double avgSplitSize = (double) referenceSize/splitSuggestion.size();
        return avgSplitSize >= MINIMUMBLOCKSIZE;
    }
}
