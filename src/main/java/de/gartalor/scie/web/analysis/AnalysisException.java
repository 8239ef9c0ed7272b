package de.gartalor.scie.web.analysis;

/**
 * An analysis could not turn its input into a result; the message is shown to the user.
 */
public class AnalysisException extends Exception {

  public AnalysisException(String message) {
    super(message);
  }

  public AnalysisException(String message, Throwable cause) {
    super(message, cause);
  }
}
