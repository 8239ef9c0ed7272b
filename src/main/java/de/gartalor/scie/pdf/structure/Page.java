/*
 * One page of the structure tree: an ordered list of text blocks plus a page number. Its three
 * renderings delegate to each block and join them with two newlines in plain text, or with one
 * newline inside a one-tab-indented Page element in XML; indexedToString also records the page's
 * own start and end offsets.
 */
package de.gartalor.scie.pdf.structure;

import java.util.ArrayList;
import java.util.Objects;

public class Page extends LineSegment {
    
    public final ArrayList<TextBlock> content = new ArrayList<>();
    private int pageNumber;
    
    public int getPageNumber() {
        return this.pageNumber;
    }
    
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    
    /**
     * Only the block list takes part in equality; the page number and offsets do not.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 53 * hash + Objects.hashCode(this.content);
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
        final Page other = (Page) obj;
        if (!Objects.equals(this.content, other.content)) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        StringBuilder output = new StringBuilder();
        
        for (int i = 0; i < this.content.size(); i++) {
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
            String blockStr = this.content.get(i).indexedToString(currentIdx);
            output.append(blockStr);
            // Advance past the block's text and, between blocks only, past the two separator
            // newlines, so the offsets match the toString output; with blocks of lengths 4 and 6
            // starting at 0, the second block begins at 6 and the page ends at 12.
            currentIdx += blockStr.length();
            if (i < this.content.size() - 1) {
                output.append("\n\n");
                currentIdx += 2;
            }
        }
        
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
        
        output.append("\t<Page>\n");
        for (int i = 0; i < this.content.size(); i++) {
            output.append(this.content.get(i).toXML());
            if (i < this.content.size() - 1) {
                output.append("\n");
            }
        }
        output.append("\n\t</Page>");
        
        return output.toString();
    }
}
