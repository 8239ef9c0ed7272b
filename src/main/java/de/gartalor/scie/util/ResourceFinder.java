package de.gartalor.scie.util;

import java.io.File;

/**
 * Locates the data files of SCIE (e.g. "data/classifiers"), which are looked up relative to the
 * working directory.
 */
public class ResourceFinder {

    private ResourceFinder() {
    }

    /**
     * Never returns null; callers check whether the file exists.
     *
     * @param path the path relative to the working directory
     * @return the file for the path
     */
    public static File find(String path) {
        return new File(path);
    }
}
