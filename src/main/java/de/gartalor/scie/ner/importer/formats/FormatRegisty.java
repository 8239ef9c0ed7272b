/*
 * Maps the format keys "native", "ncbi" and "mesh" to one shared importer instance each, filled
 * once when the class loads. Callers either look up an importer by key or list the known keys. An
 * unknown key raises ImporterException instead of returning null.
 */
package de.gartalor.scie.ner.importer.formats;

import de.gartalor.scie.ner.importer.Importer;
import de.gartalor.scie.ner.importer.ImporterException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FormatRegisty {

    private static final Map<String, Importer> REGISTERED_IMPORTERS = new HashMap<>();
    
    static {
        REGISTERED_IMPORTERS.put("native", new NativeXmlImporter());
        REGISTERED_IMPORTERS.put("ncbi", new NcbiImporter());
        REGISTERED_IMPORTERS.put("mesh", new MeshImporter());
    }
    
    public static Importer getImporterForFormat(String format) throws ImporterException {
        if(REGISTERED_IMPORTERS.containsKey(format)) {
            return REGISTERED_IMPORTERS.get(format);
        } else {
            throw new ImporterException("No importer for format " + format + " found!", null);
        }
    }
    
    public static Set<String> getRegisteredFormats() {
        // This is the map's live key set view, not a copy.
        return REGISTERED_IMPORTERS.keySet();
    }
}
