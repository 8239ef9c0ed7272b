package de.gartalor.scie.classifiers.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class reads raw relation annotations created by human annotators from a
 * file.
 */
public class RawRelation {

    //public fields for direct access by the training data readers
    public final String relationClass;
    /**
     * IDs keep file order, and duplicates are kept.
     */
    public final ArrayList<Long> ids = new ArrayList<>();

    /**
     * Creates an empty relation instance.
     *
     * @param relationClass the relation class for which to create the instance
     */
    public RawRelation(String relationClass) {
        this.relationClass = relationClass;
    }

    /**
     * Reads all relation instances from the given file.
     *
     * @param relationFile the file containing the relations
     * @return a list of all relations read from the file
     * @throws java.io.IOException may occur during any I/O related task
     */
    public static ArrayList<RawRelation> readRawRelations(File relationFile) throws IOException {
        ArrayList<RawRelation> out = new ArrayList<>();

        BufferedReader reader = new BufferedReader(new FileReader(relationFile));
        String line;

        try {
            //each line has the form relationClass:id,id,...
            while ((line = reader.readLine()) != null) {
                // Each line must read class:id,id,... For example, rel:12,15 yields class rel with
                // ids 12 and 15. A line without a colon, including a blank line, makes split[1]
                // throw; text after a second colon is ignored.
                String[] split = line.split("\\:");
                String relationClass = split[0];
                RawRelation rel = new RawRelation(relationClass);

                // Trailing commas are dropped by split, but an empty ID between commas makes
                // parseLong throw NumberFormatException.
                String[] annotationIdStrings = split[1].split("\\,");
                for (String idString : annotationIdStrings) {
                    rel.ids.add(Long.parseLong(idString));
                }
                out.add(rel);
            }
        } finally {
            reader.close();
        }
        return out;
    }

}
