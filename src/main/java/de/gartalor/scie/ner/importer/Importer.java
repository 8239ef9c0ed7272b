package de.gartalor.scie.ner.importer;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.ontology.Ontology;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * An abstract importer. It imports data into an ontology.
 */
public abstract class Importer {
        
    private static final String CHARSET = "UTF-8";
              
    //======================
    // Scaffolding ---
    // read data from string/file instead of stream
    //======================
                   
    /**
     * Input stream that keeps track of read data and can print a progress bar.     
     */
    private static class ProgressInputStream extends FilterInputStream {
        /**
         * Progress is printed once per 131072 bytes (128 KiB), so small reads do not each write to
         * the console.
         */
        private static final int UPDATE_INTERVAL = 128*1024;
        //the size of the input stream
        private final long size;
        //the number of bytes read so far; internally rounded down to the interval
        private int read;
        //the accumulator
        private int accu;        
        //whether the stream was closed
        private boolean closed;
        
        public ProgressInputStream(InputStream is, long size) {
            super(is);
            this.size = size;
            read = 0;
            accu = 0;
            closed = false;
        }
        
        private void showProgress() {
            // Bytes read before a mark/reset are counted again when re-read, so read can exceed
            // size; the min caps the output at 100%.
            double p = (double)Math.min(size, read) / size;
            // The carriage return moves back to the line start so each update overwrites the last;
            // close prints the final 100.0% with a newline.
            System.err.printf("%4.1f%%\r", p*100);
        }
        
        //increments the internal state & prints a progress bar
        private int increment(int step) {
            // Ignores -1 (end of stream) and 0, and returns the step unchanged so callers still
            // see the underlying result.
            if (step > 0) {
                accu += step;
                // One read can span several intervals: a step of 300000 on an empty accumulator
                // prints twice and leaves accu at 37856.
                while (accu >= UPDATE_INTERVAL) {
                    accu -= UPDATE_INTERVAL;
                    read += UPDATE_INTERVAL;
                    showProgress();
                }
            }
            return step;
        }
        
        @Override
        public void close() throws IOException {
            // Prints the final line only once even if close is called repeatedly, but still
            // forwards every close.
            if (!closed) {
                System.err.print("100.0%\n");
                closed = true;
            }
            super.close();
        }
        
        @Override
        public int read() throws IOException {
            // Only a real byte (0 to 255) is counted, not the -1 returned at end of stream.
            int res = in.read();
            if (res >= 0)
                increment(1);
            return res;
        }
        
        @Override
        public int read(byte[] b) throws IOException {
            // Goes to the wrapped stream directly. FilterInputStream.read(byte[]) would route
            // through this object's read(b, off, len) and count each byte twice.
            return increment(in.read(b));
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return increment(in.read(b, off, len));
        }        
                
    }
    
    private static InputStream getStringStream(String data) throws ImporterException {
        try {
            // UTF-8 is always supported by the platform, so the catch only satisfies the checked
            // exception.
            return new ByteArrayInputStream(data.getBytes(CHARSET));
        } catch (UnsupportedEncodingException ex) {
            throw new ImporterException("Error while converting string to stram", ex);
        }
    }
    
    //======================
    // Abstract methods
    //======================
    
    /**
     * Reads the specified input stream and imports its contents into the ontology.
     * 
     * It is assumed that the ontology is empty, although this is not enforced
     * (implementations may or may not wipe their 'old' content).
     * Implementations must not close the specified stream.     
     * @param onto the ontology to import into (nonnull)
     * @param is the stream to read from (nonnull)
     * @throws IOException when a IOException happens while reading the stream
     * @throws ImporterException for other errors during import 
     * (e.g. format violation)
     */
    protected abstract void doImportOntology(Ontology onto, InputStream is)
        throws IOException, ImporterException;
    
    
    /**
     * Deduces the ontology name from the contents of the input stream.
     * 
     * Implementation must not close the specified stream.
     * <b>Implementations should override this method together with
     * {@link #getDeductionReadLimit()}, if possible.</b>
     * @param is a stream to read from (nonnull)
     * @return null if the ontology name cannot be deduced, the name otherwise
     * @throws IOException on I/O errors     
     * @throws ImporterException on parsing errors
     */
    protected String doDeduceOntologyName(InputStream is)
            throws IOException, ImporterException {
        // The default gives no name, so the callers fall back to the filename.
        return null;
    }
    
    /**
     * Provides the number of bytes to read for deducing the ontology name.
     * Importers should override this together with {@link #doDeduceOntologyName(java.io.InputStream)}.
     * The return value must not exceed the maximum read limit of the streams used.
     * The default is 16KB.
     * @return the read limit in bytes
     */
    protected int getDeductionReadLimit() {
        return 16 * 1024;
    }
    
