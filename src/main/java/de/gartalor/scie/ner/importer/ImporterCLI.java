/*
 * Turns command-line arguments into import tasks, checks them, and runs each one through the
 * importer registered for its format against a single MapDB database file. parseArgs takes the
 * first argument as the database path and groups each later filename with the flags around it.
 * sanitizeSetup then validates every task, canonicalizes its path and replaces folder tasks with
 * one task per regular file inside. main prints the schedule, imports task by task, turns failures
 * into a nonzero exit code without stopping, and commits and closes the database in a finally
 * block before exiting.
 */
package de.gartalor.scie.ner.importer;

import de.gartalor.scie.ner.db.mapdb.MapDBDatabase;
import de.gartalor.scie.ner.importer.formats.FormatRegisty;
import de.gartalor.scie.ner.ontology.OntologyException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The command line interface for importer. This class exposes its functionality
 * as command line tool.
 */
public class ImporterCLI {
    
    /**
     * One import request; format stays null until a --format value is assigned, either directly or
     * inherited when the task is closed in parseArgs.
     */
    private static class ImportTask {
        public String filename = null;
        public String format = null;
        public boolean force = false;
        public boolean isFolder = false;
        public String name = null;
    }
    
    /**
     * Parse result; db is the first argument, and tasks keep command-line order, with folder tasks
     * later expanded in place.
     */
    private static class Setup {
        public List<ImportTask> tasks = new ArrayList<>();
        public String db = null;
    }            
    
    private static void printUsage() {
        System.err.println("Usage:");
        System.err.println("\tImporterCLI <DATABASE FILE> <IMPORT TASK 1> [<IMPORT TASK 2> ...]");
        System.err.println("Where <IMPORT TASK> has the following form:");
        System.err.println("\t<FILENAME> --format <ONTOLOGY FORMAT> [--force] [--name <ONTOLGOY NAME>] [--folder]");
        System.err.println("\t--format");
        System.err.println("\t\tThe format from which the file should be imported.");
        System.err.println("\t\tSupported formats:");        
        for (String format : FormatRegisty.getRegisteredFormats()) {
            System.err.println("\t\t\t" + format);
        }
        System.err.println("\t--force");
        System.err.println("\t\tIf given, ignores the file modification date");
        System.err.println("\t\t(overrides existing ontologies).");
        System.err.println("\t--name <ONTOLOGY NAME>");
        System.err.println("\t\tIs the optional name of the ontology into which");
        System.err.println("\t\tthe file should be imported. If not given, the name");
        System.err.println("\t\tspecified in the file itself is used (if available).");
        System.err.println("\t\tOtherwise the name is deduced from the filename.");
        System.err.println("\t--folder");
        System.err.println("\t\tInterprets the filename as a folder and imports");
        System.err.println("\t\tall files. Incompatible with --name.");
    }
    
    /**
     * Never returns, because System.exit ends the process, so callers do not need to guard the
     * code after a failed check.
     */
    private static void error(String err) {
        System.err.println("ERROR: " + err);
        System.err.println();
        printUsage();
        System.exit(1);
    }
    
    private static String parseParam(String[] args, int i) {
        String arg = args[i];
        if (i + 1 < args.length)
            return args[i + 1];
        else
            error("Expected identifier after " + arg);
        // Java requires a return here, since it cannot know that error ends the process.
        return null;
    }
    
