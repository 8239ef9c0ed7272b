package de.gartalor.scie.pdf.structure;

import java.util.Objects;

/**
 * A run of text in one font, font size and vertical alignment.
 */
public class Text extends LineSegment {

    public enum VerticalAlignment {
        REGULAR, SUPERSCRIPT, SUBSCRIPT
    }

    private String text = "";
    private String fontName;
    private float fontSize;
    private VerticalAlignment verticalAlignment = VerticalAlignment.REGULAR;

    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }
    //</editor-fold>

    /**
     * Only the text and its style are hashed and compared; begin and end are ignored.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + Objects.hashCode(this.text);
        hash = 59 * hash + Objects.hashCode(this.fontName);
        hash = 59 * hash + Float.floatToIntBits(this.fontSize);
        hash = 59 * hash + Objects.hashCode(this.verticalAlignment);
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
        final Text other = (Text) obj;
        return Objects.equals(this.text, other.text)
                && Objects.equals(this.fontName, other.fontName)
                && Float.floatToIntBits(this.fontSize) == Float.floatToIntBits(other.fontSize)
                && this.verticalAlignment == other.verticalAlignment;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Assigns the begin and end index of this text.
     *
     * @param currentIdx Index to start with
     * @return the text itself
     */
    public String indexedToString(int currentIdx) {
        this.setBegin(currentIdx);
        this.setEnd(currentIdx + text.length());

        return text;
    }

    /**
     * Generates an XML-String representation of the document structure
     *
     * @return An XML representation as String
     */
    public String toXML() {
        StringBuilder output = new StringBuilder();

        output.append("\t\t\t\t<Text FONT_NAME=\"");
        output.append(fontName);
        output.append("\" FONT_SIZE=\"");
        output.append(Float.toString(fontSize));
        output.append("\" VERTICAL_ALIGNMENT=\"");
        output.append(verticalAlignment);
        output.append("\">");
        output.append(text);
        output.append("</Text>");

        return output.toString();
    }
}
