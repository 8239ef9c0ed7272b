/*
 * Command-line entry point that dispatches on the first argument to annotation, daemon, training
 * or ranking mode. Annotation and daemon modes first open a MapDB database file into
 * DatabaseSingleton. They then run PDF or text inputs through Annotator and write each result as
 * an XCAS file. Daemon mode reads EXEC commands line by line from standard input and answers with
 * START, DONE or ERR lines on standard output. Training hands .rel files and a classifier
 * specification to Training.train. rankingTrain reads existing XCAS files, collects their Error
 * annotations and prints the files in order of how many databases and relations they list.
 */
package de.gartalor.scie;

import de.gartalor.scie.ner.db.generic.DatabaseSingleton;
import de.gartalor.scie.ner.db.mapdb.MapDBDatabase;
import de.gartalor.scie.typesystem.Typesystem;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.UIMAException;
import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * The main class. It can be in one of four modes: training, annotation, ranking or daemon.
 * There are filters for pdf and relation files.
 */
public class Main {
    
    /**
     * Splits an input string at space boundaries, keeping quoted parts together,
     * and returns the parts without quotes.
     * @param argumentString the string with arguments
     * @return list of arguments
     */
    private static List<String> parseArgumentString(String argumentString) {
        List<String> list = new ArrayList<>();
        // Each match is either a run that starts with any character but a quote and goes on to the
        // next whitespace, or a quoted run taken lazily up to the next quote; trailing whitespace
        // is consumed. For the line EXEC PDF t1 "/in/a b.pdf" out.xml this yields five parts, with
        // /in/a b.pdf kept whole.
        Matcher m = Pattern.compile("([^\"]\\S*|\".+?\")\\s*")
                           .matcher(argumentString);
        while (m.find()) {
            // Every quote is removed, including quotes inside an unquoted run, so ab"c becomes
            // abc.
            list.add(m.group(1).replace("\"", ""));
        }
        return list;
    }

    /**
     * Reads a line terminated by '\n'.
     *
     * @param is the input stream to read from.
     * @return the read string, or null if the stream ends before a line terminator.
     * @throws IOException
     */
    private static String readLine(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        int data;
        // Turns each byte into a single char with no charset decoding, so multi-byte characters
        // are not joined and a carriage return before the newline stays in the result.
        while ((data = is.read()) != -1) {
            if (data == '\n') {
                // The terminating newline itself is not appended.
                return sb.toString();
            } else {
                sb.append((char)data);
            }
        }
        return null;
    }
    
