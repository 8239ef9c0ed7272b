/*
 * Bridges the InputStream hooks of Importer to StAX. Each final stream hook opens an
 * XMLStreamReader with external entities disabled, passes it to the matching reader-based hook
 * that subclasses supply, and closes the reader in a finally block. An ImporterException from a
 * hook is rethrown with the reader's line and column prepended. An XMLStreamException from
 * opening, reading or closing becomes an ImporterException with the original as its cause.
 */
package de.gartalor.scie.ner.importer.xml;

import de.gartalor.scie.ner.importer.Importer;
import de.gartalor.scie.ner.importer.ImporterException;
import de.gartalor.scie.ner.ontology.Ontology;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.Location;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class XmlImporter extends Importer {

    private static ImporterException augementException(XMLStreamReader reader, ImporterException ex) {
        Location location = reader.getLocation();
        return new ImporterException("@" + location.getLineNumber() + ":" + location.getColumnNumber() + " " + ex.getMessage(), ex.getCause());
    }

    private static XMLStreamReader getStreamReader(InputStream is) throws XMLStreamException {

        // A fresh factory is created on every call, so the entity setting applies only to readers
        // created here.
        XMLInputFactory factory = XMLInputFactory.newFactory();
        // Do not resolve external entities
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory.createXMLStreamReader(is);
    }

    protected abstract void doImportOntology(Ontology ontology, XMLStreamReader reader) throws XMLStreamException, ImporterException;

    /**
     * By default this returns null and leaves the reader unread; subclasses override it to read a
     * name from the XML.
     */
    protected String doDeduceOntologyName(XMLStreamReader reader) throws XMLStreamException, ImporterException {
        return null;
    }

    @Override
    protected final void doImportOntology(Ontology ontology, InputStream is) throws IOException, ImporterException {
        try {
            XMLStreamReader reader = getStreamReader(is);
            try {
                doImportOntology(ontology, reader);
            } catch (ImporterException ex) {
                throw augementException(reader, ex);
            } finally {
                // Runs after the exception has been augmented. If close itself throws, its
                // XMLStreamException replaces the exception in flight and is reported as the
                // generic read error.
                reader.close();
            }
        } catch (XMLStreamException ex) {
            throw new ImporterException("Error while reading XML", ex);
        }
    }

    @Override
    protected final String doDeduceOntologyName(InputStream is) throws IOException, ImporterException {
        try {
            XMLStreamReader reader = getStreamReader(is);
            try {
                return doDeduceOntologyName(reader);
            } catch (ImporterException ex) {
                throw augementException(reader, ex);
            } finally {
                reader.close();
            }
        } catch (XMLStreamException ex) {
            throw new ImporterException("Error while reading XML", ex);
        }
    }

}