    private static Setup parseArgs(String[] args) {
        Setup res = new Setup();
        String format = null;
        ImportTask currentEntry = new ImportTask();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (i == 0)
                res.db = arg;
            else if (arg.startsWith("--"))
                switch (arg) {                    
                    case "--force":
                        currentEntry.force = true;
                        break;
                    case "--folder":
                        currentEntry.isFolder = true;
                        break;
                    case "--name":
                        // The flag's index is passed and i then steps onto the value, so the
                        // loop's increment skips it; for "db a --name X", i is 2 at --name, X is
                        // returned and the next token read is index 4.
                        currentEntry.name = parseParam(args, i++);
                        break;
                    case "--format":
                        // Kept outside the task so that later tasks without --format inherit it;
                        // for "db a --format obo b", a has no format when b closes it, so a gets
                        // obo as well.
                        format = parseParam(args, i++).toLowerCase();
                        currentEntry.format = format;
                        break;
                    default:
                        error("Unexpected argument " + arg);
                }
            else {
                // A new filename closes the current task; flags given before the first filename
                // apply to that first task.
                if (currentEntry.filename != null) {
                    res.tasks.add(currentEntry);
                    if (currentEntry.format == null)
                        currentEntry.format = format;
                    currentEntry = new ImportTask();
                }
                currentEntry.filename = arg;
            }
        }
        // The final task is never closed by a following filename, so it is added here.
        if (currentEntry.filename != null) {
            if (currentEntry.format == null)
                currentEntry.format = format;
            res.tasks.add(currentEntry);
        }
        return res;
    }
    
    private static void sanitizeSetup(Setup setup) throws IOException {
        for (int i = 0; i < setup.tasks.size(); i++) {
            ImportTask task = setup.tasks.get(i);
            if (task.format == null)
                error("Format of import task " + task.filename + " not specified!");
            if (task.isFolder && task.name != null)
                error("--name and --folder cannot be specified for the same import task!");
            if (!FormatRegisty.getRegisteredFormats().contains(task.format))
                error("Specified format " + task.format + " does not exist!");              
            //sanitize filename
            File f = new File(task.filename);
            if (!f.exists())
                error("Given file " + task.filename + " does not exist!");
            if (!f.isFile() && !task.isFolder)
                error("Given file " + task.filename + " is not a regular file!");
            if (!f.isDirectory() && task.isFolder)
                error("Given file " + task.filename + " is not a directory as specified!");
            // Canonical paths make the printed schedule and the filename-based name deduction
            // independent of the working directory.
            task.filename = f.getCanonicalPath();
            //expand folder if needed
            if (task.isFolder) {
                // The folder task is removed and i is stepped back, so the entry that moved into
                // slot i is not skipped.
                setup.tasks.remove(i);
                i--; //we decrement the ctr of the underlying list as we deleted an entry, increment is done automatically
                
                // Added tasks carry no name and no folder flag, so each file's ontology name comes
                // from its content or filename; because the loop rereads size(), they are
                // validated later in this same loop.
                for (File f2 : f.listFiles()) {
                    if (!f2.isFile())
                        continue; //don't recurse!
                    ImportTask entry = new ImportTask();
                    entry.filename = f2.getCanonicalPath();
                    entry.force = task.force;
                    entry.format = task.format;
                    //entries like this will be processed in a later iteration of this loop as they are added at the end of the list
                    setup.tasks.add(entry);
                }
            }
        }
    }
    
    /**
     * Verifies the provided arguments & executes the imports.
     * @param args the arguments
     * @throws IOException if an IO error occurs while resolving the given files
     * @throws ImporterException for other errors during imports
     */
    public static void main(String[] args) throws IOException, ImporterException {        
        // Becomes 1 once any task fails; the rest still run.
        int res = 0; //error code
                
        //parse & sanitize arguments
        Setup setup = parseArgs(args);
        if (setup.db == null)
            error("No database specified!");
        sanitizeSetup(setup);
        if (setup.tasks.isEmpty())
            error("No import task specified!");
        for (ImportTask task : setup.tasks) {
            System.err.println("Scheduled for import: " + task.filename + " (format " + task.format + ")");
        }
         
        //import
        MapDBDatabase db = new MapDBDatabase(setup.db);
        try {
            for (ImportTask task : setup.tasks) {
                System.err.println("Importing: " + task.filename + " (format " + task.format + ")");
                Importer importer = FormatRegisty.getImporterForFormat(task.format);
                try {                
                    // A false result means the database holds a newer ontology under that name,
                    // which only happens without --force.
                    if (!importer.importOntology(db, task.filename, task.name, task.force))
                        System.err.println("Skipping, File " + task.filename + " older than" +
                                " ontology in database. Use --force to override.");
                } catch (OntologyException | ImporterException ex) {
                    //error
                    res = 1;
                    System.err.println("Error while importing " + task.filename);
                    ex.printStackTrace(System.err);
                }
            }
        } finally {
            // Running in finally commits imports that already succeeded, even if a later task
            // throws an exception not caught above.
            db.commit();
            db.close();
        }        
        
        //exit
        System.exit(res);
    }
    
}