    /**
     * Parses the command line arguments and sets up run in the correct mode.
     * @param args the command line arguments
     * @throws java.io.IOException 
     */
    public static void main(String[] args) throws IOException {
        boolean force;
        
        // With no arguments only the help text is printed; returning here skips both the database
        // cleanup and System.exit.
        if(args.length < 1) {
            printHelp();
            return;
        }
        
        try {
            int i;
            File dbFile;

            // An unknown first argument falls to default and prints help; a switch on strings
            // jumps straight to the matching case, so having default first does not matter.
            switch(args[0]) {
                default:
                    printHelp();
                    break;
                case "--annotation":
                    // && binds tighter than ||, so three arguments are required, or four when the
                    // second one is the force flag. For example, --annotation -f db in has length
                    // 4 and passes, while --annotation -f db fails.
                    if(args.length < 3 || args.length < 4 && (args[1].equals("--force") || args[1].equals("-f"))) {
                        throw new UnsupportedOperationException("Expected a database file and an input path as second argument!");
                    }
                    
                    i = 1;
                    // The force flag is recognised only directly after the mode; i then points at
                    // the database path, shifted by one when the flag is present.
                    force = args[i].equals("--force") || args[i].equals("-f");
                    if(force) {
                        ++i;
                    }
                    
                    // i++ moves past the database path so the next read takes the input path; the
                    // same cursor later decides whether an output path follows.
                    dbFile = new File(args[i++]);
                    if(!dbFile.isFile()) {
                        throw new UnsupportedOperationException(
                                "Database file " + dbFile.getPath() + " does not exist!");
                    }
                    // Registers the database before annotate runs; the Annotator created there is
                    // given no database argument.
                    DatabaseSingleton.initialize(new MapDBDatabase(dbFile, true, false));

                    // Read the input path, which may either lead to a directory or
                    // to a pdf file
                    File inputPath = new File(args[i++]);
                    PDFFilter pdfFilter = new PDFFilter();
                    File[] pdfs;
                    // An existing file must itself pass PDFFilter; anything else is treated as a
                    // directory. listFiles returns null when the path is not a readable directory,
                    // and the null check turns that into the same error as a folder without PDFs.
                    if(inputPath.isFile()) {
                        if(pdfFilter.accept(inputPath)) {
                            pdfs = new File[]{inputPath};
                        } else {
                            throw new UnsupportedOperationException(
                                    "The given file is no PDF: " + inputPath.getAbsolutePath());
                        }
                    } else {
                        pdfs = inputPath.listFiles(pdfFilter);
                        if(pdfs == null || pdfs.length == 0) {
                            throw new UnsupportedOperationException(
                                    "The given directory contained no PDFs: " + inputPath.getAbsolutePath());
                        }
                    }
                    
                    // Use the output path either from the arguments, if given, otherwise just choose
                    // the current working directory
                    File outputFolder;
                    // After the database and input paths, i indexes the optional output path,
                    // which is present only when args has more than i elements.
                    if(args.length < i+1) {
                        outputFolder = new File(".");
                        System.out.println("No output directory was given. Using " + outputFolder.getAbsolutePath() + " per default.");
                    } else {
                        outputFolder = new File(args[i++]);
                        if(!outputFolder.exists()) {
                            outputFolder.mkdirs();
                            System.out.println("Creating directory: " + outputFolder.getAbsolutePath());
                        }
                        
                        // This is checked after mkdirs too, so a path that names an existing file,
                        // or that could not be created, ends here.
                        if(!outputFolder.isDirectory()) {
                            throw new UnsupportedOperationException(
                                    "The given output path is no directory: " + outputFolder.getAbsolutePath());
                        }
                    }
                    
                    // Annotate everything
                    annotate(pdfs, outputFolder, force);
                    break;
                // Daemon mode always takes the database path from the second argument and accepts
                // no force flag.
                case "--daemon":
                    if(args.length < 2) {
                        throw new UnsupportedOperationException("Expected database file as second argument!");
                    }
                    
                    dbFile = new File(args[1]);
                    if(!dbFile.isFile()) {
                        throw new UnsupportedOperationException(
                                "Database file " + dbFile.getPath() + " does not exist!");
                    }
                    DatabaseSingleton.initialize(new MapDBDatabase(dbFile, true, false));
                    runDaemon();
                    break;
                case "--training":
                    // Same counting as in annotation mode with one fewer argument, because no
                    // database path is taken: two arguments, or three with the force flag.
                    if(args.length < 2 || args.length < 3 && (args[1].equals("--force") || args[1].equals("-f"))) {
                        throw new UnsupportedOperationException("Expected an input path as second argument!");
                    }
                    
                    i = 1;
                    force = args[i].equals("--force") || args[i].equals("-f");
                    if(force) {
                        ++i;
                    }
                    
                    
                    File input = new File(args[i++]);
                    RelFilter relFilter = new RelFilter();
                    // Unlike annotation mode, a single file is rejected; the input must be a
                    // directory that holds .rel files.
                    if(input.isDirectory()) {
                        File[] relFiles = input.listFiles(relFilter);
                        
                        if(relFiles == null  || relFiles.length == 0) {
                            throw new UnsupportedOperationException(
                                "The given directory contained no .rel-files: " + input.getAbsolutePath());
                        }
                        // The classifier specification is required and comes right after the input
                        // directory; only the output folder is optional.
                        if(args.length < i+1) {
                            throw new UnsupportedOperationException("You did not specify (a) classifier(s) to train!");
                        }
                        String classifierSpec = args[i++];
                        
                        // Same output folder handling as annotation mode: the current directory
                        // when absent, created when missing.
                        if(args.length < i+1) {
                            outputFolder = new File(".");
                            System.out.println("No output directory was given. Using " + outputFolder.getAbsolutePath() + " per default.");
                        } else {
                            outputFolder = new File(args[i++]);
                            if(!outputFolder.exists()) {
                                outputFolder.mkdirs();
                                System.out.println("Creating directory: " + outputFolder.getAbsolutePath());
                            }
                            if(!outputFolder.isDirectory()) {
                                throw new UnsupportedOperationException(
                                    "The given output path is no directory: " + outputFolder.getAbsolutePath());
                            }
                            
                        }
                        Training.train(relFiles, classifierSpec, outputFolder, force);
                    } else {
                        throw new UnsupportedOperationException(
                                "Expecting a directory as input!");
                    }
                    break;
                case "--rankingTrain":
                    if(args.length < 2) {
                        throw new UnsupportedOperationException("Expected an input path as second argument!");
                    }
                    input = new File(args[1]);
                    
                    // This mode takes no force flag and no output folder; it only prints its
                    // ranking.
                    if(!input.isDirectory()) {
                        throw new UnsupportedOperationException(
                                "Expecting a directory as input!");
                    }
                    
                    if(!input.exists()) {
                        throw new UnsupportedOperationException(
                                "No directory exists at given input path: " + input.getAbsolutePath());
                    }
                    rankingTrain(input);
                    break;
            }
        } finally {
            // Runs on every exit from the switch, including the UnsupportedOperationException
            // thrown for bad arguments, so the database opened in annotation or daemon mode is
            // released. Modes that never initialised it still call uninitialize.
            DatabaseSingleton.uninitialize();
        }
       // Reached only when no exception escaped; otherwise the exception propagates out of main
       // after the finally block.
       System.exit(0);
    }
    
