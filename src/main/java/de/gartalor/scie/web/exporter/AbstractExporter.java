/*
 * Exporters append a rendering of an analysis result to a StringBuilder that the caller supplies.
 */
package de.gartalor.scie.web.exporter;

import de.gartalor.scie.web.analysis.AbstractAnalysisResult;

public interface AbstractExporter {
  public void export(StringBuilder sb, AbstractAnalysisResult result);
}
