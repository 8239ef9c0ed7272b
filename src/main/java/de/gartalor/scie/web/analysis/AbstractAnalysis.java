/*
 * Contract for analyzers that read an input stream of a given file type into an annotated result.
 */
package de.gartalor.scie.web.analysis;

import de.gartalor.scie.web.utils.FileType;

import java.io.InputStream;

public interface AbstractAnalysis {
  public default boolean supportsPDF() { return true; }
  public AbstractAnalysisResult analyze(InputStream input, FileType filetype) throws AnalysisException;
}
