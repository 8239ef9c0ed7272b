package de.gartalor.scie.ner.db.mapdb;

import de.gartalor.scie.ner.db.generic.Database;
import de.gartalor.scie.ner.db.generic.Tuple;
import de.gartalor.scie.ner.db.types.AssociationType;
import de.gartalor.scie.ner.db.types.DictionaryEntry;
import de.gartalor.scie.ner.db.types.LabelData;
import de.gartalor.scie.ner.db.types.NodeData;
import de.gartalor.scie.ner.db.types.OntologyData;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.mapdb.DB;
import org.mapdb.DBMaker;

/**
 * This class implements the Database API using MapDB
 */
public final class MapDBDatabase extends Database {

    private final DB db;

    private static DB createDB(final File dbFile, boolean readOnly, boolean disableCache) {
        // Memory-mapped files are used only where the platform supports them, and writes are
        // queued asynchronously.
        DBMaker dbMaker = DBMaker.newFileDB(dbFile).mmapFileEnableIfSupported().asyncWriteEnable();

        if (readOnly) {
            dbMaker = dbMaker.readOnly();
        }
        // With the cache off every read goes to the file; the soft-reference cache lets the JVM
        // drop entries under memory pressure.
        if (disableCache) {
            dbMaker.cacheDisable();
        } else {
            dbMaker.cacheSoftRefEnable();
        }
        return dbMaker.make();
    }
    
    /**
     * Opens a database from a file
     * 
     * @param dbFile the path to the database
     */
    public MapDBDatabase(final File dbFile, boolean readOnly, boolean disableCache) {
        this(createDB(dbFile, readOnly, disableCache));
    }

    /**
     * Opens a database from a file
     * 
     * @param dbFile the path to the database
     */
    public MapDBDatabase(final String dbFile, boolean readOnly, boolean disableCache) {
        this(createDB(new File(dbFile), readOnly, disableCache));
    }
    
    /**
     * Opens a database from a file
     * 
     * @param dbFile the path to the database
     */
    public MapDBDatabase(final File dbFile) {
        // Defaults to a writable database with the soft-reference cache enabled.
        this(dbFile, false, false);
    }

    /**
     * Opens a database from a file
     * 
     * @param dbFile the path to the database
     */
    public MapDBDatabase(final String dbFile) {
        this(new File(dbFile));
    }

    /**
     * Each name below selects a separate map inside the database file, so renaming one points the
     * map at a different, possibly empty, collection.
     */
    private static Map<Integer, Integer> getSequencesMap(DB db) {
        return db.getTreeMap("sequences");
    }

    private static Map<String, List<DictionaryEntry>> getDictionaryMap(DB db) {
        return db.getTreeMap("dictionary");
    }

    private static Map<Integer, OntologyData> getOntologyMap(DB db) {
        return db.getTreeMap("ontology");
    }

    private static Map<Integer, LabelData> getLabelMap(DB db) {
        return db.getTreeMap("labels");
    }

    private static Map<Integer, List<Integer>> getNodeLabelMap(DB db) {
        return db.getTreeMap("labels_idx_node");
    }

    private static Map<Integer, NodeData> getNodeMap(DB db) {
        return db.getTreeMap("nodes");
    }

    private static Map<Integer, List<Integer>> getRootNodeMap(DB db) {
        return db.getTreeMap("nodes_idx_root");
    }

    private static Map<Tuple, Integer> getNodeIdMap(DB db) {
        return db.getTreeMap("nodes_idx_id");
    }

    private static Map<Integer, List<Integer>> getAssociationFromMap(DB db) {
        return db.getTreeMap("associations_from");
    }

    private static Map<Integer, List<Integer>> getAssociationToMap(DB db) {
        return db.getTreeMap("associations_to");
    }

    private static Map<Tuple, AssociationType> getAssociationTypeMap(DB db) {
        return db.getTreeMap("associations_type");
    }

    /**
     * Creates a database backed by an already opened MapDB instance
     * 
     * @param db the database
     */
    public MapDBDatabase(DB db) {
        // The map getters are static because they run inside the super() call, before any field of
        // this instance is set.
        super(getSequencesMap(db),
                getDictionaryMap(db),
                getOntologyMap(db),
                getLabelMap(db),
                getNodeLabelMap(db),
                getNodeMap(db),
                getRootNodeMap(db),
                getNodeIdMap(db),
                getAssociationFromMap(db),
                getAssociationToMap(db),
                getAssociationTypeMap(db)
        );
        // The handle is kept only so commit and close can reach the same instance the maps came
        // from.
        this.db = db;
    }
    
    @Override
    public void commit() {
        db.commit();
    }
    
    @Override
    public void close() {
        // The maps passed to the superclass come from this handle and must not be used after it is
        // closed.
        db.close();
    }
}
