/*
 * Fixed string constants; TYPESYSTEM selects the JCas type system when ranking.
 */
package de.gartalor.scie;

public class Constants {

    public static final String PROJECT_NAME = "scie";
    public static final String TYPESYSTEM = "SCIETypeSystem";
    public static final String ANNOTATOR = "SCIENamedEntityAnnotator";
    
}
