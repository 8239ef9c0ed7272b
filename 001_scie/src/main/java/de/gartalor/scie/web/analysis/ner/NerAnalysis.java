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

/**
 * Named entity analysis of plain text. Entities are looked up in the given database, and that
 * database is also passed to each result.
 */
public class NerAnalysis implements AbstractAnalysis {
	private final AbstractDatabase db;
	
	public NerAnalysis(AbstractDatabase db) {
		this.db = db;
	}

	@Override
	public AbstractAnalysisResult analyze(InputStream is, FileType type) throws AnalysisException {
		String text = null;
		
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
		
		// PDF and Unknown have already thrown, so text holds the TXT content read from the stream.
		// A new recognizer is built for every call.
		NamedEntityRecognition ner = new NamedEntityRecognition(db);
		return new NerAnalysisResult(text, db, ner.findEntities(text));
	}

	@Override
	public boolean supportsPDF() {
		return false;
	}

}
