/*
 * Collects the glyphs of one text line, with per-glyph histograms of y, font size and font name;
 * the most frequent y stands for the line's baseline elsewhere. isPartOfLine decides whether a
 * glyph continues the line. The line's extent runs from the first glyph's x to the last glyph's x,
 * and its end is set only once setX_End is called.
 */
package de.gartalor.scie.pdf;

import java.util.ArrayList;

import org.apache.pdfbox.util.TextPosition;

public class PreTextLine {
    private float x_start;
    /**
     * Stays 0 until setX_End is called, so length() is only meaningful after that.
     */
    private float x_end;
    
    public final Histogramm<Float> yHisto = new Histogramm<Float>();
    public final Histogramm<Float> fontSizeHisto = new Histogramm<Float>();
    public final Histogramm<String> fontHisto = new Histogramm<String>();
    
    public final ArrayList<TextPosition> content = new ArrayList<TextPosition>();
    
    public void addElement(TextPosition pos){
        if(content.isEmpty()){
            x_start = pos.getXDirAdj();
        }
        content.add(pos);
        
        yHisto.addDataPoint(pos.getYDirAdj());
        fontSizeHisto.addDataPoint(pos.getFontSizeInPt());
        if(pos.getFont() != null && pos.getFont().getFontDescriptor() != null){
            fontHisto.addDataPoint(pos.getFont().getFontDescriptor().getFontName());
        }
    }
    
    public float getX_start(){
        return x_start;
    }
    
    public float getX_end(){
        return x_end;
    }
    
    public void setX_End(){
        // Uses the x of the last glyph, not its right edge, so the length leaves out the last
        // glyph's width.
        x_end = content.get(content.size()-1).getXDirAdj();
    }

    public float length() {
        return x_end - x_start;
    }
    
    public boolean isPartOfLine(TextPosition pos){
        if(content.isEmpty()){
            return true;
        }
        
        TextPosition lastPos = content.get(content.size()-1);
        float oldXPos = lastPos.getXDirAdj();
        float newXPos = pos.getXDirAdj();
        
        // A glyph whose right edge lies left of the previous glyph's x, as when text wraps back to
        // the left margin, starts a new line.
        if(newXPos + pos.getWidthDirAdj() < oldXPos){
            return false;
        }
        
        float oldYStart = lastPos.getYDirAdj();
        float oldHeight = lastPos.getHeightDir();
        float newY = pos.getYDirAdj();
        
        // The new y may lie at most one glyph height above or two heights below the previous
        // glyph; y grows downwards.
        if( newY < oldYStart - oldHeight ||
            newY > oldYStart + 2 * oldHeight){
            return false;
        }
        
        return true;
    }
}
