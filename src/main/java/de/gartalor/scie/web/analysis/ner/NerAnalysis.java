/*
 * Turns an uploaded stream into named-entity annotations. Only plain text is read, and PDF or
 * unknown types are rejected with an AnalysisException before any recognition runs. The text goes
 * to a NamedEntityRecognition built over the injected database, and the result bundles the text,
 * that same database and the found entities.
 */
package de.gartalor.scie.web.analysis.ner;

import de.gartalor.scie.ner.NamedEntityRecognition;
import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.web.analysis.AbstractAnalysis;
import de.gartalor.scie.web.analysis.AbstractAnalysisResult;
import de.gartalor.scie.web.analysis.AnalysisException;
import de.gartalor.scie.web.utils.FileType;
import de.gartalor.scie.web.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;

public class NerAnalysis implements AbstractAnalysis {
    
    private final AbstractDatabase db;
    
    public NerAnalysis(AbstractDatabase db) {
        this.db = db;
    }

    @Override
    public AbstractAnalysisResult analyze(InputStream is, FileType type) throws AnalysisException {
        String text = null;
        // A null type makes this enum switch throw a NullPointerException rather than an
        // AnalysisException.
        switch (type) {
            case PDF:
                throw new AnalysisException("PDF files are not supported");
            case TXT:
                try {
                    text = FileUtils.readStreamAsString(is);
                } catch (IOException ex) {
                    throw new AnalysisException("Error while reading the file", ex);
                }
                break;
            case Unknown:
                throw new AnalysisException("Unknown file type");
        }
        // A fresh recognizer is built on each call, while the database is shared by all of them.
        NamedEntityRecognition ner = new NamedEntityRecognition(db);
        return new NerAnalysisResult(text, db, ner.findEntities(text));
    }

    @Override
    public boolean supportsPDF() {
        // Matches the PDF branch of analyze, which always throws.
        return false;
    }
}
