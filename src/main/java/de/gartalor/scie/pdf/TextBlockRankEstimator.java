package de.gartalor.scie.pdf;

import de.gartalor.scie.pdf.structure.TextBlock;

import java.util.ArrayList;

/**
 * Collects per-block and per-page font size histograms, counted per glyph. Use one instance per
 * page.
 */
public class TextBlockRankEstimator {

    private final Histogramm<Float> pageFontSizeHisto = new Histogramm<Float>();
    
    private final ArrayList<TextBlock> blocks = new ArrayList<TextBlock>();
    private final ArrayList<Histogramm<Float>> blockFontSizeHistos = new ArrayList<Histogramm<Float>>();

    public void addBlock(TextBlock block, PreTextBlock preTextBlock){
        blocks.add(block);
        
        Histogramm<Float> blockFontSizeHisto = new Histogramm<Float>();
        for(PreTextLine line : preTextBlock.lines){
            blockFontSizeHisto.addAll(line.fontSizeHisto);
        }
        blockFontSizeHistos.add(blockFontSizeHisto);
        pageFontSizeHisto.addAll(blockFontSizeHisto);
    }
    
    /**
     * Get the font size of the given block in relation to the font size of the
     * page this block is on.
     * 
     * @param block to get the relative font size for
     * @return the given block font in relation to the most frequent font size
     * on the page which the given block is, -1 if the block was not added as
     * a block to this estimator
     */
    public double getRelativeFontSize(TextBlock block){
        
        int blockIdx = blocks.indexOf(block);
        if(blockIdx == -1){
            return -1;
        }
        
        Histogramm<Float> blockFontSizeHisto = blockFontSizeHistos.get(blockIdx);
        
        double blockFontSize = blockFontSizeHisto.getMaxElement().floatValue();
        double pageFontSize = pageFontSizeHisto.getMaxElement().floatValue();
        
        // Example: a block mostly at 14pt on a page mostly at 10pt gives 1.4.
        return blockFontSize/pageFontSize;
    }
}
