package de.gartalor.scie.pdf.structure;

import java.util.ArrayList;
import java.util.Objects;

public class Paragraph extends LineSegment {

    /**
     * Texts are joined with one space in both string forms, and the index arithmetic relies on
     * that.
     */
    public final ArrayList<Text> content = new ArrayList<>();

    /**
     * Only content is hashed and compared; begin and end are ignored.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 61 * hash + Objects.hashCode(this.content);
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
        final Paragraph other = (Paragraph) obj;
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
                output.append(' ');
            }
        }

        return output.toString();
    }

    /**
     * Transforms the structure tree into a String representation and assigns the begin and end index.<br />
     * <em>Note:</em> Relies on the assumption that *each char* is represented by String.length() = 1, i.e. no unicode shenanigans
     *
     * @param currentIdx Index to start with
     * @return String representation (similar to toString())
     */
    public String indexedToString(int currentIdx) {
        // End is one past the last char, so end - begin equals the returned length. Empty content
        // gives begin == end.
        this.setBegin(currentIdx);
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < this.content.size(); i++) {
            String textStr = this.content.get(i).indexedToString(currentIdx);
            output.append(textStr);
            currentIdx += textStr.length();
            if (i < this.content.size() - 1) {
                output.append(' ');
                // Counts the single space appended above. Example: "ab" and "cde" from 10 span
                // 10..12 and 13..16, and the paragraph ends at 16.
                currentIdx++;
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

        // Empty content yields the opening tag, a blank line and the closing tag.
        output.append("\t\t\t<Paragraph>\n");
        for (int i = 0; i < this.content.size(); i++) {
            output.append(this.content.get(i).toXML());
            if (i < this.content.size() - 1) {
                output.append("\n");
            }
        }
        output.append("\n\t\t\t</Paragraph>");

        return output.toString();
    }
}
