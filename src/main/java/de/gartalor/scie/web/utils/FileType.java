/*
 * File kinds detection can report, with Unknown for anything unrecognised.
 */
package de.gartalor.scie.web.utils;

public enum FileType {
    Unknown,
    PDF,
    TXT,
}
