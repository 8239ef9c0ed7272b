package de.gartalor.scie.classifiers.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A FeatureDictionary is a container that maps String descriptors of features
 * to the corresponding index values. 
 * 
 * When running classifiers that accept String labels (e.g. weka) this can just be 
 * a container for additional meta data. 
 * 
 * However, when running classifiers that act on matrices of indices (e.g. LibSVM)
 * the dictionary contains the contents for the hashmap that will be used during
 * classification.
 */
public class FeatureDictionary {

    private final TreeMap<String, Integer> indexMapping;
    private final TreeMap<Integer, String> nameMapping;

    /**
     * Highest index still present, or 0 when empty. addFeature assigns from 1 upward, and -1 is
     * reserved for unknown names.
     */
    private int maxIdx;

    /**
     * Creates an empty FeatureDictionary.
     */
    public FeatureDictionary() {
        indexMapping = new TreeMap<>();
        nameMapping = new TreeMap<>();
        maxIdx = 0;
    }

    /**
     * Adds a feature description to this dictionary or does nothing if the 
     * feature description is registered already.
     * 
     * @param name the description of the feature
     */
    public void addFeature(String name) {
        if (!indexMapping.containsKey(name)) {
            // A new index is always maxIdx + 1, so gaps left by removals are not reused. With 1,
            // 2, 3, removing 2 and adding gives 4; removing 3 instead lowers maxIdx to 2 and the
            // next add reuses 3.
            maxIdx++;
            indexMapping.put(name, maxIdx);
            nameMapping.put(maxIdx, name);
        }
    }

    /**
     * Checks if a description for a feature is registered with this dictionary.
     * 
     * @param name the descrption of the feature
     * @return whether or not the dictionary contains this description.
     */
    public boolean hasFeature(String name) {
        return (indexMapping.containsKey(name));
    }

    /**
     * Gets the internal index used by libSVM (or whatever other classifier)
     * of the given feature description. If the description is not registered 
     * -1 is returned.
     * 
     * @param name the feature name
     * @return the matrix index
     */
    public int getFeatureIndex(String name) {
        Integer index = indexMapping.get(name);
        if (index == null) {
            return -1;
        }
        return index;
    }

    /**
     * Returns the feature description for the given index or null if the index
     * is not contained in the dictionary.
     * 
     * @param idx the matrix index
     * @return the description of the feature
     */
    public String getFeatureName(int idx) {
        return nameMapping.get(idx);
    }

    /**
     * Removes the given feature description (or nothing if the description is
     * not contained in the dictionary).
     * 
     * ATTENTION: While the mapping from name to matrix index will remove the
     * feature removing a feature in between will leave a gap if it wasn't the
     * "greatest" feature in the dictionary. If you remove any other feature 
     * than the last the gap can be closed by writing the dictionary entries
     * into a long range in memory and use the load function. 
     * 
     * @param name the name of the feature to remove
     * @return the index of the removed feature
     */
    public int removeFeature(String name) {
        Integer index = indexMapping.remove(name);
        if (index != null) {
            nameMapping.remove(index);
            // Only removing the top index lowers maxIdx, to the next highest remaining index.
            if (index == maxIdx) {
                if (!nameMapping.isEmpty()) {
                    maxIdx = nameMapping.lastKey();
                } else {
                    maxIdx = 0;
                }
            }
            return index;
        }
        return -1;
    }

    /**
     * Removes the feature with the given index (or nothing if no such feature is
     * contained)
     * 
     * ATTENTION: While the mapping from name to matrix index will remove the
     * feature removing a feature in between will leave a gap if it wasn't the
     * "greatest" feature in the dictionary. If you remove any other feature 
     * than the last the gap can be closed by writing the dictionary entries
     * into a long range in memory and use the load function. 
     * 
     * @param index the matrix index of the feature
     * @return the feature name or null if the feature is not contained in this 
     * dictionary
     */
    public String removeFeature(int index) {
        String name = nameMapping.remove(index);
        if (name != null) {
            indexMapping.remove(name);
            if (index == maxIdx) {
                if (!nameMapping.isEmpty()) {
                    maxIdx = nameMapping.lastKey();
                } else {
                    maxIdx = 0;
                }
            }
        }
        return name;
    }

