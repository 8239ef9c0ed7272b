/*
 * Text block node holding an ordered list of paragraphs and a relative font size. Every paragraph
 * is rendered with a leading tab, and paragraphs are joined by two newlines. indexedToString
 * passes each paragraph the offset just after its tab, so the paragraph's recorded span leaves out
 * the indentation while the block's span includes it. The XML form puts the font size in an
 * attribute on a two-tab-indented element.
 */
package de.gartalor.scie.pdf.structure;

import java.util.ArrayList;
import java.util.Objects;

public class TextBlock extends LineSegment {
    
    public final ArrayList<Paragraph> content = new ArrayList<>();
    /**
     * Appears only as the XML attribute, written via Double.toString; it has no effect on the text
     * output or on equality.
     */
    private double relativeFontSize;
    
    /**
     * @return the relativeFontSize
     */
    public double getRelativeFontSize() {
        return relativeFontSize;
    }
    
    /**
     * @param relativeFontSize the relativeFontSize to set
     */
    public void setRelativeFontSize(double relativeFontSize) {
        this.relativeFontSize = relativeFontSize;
    }
    
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 67 * hash + Objects.hashCode(this.content);
        return hash;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TextBlock other = (TextBlock) obj;
        if (!Objects.equals(this.content, other.content)) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        StringBuilder output = new StringBuilder();
        
        for (int i = 0; i < this.content.size(); i++) {
            output.append('\t');
            output.append(this.content.get(i).toString());
            if (i < this.content.size() - 1) {
                output.append("\n\n");
            }
        }
        
        return output.toString();
    }
    
    /**
     * Transforms the structure tree into a String representation and assigns the begin and end index
     *
     * @param currentIdx Index to start with
     * @return String representation (similar to toString())
     */
    public String indexedToString(int currentIdx) {
        this.setBegin(currentIdx);
        StringBuilder output = new StringBuilder();
        
        for (int i = 0; i < this.content.size(); i++) {
            output.append('\t');
            // Counts the tab before the paragraph starts; e.g. from 0, a paragraph "ab" gets the
            // span [1,3], the next paragraph starts at 6 after two newlines and its tab, and the
            // block's begin stays 0.
            currentIdx++;
            String parStr = this.content.get(i).indexedToString(currentIdx);
            output.append(parStr);
            currentIdx += parStr.length();
            if (i < this.content.size() - 1) {
                output.append("\n\n");
                currentIdx += 2;
            }
        }
        // With no paragraphs nothing is added, so begin and end both equal the starting index and
        // the result is empty.
        this.setEnd(currentIdx);
        
        return output.toString();
    }
    
    /**
     * Generates an XML-String representation of the document structure
     *
     * @return An XML representation as String
     */
    public String toXML() {
        StringBuilder output = new StringBuilder();
        
        output.append("\t\t<TextBlock RELATIVE_FONT_SIZE=\"");
        output.append(Double.toString(this.relativeFontSize));
        output.append("\">\n");
        for (int i = 0; i < this.content.size(); i++) {
            output.append(this.content.get(i).toXML());
            if (i < this.content.size() - 1) {
                output.append("\n");
            }
        }
        output.append("\n\t\t</TextBlock>");
        
        return output.toString();
    }
}
