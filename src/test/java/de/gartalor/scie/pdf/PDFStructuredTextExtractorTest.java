/*
 * Tests PDFStructuredTextExtractor on PDFs built in the temp folder, either with
 * TestFiles.writePdf or by drawing lines with PDFBox directly. It checks the flat string from
 * importAsString against the Document tree from importAsDocument. indexedToString(0) must equal
 * that string, and the begin and end of every paragraph and text run must cut their own text out
 * of it. Other tests check that a small raised-or-lowered run is marked as subscript with its font
 * name kept. A blank page must cause no trouble, and a line repeated at the same spot on two
 * pages, differing only in its number, is left out while a single closing line remains.
 */
package de.gartalor.scie.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gartalor.scie.TestFiles;
import de.gartalor.scie.pdf.structure.Document;
import de.gartalor.scie.pdf.structure.Page;
import de.gartalor.scie.pdf.structure.Paragraph;
import de.gartalor.scie.pdf.structure.Text;
import de.gartalor.scie.pdf.structure.TextBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDFStructuredTextExtractorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each array is one paragraph of two lines; the test later expects the lines joined with a
     * single space.
     */
    private static final String[] FIRST = {
        "Adult female Sprague-Dawley rats were anaesthetised and received a contusion",
        "injury of the spinal cord at the level of the tenth thoracic vertebra in this study."};
    private static final String[] SECOND = {
        "Locomotor recovery was assessed weekly with the open field rating scale and the",
        "treated animals improved significantly compared with the untreated control group."};

    @Test
    public void extractsParagraphsWithOffsets() throws Exception {
        // A heading and two paragraphs, the paragraphs given as line arrays.
        File pdf = TestFiles.writePdf(tmp.newFile("a.pdf"), "Spinal Cord Injury", FIRST, SECOND);
        String text;
        try (InputStream in = new FileInputStream(pdf)) {
            text = PDFStructuredTextExtractor.importAsString(in);
        }
        assertTrue(text, text.contains("Spinal Cord Injury"));
        // Both indexes must be found, and in page order, before the substring between them is
        // taken.
        int first = text.indexOf("Adult female Sprague-Dawley rats");
        int second = text.indexOf("Locomotor recovery was assessed");
        assertTrue(text, first >= 0 && second > first);
        assertTrue(text, text.contains("tenth thoracic vertebra in this study."));
        // paragraphs are separated by a blank line, lines of one paragraph by a space
        assertTrue(text, text.substring(first, second).contains("\n\n"));
        // "contusion" ends the first line and "injury" starts the second, so this only passes if
        // the line break became a space.
        assertTrue(text, text.contains("contusion injury of the spinal cord"));

        Document doc;
        try (InputStream in = new FileInputStream(pdf)) {
            doc = PDFStructuredTextExtractor.importAsDocument(in);
        }
        // An offset of 0 makes begin and end values of the tree directly usable as indexes into
        // this string.
        String indexed = doc.indexedToString(0);
        assertEquals(text, indexed);
        int texts = 0;
        for (Page page : doc.content) {
            for (TextBlock block : page.content) {
                for (Paragraph par : block.content) {
                    // Every paragraph and every text run must index back to its own text; a wrong
                    // offset anywhere in the tree fails here.
                    assertEquals(par.toString(), indexed.substring(par.getBegin(), par.getEnd()));
                    for (Text t : par.content) {
                        assertEquals(t.getText(), indexed.substring(t.getBegin(), t.getEnd()));
                        texts++;
                    }
                }
            }
        }
        // Guards against an empty tree, in which the loops above would check nothing.
        assertTrue(texts >= 3);
    }

    @Test
    public void marksSubscriptAndFont() throws Exception {
        File pdf = tmp.newFile("sub.pdf");
        try (org.apache.pdfbox.pdmodel.PDDocument d = new org.apache.pdfbox.pdmodel.PDDocument()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
            d.addPage(page);
            org.apache.pdfbox.pdmodel.font.PDType1Font font = org.apache.pdfbox.pdmodel.font.PDType1Font.TIMES_ROMAN;
            try (org.apache.pdfbox.pdmodel.edit.PDPageContentStream cs = new org.apache.pdfbox.pdmodel.edit.PDPageContentStream(d, page)) {
                // The main line at 11 pt with its baseline at y = 700.
                TestFiles.line(cs, font, 11, 72, 700, "The rats breathed air enriched with CO");
                // The "2" starts where "CO" ends: Type 1 widths are in thousandths of the font
                // size, so width / 1000 × 11 gives points. At 7 pt with its baseline 3 units
                // lower, at 697, it sits below the line.
                TestFiles.line(cs, font, 7, 72 + font.getStringWidth("The rats breathed air enriched with CO") / 1000 * 11, 697, "2");
                // The next line is 14 units lower, far enough not to merge with the subscript.
                TestFiles.line(cs, font, 11, 72, 686, "during the whole surgery and were kept warm on a heating pad afterwards.");
            }
            d.save(pdf);
        }
        Document doc;
        try (InputStream in = new FileInputStream(pdf)) {
            doc = PDFStructuredTextExtractor.importAsDocument(in);
        }
        String indexed = doc.indexedToString(0);
        Text sub = null;
        for (Page page : doc.content) {
            for (TextBlock block : page.content) {
                for (Paragraph par : block.content) {
                    for (Text t : par.content) {
                        // Keeps the last subscript run seen; every other run must report a Times
                        // font.
                        if (t.getVerticalAlignment() == Text.VerticalAlignment.SUBSCRIPT) {
                            sub = t;
                        } else {
                            assertTrue(t.getFontName(), t.getFontName().contains("Times"));
                        }
                    }
                }
            }
        }
        assertTrue(indexed, sub != null);
        // The run's span may include surrounding whitespace, hence the trim before comparing.
        assertEquals("2", indexed.substring(sub.getBegin(), sub.getEnd()).trim());
    }

    @Test
    public void skipsBlankPageAndKeepsUnrepeatedBlock() throws Exception {
        File pdf = tmp.newFile("blank.pdf");
        try (PDDocument d = new PDDocument()) {
            // a running header on two pages, a blank page without content stream, a closing note
            for (String s : new String[] {"Journal of Neurotrauma 12", "Journal of Neurotrauma 13", null, "We thank the animal care staff."}) {
                PDPage page = new PDPage();
                d.addPage(page);
                if (s != null) {
                    try (PDPageContentStream cs = new PDPageContentStream(d, page)) {
                        TestFiles.line(cs, PDType1Font.TIMES_ROMAN, 11, 72, 700, s);
                    }
                }
            }
            d.save(pdf);
        }
        String text;
        try (InputStream in = new FileInputStream(pdf)) {
            text = PDFStructuredTextExtractor.importAsString(in);
        }
        // Both header lines are gone although their numbers differ, and the last page's only line
        // is kept.
        assertTrue(text, text.contains("We thank the animal care staff.") && !text.contains("Journal"));
    }
}