    /**
     * Returns the number of features registered with this dictionary.
     * 
     * @return the number of features.
     */
    public int getNumberOfFeatures() {
        return indexMapping.size();
    }

    /**
     * Returns the map mapping feature descriptions to their matrix indices.
     * 
     * @return the map mapping feature descriptions to their matrix indices.
     */
    public SortedMap<String, Integer> getIndexMapping() {
        // Returns the live internal map. Changes made through it bypass the maxIdx bookkeeping.
        return indexMapping;
    }

    /**
     * Returns the map mapping matrix indices to their feature descriptions.
     * 
     * @return the map mapping matrix indices to their feature descriptions.
     */
    public SortedMap<Integer, String> getNameMapping() {
        return nameMapping;
    }

    /**
     * Writes the contents of this feature dictionary to the given writer, one
     * line per feature.
     * 
     * @param out the writer to use
     * @throws IOException may occur during any I/O operation
     */
    public void store(Writer out) throws IOException {
        for (Map.Entry<Integer, String> entry : nameMapping.entrySet()) { 
            //theoretically we should also check for the ":" and "\n" characters in the name
            out.write(entry.getKey() + ":\"" + entry.getValue() + "\"");
            // Entries go out in ascending index order separated by newlines. The entry whose index
            // equals maxIdx gets no trailing newline.
            if (entry.getKey() < maxIdx) {
                out.write("\n");
            }
        }
    }
    /**
     * Greedy (.*) runs to the last quote, so names may contain quotes. For example, 3:"a"b" reads
     * as index 3 with name a"b.
     */
    private final static Pattern LINE = Pattern.compile("^(\\d+)\\:\"(.*)\"$");

    /**
     * Reads the data from the given Reader and fills the dictionary from it 
     * (existing content will be overridden).
     * 
     * @param in the Reader to use
     * @throws IOException may occur during any I/O operation
     */
    public void load(Reader in) throws IOException {
        // Both maps are cleared first, so a load that throws midway leaves a partly filled
        // dictionary.
        indexMapping.clear();
        nameMapping.clear();
        maxIdx = 0;

        BufferedReader bufIn;
        if (in instanceof BufferedReader) {
            bufIn = (BufferedReader) in;
        } else {
            bufIn = new BufferedReader(in);
        }

        String line;
        while ((line = bufIn.readLine()) != null) {
            Matcher matcher = LINE.matcher(line);
            // Any non-matching line throws, including a blank line.
            if (!matcher.matches()) {
                throw new UnsupportedOperationException("The given input line: " + line + " could not be read!");
            }

            //read feature name and name integer
            int f = Integer.parseInt(matcher.group(1));
            // Digits beyond the int range make parseInt throw NumberFormatException. A repeated
            // index is rejected, but a repeated name is not: the later line overwrites
            // indexMapping and the earlier index stays in nameMapping only.
            if (nameMapping.containsKey(f)) {
                throw new UnsupportedOperationException("The feature index " + f + " was used twice!");
            }

            String featureName = matcher.group(2);
            indexMapping.put(featureName, f);
            nameMapping.put(f, featureName);
            if (f > maxIdx) {
                maxIdx = f;
            }
        }
    }

    /**
     * Equality and hash rest on nameMapping alone. maxIdx is ignored.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 47 * hash + Objects.hashCode(this.nameMapping);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FeatureDictionary other = (FeatureDictionary) obj;
        if (!Objects.equals(this.nameMapping, other.nameMapping)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // store declares IOException, but writing to a StringWriter does not raise it. The
        // wrapping only satisfies the checked signature.
        try {
            StringWriter out = new StringWriter();
            store(out);
            out.close();
            return out.toString();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
