/*
 * Static helpers that map short names to UIMA descriptor locations under one classpath folder and
 * build a JCas or an AnalysisEngine from them. Checked UIMA and I/O failures are rethrown as the
 * unchecked TypesystemException, keeping the cause.
 */
package de.gartalor.scie.typesystem;

import java.io.IOException;
import java.net.URL;

import org.apache.uima.UIMAException;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.jcas.JCas;
import org.apache.uima.util.XMLInputSource;

public class Typesystem {

    private static final String CLASSPATH = "de/gartalor/scie/descriptors/";

    public static class TypesystemException extends RuntimeException {

        public TypesystemException(String msg, Throwable cause) {
            super(msg, cause);
        }

    }

    public static String getTypesystem(String name) {
        String res = CLASSPATH + name;
        // Cuts the name at the last occurrence of ".xml", so "base.xml" becomes
        // "de/gartalor/scie/descriptors/base"; the result is passed to JCasFactory as a type
        // system descriptor name.
        if (res.contains(".xml")) {
            res = res.substring(0, res.lastIndexOf(".xml"));
        }
        return res;
    }

    public static String getAnnotator(String name) {
        // The leading slash makes Class.getResource resolve from the classpath root rather than
        // from this class's package, and ".xml" is appended when missing.
        String res = "/" + CLASSPATH + "annotators/" + name;
        if (!res.endsWith(".xml")) {
            res += ".xml";
        }
        return res;
    }

    public static JCas getJCas(String typesystem) {
        final JCas jcas;
        try {
            jcas = JCasFactory.createJCas(getTypesystem(typesystem));
        } catch (UIMAException ex) {
            throw new TypesystemException("getJCas failed", ex);
        }
        return jcas;
    }

    public static AnalysisEngine getAnalysisEngine(String annotator) {
        URL resource = Typesystem.class.getResource(getAnnotator(annotator));
        
        if (resource == null) {
            // A missing descriptor is reported with a null cause.
            throw new TypesystemException("Annotator " + annotator + " not found", null);
        }
        
        try {
            final XMLInputSource xml = new XMLInputSource(resource);
            final AnalysisEngineDescription aeDescription = UIMAFramework.getXMLParser().parseAnalysisEngineDescription(xml);
            return UIMAFramework.produceAnalysisEngine(aeDescription);
        } catch (UIMAException | IOException ex) {
            throw new TypesystemException("getAnalysisEngine failed", ex);
        }
    }
}
