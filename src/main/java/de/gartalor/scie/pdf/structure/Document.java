/*
 * Root of the text structure tree: a Document holds its pages in order and renders the whole tree
 * as plain text, as text while recording each node's character offsets, or as nested XML. Each
 * rendering walks the pages, which walk their text blocks, and pages are separated by three
 * newlines in both text forms.
 */
package de.gartalor.scie.pdf.structure;

import java.util.ArrayList;
import java.util.Objects;

public class Document extends LineSegment {

    /**
     * Pages in reading order; the reference is final, but callers add pages to the list directly.
     */
    public final ArrayList<Page> content = new ArrayList<>();

    /**
     * Hash and equality use only the page list, not the begin and end offsets, so documents with
     * equal pages compare equal whatever offsets they hold.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + Objects.hashCode(this.content);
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
        final Document other = (Document) obj;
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
                output.append("\n\n\n");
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
            String pageStr = this.content.get(i).indexedToString(currentIdx);
            output.append(pageStr);
            // The running index moves past the page's text and, between pages only, past the three
            // separator newlines; e.g. starting at 0 with a first page of length 10, the second
            // page begins at 13.
            currentIdx += pageStr.length();
            if (i < this.content.size() - 1) {
                output.append("\n\n\n");
                currentIdx += 3;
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

        output.append("<Document>\n");
        for (int i = 0; i < this.content.size(); i++) {
            output.append(this.content.get(i).toXML());
            if (i < this.content.size() - 1) {
                output.append("\n");
            }
        }
        output.append("\n</Document>");

        return output.toString();
    }
}