    /**
     * Matches by name and ignores case, so Paper.PDF is accepted; used both for the single-file
     * check and for the directory listing in annotation mode.
     */
    private static final class PDFFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.getName().toLowerCase().endsWith(".pdf");
        }
    }
    
    /**
     * Selects training inputs by the .rel suffix, ignoring case.
     */
    private static final class RelFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.getName().toLowerCase().endsWith(".rel");
        }
    }
    
    /**
     * Serves commands until standard input ends; one Annotator is built up front and reused for
     * every command.
     */
    private static void runDaemon() throws IOException {
        String cmd;
        Annotator annotator = new Annotator();
        while( (cmd = readLine(System.in)) != null) {
            // Lines that do not start with EXEC are skipped without any reply.
            if(cmd.startsWith("EXEC")) {
                List<String> cmds = parseArgumentString(cmd);
                
                // Expected tokens are EXEC, the input type, an output token chosen by the caller,
                // the input path and the output path; paths with spaces must be quoted to stay one
                // token. A malformed command gets an error on stderr only, with no START line on
                // stdout.
                if(cmds.size() != 5) {
                    System.err.println("Error: Invalid command token count");
                    continue;
                }
                
                String type = cmds.get(1);
                if(!(type.equals("PDF") || type.equals("TXT"))) {
                    System.err.println("Error: Inalid input type " + type);
                    continue;
                }
                
                // The output token is not interpreted; it is echoed back in START, DONE and ERR so
                // the caller can match replies to requests.
                String outputToken = cmds.get(2);
               
                File inFile = new File(cmds.get(3));
                File outFile = new File(cmds.get(4));
                
                // START is printed before the work begins, so an accepted command shows START
                // followed by DONE or ERR carrying the same token.
                System.out.println("START " + type + " " + outputToken + " \"" + inFile.getPath() + "\" " + " \"" + outFile.getPath() + "\" ");
                
                try {
                    // The second argument is true for PDF and false for TXT.
                    JCas result = annotator.annotateInputFile(inFile, type.equals("PDF"));
                    CasIOUtil.writeXCas(result, outFile);
                    System.out.println("DONE " + outputToken);
                } catch (UIMAException | IOException ex) {
                    // The failure is reported for this command only and the loop goes on with the
                    // next line; the stack trace goes to stderr, apart from the protocol lines on
                    // stdout.
                    System.out.println("ERR " + outputToken);
                    ex.printStackTrace(System.err);
                }
                
                // Flushing after each command makes the reply reach a reader on a pipe right away
                // rather than when a buffer fills.
                System.out.flush();
            }
        }
    }

    private static void printHelp(){
        System.out.println("SCIE -- Spinal Cord Injury Ontology Extraction");
        System.out.println("Copyright (C) 2013, 2014\n");
        System.out.println("Alex Example, Sam Sample, Robin Placeholder, Kim Doe");
        System.out.println("");
        System.out.println("You can use this program in three modes:");
        System.out.println("--annotation");
        System.out.println("and");
        System.out.println("--training");
        System.out.println("and");
        System.out.println("--rankingTrain");
        System.out.println("You must specify the mode as first command line argument.");
        System.out.println("");
        System.out.println("1.) Annotation Mode");
        System.out.println("");
        System.out.println("Command Line Usage:");
        System.out.println("java -jar scie.jar --annotation [--force|-f] <db_path> <input_path> [output_path]");
        System.out.println("where <input_path> either leads to a single PDF file or to a directory containing PDF files");
        System.out.println("Additionally you may set the 'force' flag such that an output file that is already present is overriden.");
        System.out.println("Additionally you may specify an output folder where the output is stored. Per default the current working directory is used.");
        System.out.println("");
        System.out.println("In Annotation mode the program will annotate the given PDF files and create an XCAS file containing annotations for each one.");
        System.out.println("");
        System.out.println("2.) Training Mode");
        System.out.println("");
        System.out.println("Command Line Usage:");
        System.out.println("java -jar scie.jar --training [--force|-f] <input_path> <classifier_spec> [output_path]");
        System.out.println("where <input_path> leads to a directory containing tuples of .rel files and XCAS files.");
        System.out.println("<classifier_spec> is a regular expression specifying the classifier(s) you want to train.");
        System.out.println("Additionally you may set the 'force' flag such that an output file that is already present is overriden.");
        System.out.println("Additionally you may specify an output folder where the output is stored. Per default the current working directory is used.");
        System.out.println("");
        System.out.println("In Training Mode the program will take the given tuples of .rel and XCAS file as training data and will retrain all classifiers using the given data. The training results are stored in 3 files for each classifier:");
        System.out.println("* a .model file containing the LibLinear parameters");
        System.out.println("* a .features file specifying the non-zero features");
        System.out.println("* an .eval file containing the evaluation results for the training of this classifier.");
        System.out.println("Note that we currently do not support setting training parameters using the command line. Unfortunately you still need to change the source code (in the Main class) to do that.");
        System.out.println("");
        System.out.println("3.) Ranking for Training Mode");
        System.out.println("");
        System.out.println("java -jar scie.jar --rankingTrain <input_path>");
        System.out.println("where <input_path> leads to a directory containing XCAS files.");
        System.out.println("");
        System.out.println("In Ranking for Training Mode the programm will take the givenXCAS files and calculate wich one should be annotated by hand and trained to the programm to improve"
                + "the programm.");
    }

    /**
     * Annotates each PDF in turn and writes one XCAS file per input into outputFolder. A failure
     * on one file is logged and the loop moves on, so one bad PDF does not stop the batch. The
     * name replacement changes every .pdf in the name, so a.pdf.pdf gives a.xml.xml.
     */
    private static void annotate(File[] pdfs, File outputFolder, boolean force) {
        Annotator annotator = new Annotator();
        for(File pdf : pdfs) {
            System.out.println("Processing file " + pdf.getAbsolutePath());
            try{
                // The replacement ignores case, as PDFFilter does: "a.pdf" gives "a.xml" and "A.PDF"
                // gives "A.xml".
                File outputFile = new File(outputFolder, pdf.getName().replaceAll("(?i)\\.pdf", ".xml"));
                // Without force, an existing output is kept and its PDF skipped; with force, it is
                // deleted first and written again below.
                if(outputFile.exists()) {
                    if(force) {
                        outputFile.delete();
                    } else {
                        System.out.println("Ignoring file because output file " + outputFile.getAbsolutePath() + " already exists!");
                        continue;
                    }
                }
                
                // true marks the input as a PDF, the same flag the daemon passes for its PDF type.
                JCas mainCas = annotator.annotateInputFile(pdf, true);
                CasIOUtil.writeXCas(mainCas, outputFile);
            } catch (UIMAException | IOException ex){
                System.err.println("The file could not be processed because of an exception during parsing:");
                ex.printStackTrace(System.err);
            }
        }
    }

    /**
     * Reads every .xml file in the folder as XCAS and keeps those whose Error annotation lists
     * databases or relations. It prints them sorted so the files with the fewest listed databases
     * come first, with ties broken by fewer relations.
     */
    private static void rankingTrain(File input) {
        FilenameFilter filter = new FilenameFilter()
        {
            @Override
            public boolean accept(File dir, String name)
            {
                return name.toLowerCase().endsWith(".xml");
            }
        };

        File[] xcasFiles = input.listFiles(filter);
        ArrayList<String[]> ranking = new ArrayList<>();
        // A file that fails to read is reported and left out, and the remaining files are still
        // ranked.
        for(File xcas : xcasFiles) {
            try{
                // Slot 0 holds the file name, slot 1 the databases string and slot 2 the relations
                // string from the Error annotation.
                String[] entry = new String[3];
                entry[0] = xcas.getName();
                // A fresh JCas per file keeps annotations of one file from mixing into the next.
                JCas jcas = Typesystem.getJCas(Constants.TYPESYSTEM);
                CasIOUtil.readXCas(jcas, xcas);

                Collection<de.gartalor.scie.descriptors.Error> errors = JCasUtil.select(jcas, de.gartalor.scie.descriptors.Error.class);
                // When a file has several Error annotations, each overwrites the previous values,
                // so the last one selected decides the entry.
                for(de.gartalor.scie.descriptors.Error error : errors) {
                    entry[1] = error.getDatabases();
                    entry[2] = error.getRelations();
                }
                // Files without an Error annotation, or with neither databases nor relations listed,
                // are left out of the ranking.
                if(entry[1] != null && (!entry[1].equals("") || !entry[2].equals(""))) {
                    ranking.add(entry);
                }
            } catch (IOException ex){
                System.err.println("The file " + xcas.getName() + " could not be processed because of an exception during parsing:");
                ex.printStackTrace(System.err);
            }
        }
        // Collections.sort is stable, so files with equal counts keep the order in which listFiles
        // returned them.
        Collections.sort(ranking, new Comparator<String[]>() {
            @Override
            public int compare(String[] error1, String[] error2) {
                // The databases count is compared first; the relations count decides only on a
                // tie.
                int count1 = count(error1[1]);
                int count2 = count(error2[1]);
                if(count1 < count2)
                    return -1;
                if(count1 > count2)
                    return 1;
                
                count1 = count(error1[2]);
                count2 = count(error2[2]);
                
                if(count1 < count2)
                    return -1;
                if(count1 > count2)
                    return 1;
                
                return 0;
            }

            // split drops trailing empty strings, so A;B; counts 2, while an empty string still
            // counts 1 because split returns the whole input as one part.
            private int count(String type) {
                return type.split(";").length;
            }
        });
        System.out.println("Ranking of Files:");
        for(String[] out: ranking) {
            System.out.println(out[0]);
            // Empty strings are skipped here, which also keeps getErrors from being called on
            // them.
            if(!out[1].equals(""))
                System.out.println("Update following databases: " + getErrors(out[1]));
            if(!out[2].equals(""))
                System.out.println("Annotate and train, because of missing relations: " + getErrors(out[2]));
        }
    }
    
    /**
     * Drops the last character, taken as the trailing separator, and turns the remaining
     * separators into commas: A;B; becomes A, B. The string must not be empty.
     */
    private static String getErrors(String type) {
        return type.substring(0, type.length()-1).replace(";", ", ");
    }
}
