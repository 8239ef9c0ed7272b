/*
 * Static helpers that read a typed attribute, ignoring namespaces, or an element's text, with a
 * fallback default. The attribute readers return the default only when the attribute is absent. A
 * malformed numeric value throws the parser's NumberFormatException, and readBoolean yields false
 * for any value other than "true", ignoring case. readIntContent instead returns the default on
 * parse and stream errors.
 */
package de.gartalor.scie.ner.importer.xml;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class XmlUtils {

    public static Boolean readBoolean(XMLStreamReader reader, String attr, Boolean defaultValue) {
        String v = reader.getAttributeValue(null, attr);
        if (v != null) {
            return Boolean.parseBoolean(v);
        }
        return defaultValue;
    }

    public static Integer readInt(XMLStreamReader reader, String attr, Integer defaultValue) {
        String v = reader.getAttributeValue(null, attr);
        if (v != null) {
            return Integer.parseInt(v);
        }
        return defaultValue;
    }

    public static Long readLong(XMLStreamReader reader, String attr, Long defaultValue) {
        String v = reader.getAttributeValue(null, attr);
        if (v != null) {
            return Long.parseLong(v);
        }
        return defaultValue;
    }

    public static Double readDouble(XMLStreamReader reader, String attr, Double defaultValue) {
        String v = reader.getAttributeValue(null, attr);
        if (v != null) {
            return Double.parseDouble(v);
        }
        return defaultValue;
    }

    public static Float readFloat(XMLStreamReader reader, String attr, Float defaultValue) {
        String v = reader.getAttributeValue(null, attr);
        if (v != null) {
            return Float.parseFloat(v);
        }
        return defaultValue;
    }

    public static String readString(XMLStreamReader reader, String attr, String defaultValue) {
        String v = reader.getAttributeValue(null, attr);
        return v == null ? defaultValue : v;
    }

    public static Integer readIntContent(XMLStreamReader reader, Integer defaultValue) {
        return readIntContent(reader, defaultValue, 0);
    }

    /**
     * The text is trimmed and then its first beginIndex characters are dropped. For example, " X42
     * " with beginIndex 1 becomes "X42", then "42", then 42. getElementText reads up to the end
     * tag, so the reader ends on END_ELEMENT.
     */
    public static Integer readIntContent(XMLStreamReader reader, Integer defaultValue, Integer beginIndex) {
        try {
            String v = reader.getElementText().trim();
            if (beginIndex > 0) {
                v = v.substring(beginIndex);
            }
            return Integer.parseInt(v);
        } catch (XMLStreamException | NumberFormatException ex) {
            return defaultValue;
        }
    }

}