    //======================
    // Import methods
    //======================
    
    /**
     * Does the same as {@link #doDeduceOntologyName(java.io.InputStream)}, but
     * will reset the stream afterwards to the original position.
     * I/O errors while deducing the name result in null.
     * 
     * This method is NOT intended to be overriden by the implementing class.
     * Instead, one should override {@link #doDeduceOntologyName(java.io.InputStream)}.
     * @param is the stream
     * @return the deduced name, or null if no name could be deduced
     * @throws IOException if the stream could not be reset
     * @throws ImporterException if a reading error occured
     */    
    public String deduceOntologyName(InputStream is)
            throws IOException, ImporterException {
        try {
            // The mark stays valid only for this many bytes. If the deduction reads further, reset
            // can fail on a BufferedInputStream.
            is.mark(getDeductionReadLimit());
            try {
                return doDeduceOntologyName(is);
            } catch (IOException ex) {}
            return null;
        } finally {
            // Runs after a name, a null or an ImporterException, so the import sees the stream
            // from its start. The stream must support mark; ByteArrayInputStream and
            // BufferedInputStream do.
            is.reset();
        }
    }
    
    /**
     * The same as {@link #deduceOntologyName(java.io.InputStream)}, but for the specified
     * string.
     * @param data the data as string
     * @return the deduced name, or null if no name could be deduced
     * @throws IOException never thrown for string inputs, here for consistency
     * @throws ImporterException if a reading error occurs
     */
    public String deduceOntologyName(String data)
            throws IOException, ImporterException {
        // The whole string is in memory, so reset always returns to its start.
        return deduceOntologyName(getStringStream(data));
    }

    /**
     * The same as {@link #deduceOntologyName(java.io.InputStream)}.
     * If no name could be deduced from the stream, the filename of the input
     * stream is used if present.
     * @param is the stream
     * @param filename the optional filename
     * @return the name, or null if no name could be deduced
     * @throws IOException if a I/O error occured
     * @throws ImporterException if a reading error occured
     */
    public String deduceOntologyName(InputStream is, String filename)
            throws IOException, ImporterException {
        String name = deduceOntologyName(is);
        // The filename is used only when the content yields no name; a null filename leaves the
        // result null.
        if (name == null && filename != null)
            name = deduceOntologyNameFromFilename(filename);
        return name;
    }

    /**
     * Deduces an ontology name from the given filename. Expects a valid filename
     * (i.e., not ending with / or \). It does so by taking the part after the
     * last path separator and removing the last extension. Spaces, dashes and
     * dots are replaced by underscores.
     * @param filename a valid filename
     * @return the deduced name
     */
    protected static String deduceOntologyNameFromFilename(String filename) {
        // The +1 skips the separator, and turns the -1 for "no separator" into 0.
        int lastSlash = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1;
        // A dot before the last separator belongs to a directory, so the name then runs to the
        // end. For "/data/my file-v1.2.obo" the result is "my_file_v1_2". For ".hidden" it is the
        // empty string.
        int lastDot = filename.lastIndexOf('.') < lastSlash ? filename.length() : filename.lastIndexOf('.');
        // The class is a range from space to '.', so characters such as '(' or '+' also become
        // underscores.
        return filename.substring(lastSlash, lastDot).replaceAll("[ -\\.]", "_");
    }
    
    /**
     * Reads the specified input stream and imports its contents into the ontology.
     * 
     * The specified stream is not closed by this method.     
     * @param onto the ontology to import into (nonnull)
     * @param is the stream to read from (nonnull)
     * @throws ImporterException if an import or IO error occurs
     */
    public final void importOntology(Ontology onto, InputStream is) throws ImporterException {
        try {
            // The stream is left open and only the exception type changes.
            doImportOntology(onto, is);
        } catch (IOException ex) {
            throw new ImporterException("I/O error while importing ontology", ex);
        }
    }
    
    /**
     * Takes the given stream and imports the represented ontology into the
     * database. If the ontology already exists in the database and is newer
     * than the specified date, the import is skipped unless force is set.
     * 
     * The stream is never closed, and it is stressed that implementations can read
     * at least 16k from the stream. Info that was not specified('null') will be deduced from the stream or ignored.
     * @param db the databases to import to
     * @param is the stream to read from
     * @param name the name of the imported ontology, may be null if it should be deduced from the stream or filename
     * @param filename the optional filename that will be used if the ontology name cannot be extracted from the stream and name is null
     * @param filedate the last modification date of the data, may be null if no timing comparison should be done (always overwrites/loads ontology, never skips it)
     * @param force if true, the timing is ignored and the ontology will be loaded regardless (i.e., always overwrites)
     * @return true if the ontology was imported, or false if a newer version of the ontology was present
     * @throws ImporterException for import errors
     */
    public final boolean importOntology(AbstractDatabase db, InputStream is, String name, String filename, Date filedate, boolean force) throws ImporterException {
        try {
            if (name == null) {
                // The deduction resets the stream, so it must run before the import reads it.
                name = deduceOntologyName(is, filename);
            }
            // Also rejects an explicitly given empty name, and a filename such as ".obo" that
            // reduces to nothing.
            if (name == null || name.isEmpty())
                throw new ImporterException("Empty ontology name", null);
            // With force or without a file date the existing ontology is never looked up.
            if (!force && filedate != null) {
                //check overwriting
                Ontology onto = Ontology.getOntologyByName(db, name);
                // Skips only when strictly newer; equal dates import again.
                if (onto != null && onto.getModificationDate().after(filedate))
                    return false;
            }
            //create (clear) ontology and import
            Ontology onto = Ontology.getEmptyOntology(db, name);
            importOntology(onto, is);
            // Stores the import time rather than the file date, and only after the import returned
            // normally.
            onto.setModificationDate(new Date());
            return true;            
        } catch (IOException ex) {
            throw new ImporterException("I/O error while importing ontology", ex);
        }
    }
    
     /**
     * Takes the given stream and imports the represented ontology into the
     * database. An existing ontology with the same name will be replaced.
     * 
     * The stream is never closed, and it is stressed that implementations can read
     * at least 16k from the stream. Info that was not specified('null') will be deduced from the stream or ignored.
     * @param db the databases to import to
     * @param is the stream to read from
     * @param name the name of the imported ontology, may be null if it should be deduced from the stream or filename
     * @param filename the optional filename that will be used if the ontology name cannot be extracted from the stream and name is null
     * @throws ImporterException for import errors
     */
    public final void importOntology(AbstractDatabase db, InputStream is, String name, String filename) throws ImporterException {
        // A null date with force set always replaces the ontology.
        importOntology(db, is, name, filename, null, true);
    }
    
    /**
     * Imports the given file into the given databases. Never throws subclasses
     * of FileNotFoundException in case of non-existent or broken files, as these
     * are wrapped into an ImporterException. However, a DatabaseException is possible,
     * e.g., for creation errors.
     * @param db the databases
     * @param filename the name of the file to read from
     * @param name the name fo the ontology, if null it is deduced from the contents or filename
     * @param force if true, ontologies are always overwritten, regardless of any existing versions (never reads the ontology)
     * @return true if the ontology was changed, false if a newer version remained in the database (only if force == false)
     * @throws ImporterException for importing errors
     */
    public final boolean importOntology(AbstractDatabase db, String filename, String name, boolean force) throws ImporterException {
        File f = new File(filename);

        // Buffering supplies the mark/reset that name deduction needs, and the progress stream
        // wraps it last so it counts what the importer reads. Closing runs in reverse, so the 100%
        // line comes first.
        try (InputStream fis = new FileInputStream(f);
                InputStream bis = new BufferedInputStream(fis);
                InputStream pis = new ProgressInputStream(bis, f.length())) {
            return importOntology(db, pis, name, filename, new Date(f.lastModified()), force);
        } catch (FileNotFoundException ex) {
            throw new ImporterException("File " + filename + " not found", ex);
        } catch (IOException ex) {
            throw new ImporterException("IO Exception", ex);
        }
    }
    
    /**
     * Imports the given string into the database. Automatically deduces the ontology name or uses
     * the specified name or defaults to that deduced from the filename.
     * @param db the databases
     * @param data the data as string
     * @param name the name of the imported ontology, may be null if it should be deduced from the stream or filename
     * @param filename the optional filename that will be used if the ontology name cannot be extracted from the stream and name is null     
     * @throws ImporterException for import errors
     */
    public final void importOntology(AbstractDatabase db, String data, String name, String filename) throws ImporterException {
        // Always replaces any existing ontology, as no file date is available.
        importOntology(db, getStringStream(data), name, filename);
    }
    
    
    /**
     * Imports the given string into the database. Automatically deduces the ontology name or uses
     * the specified name.
     * @param db the databases
     * @param data the data as string
     * @param name the name of the imported ontology, may be null if it should be deduced from the stream
     * @throws ImporterException for import errors
     */
    public final void importOntology(AbstractDatabase db, String data, String name) throws ImporterException {
        importOntology(db, getStringStream(data), name, null);
    }
    
    
}
