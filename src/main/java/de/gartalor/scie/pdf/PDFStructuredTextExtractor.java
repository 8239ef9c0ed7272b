/*
 * Parses a PDF stream with PDFBox and rebuilds it as a Document tree of pages, text blocks,
 * paragraphs and styled Text runs. For each page, PDPagePreprocessor gathers every glyph into one
 * PreTextBlock, and split() breaks it into blocks. Each block is then walked line by line:
 * ParagraphEstimator decides paragraph breaks, a new Text run opens whenever font name, font size
 * or vertical alignment changes, and WhiteSpaceEstimator inserts spaces between glyphs. Once a
 * page is done, its short paragraphs are merged and each block gets a font size relative to the
 * page; DocumentBlockCleaner then runs over the whole document. The string and stream variants
 * build on importAsDocument, whose finally block closes both the PDF document and the caller's
 * input stream.
 */
package de.gartalor.scie.pdf;

import de.gartalor.scie.pdf.structure.Document;
import de.gartalor.scie.pdf.structure.Page;
import de.gartalor.scie.pdf.structure.Paragraph;
import de.gartalor.scie.pdf.structure.Text;
import de.gartalor.scie.pdf.structure.TextBlock;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.util.PDFStreamEngine;
import org.apache.pdfbox.util.ResourceLoader;
import org.apache.pdfbox.util.TextPosition;

public class PDFStructuredTextExtractor {
    
    /**
     * Average number of characters per paragraph in a block below which paragraphSanityCheck
     * merges all of the block's paragraphs into one.
     */
    public static final int MINIMUMPARSIZE = 80;
    
    /**
     * Throws IOException when the PDF has no pages or when nothing is left after cleanup;
     * exceptions from PDFBox parsing propagate unchanged.
     */
    public static Document importAsDocument(InputStream input) throws IOException{
        PDDocument doc = null;
        try {
            PDFParser parser = new PDFParser(input);
            parser.parse();
            doc = parser.getPDDocument();
            
            Document outDoc = new Document();
            
            List allPages = doc.getDocumentCatalog().getAllPages();
            
            if (allPages.isEmpty()) {
                throw new IOException("PDFBox did not find any pages!");
            }
            
            int pageNum = 0;
            for (Object pageObj : allPages) {
                // Page numbers are 1-based: the first page gets number 1.
                pageNum++;
                
                Page outPage = new Page();
                outPage.setPageNumber(pageNum);
                outDoc.content.add(outPage);
                
                PDPage page = (PDPage) pageObj;
                
                PDPagePreprocessor preProc = new PDPagePreprocessor(page);
                preProc.process();
                
                // A fresh rank estimator is made for each page, so relative font sizes compare a
                // block only with blocks on the same page.
                TextBlockRankEstimator blockRankEst = new TextBlockRankEstimator();
                
                // split() returns an empty list when the page produced no glyphs, and such a page
                // then stays in the document with no blocks.
                for (PreTextBlock splitBlock : preProc.getPreTextBlock().split()) {
                    
                    // Each block starts with one paragraph holding one Text run, which takes its
                    // style from the first glyph of the block.
                    TextBlock outTextBlock = new TextBlock();
                    outPage.content.add(outTextBlock);
                    
                    blockRankEst.addBlock(outTextBlock, splitBlock);

                    Paragraph outPar = new Paragraph();
                    outTextBlock.content.add(outPar);
                    Text outText = new Text();
                    outPar.content.add(outText);

                    ParagraphEstimator parEst = new ParagraphEstimator(splitBlock);
                    WhiteSpaceEstimator spaceEst = new WhiteSpaceEstimator();
                    // Reads the first glyph of the first line here and below, so the block needs
                    // at least one line that holds at least one glyph.
                    VerticalAlignmentEstimator vAlignEst = new VerticalAlignmentEstimator(splitBlock.lines.get(0));
                    
                    TextPosition firstGlyph = splitBlock.lines.get(0).content.get(0);
                    outText.setFontSize(firstGlyph.getFontSizeInPt());
                    if (firstGlyph.getFont() != null && firstGlyph.getFont().getFontDescriptor() != null) {
                        outText.setFontName(firstGlyph.getFont().getFontDescriptor().getFontName());
                    }
                    outText.setVerticalAlignment(vAlignEst.calculateAlignment(firstGlyph));

                    StringBuilder currentTextBuilder = new StringBuilder();
                    for (PreTextLine line : splitBlock.lines) {
                        // The estimator is rebuilt for each line, so every glyph's alignment is
                        // judged against the most frequent y of its own line.
                        vAlignEst = new VerticalAlignmentEstimator(line);
                        // On a paragraph break, the last character (normally the space appended
                        // after the previous line) is dropped before the run is stored. The new
                        // paragraph's first run then takes its font from the line's first glyph.
                        if (parEst.isNewParagraph(line)) {
                            outPar = new Paragraph();
                            outTextBlock.content.add(outPar);
                            currentTextBuilder.delete(currentTextBuilder.length()-1, currentTextBuilder.length());
                            outText.setText(currentTextBuilder.toString());
                            
                            outText = new Text();
                            outPar.content.add(outText);
                            
                            currentTextBuilder = new StringBuilder();
                            
                            firstGlyph = line.content.get(0);
                            outText.setFontSize(firstGlyph.getFontSizeInPt());
                            if (firstGlyph.getFont() != null && firstGlyph.getFont().getFontDescriptor() != null) {
                                outText.setFontName(firstGlyph.getFont().getFontDescriptor().getFontName());
                            }
                        }

                        for (TextPosition glyph : line.content) {
                            //font name check
                            String glyphFont;
                            if (glyph.getFont() != null && glyph.getFont().getFontDescriptor() != null) {
                                glyphFont = glyph.getFont().getFontDescriptor().getFontName();
                            } else {
                                glyphFont = null;
                            }
                            
                            // Font names count as equal when both are null, or when both are
                            // non-null and equal; one null and one non-null never match.
                            boolean fontEquals;
                            if (glyphFont == null) {
                                fontEquals = outText.getFontName() == null;
                            } else {
                                if (outText.getFontName() == null) {
                                    fontEquals = false;
                                } else {
                                    fontEquals = glyphFont.equals(outText.getFontName());
                                }
                            }
                            
                            float glyphFontSize = glyph.getFontSizeInPt();
                            
                            Text.VerticalAlignment glyphAlignment = vAlignEst.calculateAlignment(glyph);
                            
                            // A change in font name, exact font size or vertical alignment closes
                            // the current run and opens a new one in the same paragraph. For
                            // example, a raised "2" after "x" in the same font yields two runs,
                            // "x" and a SUPERSCRIPT "2".
                            if(!(fontEquals &&
                                    glyphFontSize == outText.getFontSize() &&
                                    glyphAlignment == outText.getVerticalAlignment()
                                    )){
                                
                                outText.setText(currentTextBuilder.toString());
                                
                                outText = new Text();
                                outPar.content.add(outText);
                                
                                currentTextBuilder = new StringBuilder();
                                
                                outText.setFontName(glyphFont);
                                outText.setFontSize(glyphFontSize);
                                outText.setVerticalAlignment(glyphAlignment);
                                
                                // The whitespace estimator is reset with each new run, so the
                                // first glyph of a run never gets a leading space.
                                spaceEst = new WhiteSpaceEstimator();
                            }
                            //add whitespace
                            if(spaceEst.hasWhiteSpace(glyph)){
                                currentTextBuilder.append(' ');
                            }
                            //add text
                            currentTextBuilder.append(glyph.getCharacter());
                        }
                        // Lines are joined with a space unless the text so far ends in '-'.
                        // "exam-" followed by "ple" becomes "exam-ple": the hyphen is kept and no
                        // space is added.
                        if(currentTextBuilder.length() > 0){
                            char previousChar = currentTextBuilder.charAt(currentTextBuilder.length()-1);
                            if(previousChar != '-'){
                                currentTextBuilder.append(' ');
                            }
                        }
                    }
                    
                    // Stores whatever is left in the builder as the block's last run.
                    outText.setText(currentTextBuilder.toString()); //last output
                }
                
                // Runs only after every block of the page exists, because the relative font size
                // needs the histogram of the whole page.
                for (TextBlock outBlock : outPage.content) {
                    paragraphSanityCheck(outBlock);
                    outBlock.setRelativeFontSize(blockRankEst.getRelativeFontSize(outBlock));
                }
            }
            
            DocumentBlockCleaner cleaner = new DocumentBlockCleaner();
            cleaner.blockCleanup(outDoc);
            
            if(outDoc.content.isEmpty()){
                throw new IOException("After cleanup the document contained nothing!");
            }
            
            return outDoc;
        } finally {
            if (doc != null) {
                doc.close();
            }
            // Closes the caller's stream as well, so the caller must not reuse it after import.
            input.close();
        }
    }
    
    public static String importAsString(InputStream input) throws IOException{
        return importAsDocument(input).indexedToString(0);
    }

    public static InputStream importAsInputStream(InputStream input) throws IOException{
        // Encodes the extracted text as UTF-8 and serves it from memory.
        return new ByteArrayInputStream(importAsString(input).getBytes("UTF-8"));
    }
    
    /**
     * Averages the characters per paragraph over the whole block. For example, 3 paragraphs with
     * 150 characters in total give 50 < 80, so all their runs are moved, in order, into one new
     * paragraph. A block with only one paragraph is left untouched.
     */
    private static void paragraphSanityCheck(TextBlock outBlock) {
        if(outBlock.content.size() > 1){
            int accumulatedSize = 0;
            for(Paragraph par : outBlock.content){
                for(Text text : par.content){
                    accumulatedSize += text.getText().length();
                }
            }
            double avgSize = (double) accumulatedSize/outBlock.content.size();
            if(avgSize < MINIMUMPARSIZE){
                //merge paragraphs
                Paragraph newPar = new Paragraph();
                for(Paragraph par : outBlock.content){
                    newPar.content.addAll(par.content);
                }
                outBlock.content.clear();
                outBlock.content.add(newPar);
            }
        }
    }
    
    /**
     * A PDFStreamEngine set up with PDFBox's PDFTextStripper operator properties, so processing a
     * page's content stream calls processTextPosition once for each shown glyph, in content-stream
     * order. Each instance serves one page; call process() before reading getPreTextBlock().
     */
    private static class PDPagePreprocessor extends PDFStreamEngine{
        
        private static final String propertiesPath = "org/apache/pdfbox/resources/PDFTextStripper.properties";
        
        private final PDPage page;
        private final PreTextBlock preTextBlock = new PreTextBlock();

        public PDPagePreprocessor(PDPage page) throws IOException {
            super(ResourceLoader.loadProperties(propertiesPath, true));
            this.page = page;
        }
        
        public void process() throws IOException{
            // A blank page may have no content stream; it then yields no glyphs.
            if (page.getContents() != null) {
                // Runs the content stream against the page's resources, which supply the fonts the
                // glyphs are drawn with.
                processStream(page, page.findResources(), page.getContents().getStream());
            }
        }

        @Override
        protected void processTextPosition(TextPosition text) {
            preTextBlock.addTextPosition(text);
        }

        public PreTextBlock getPreTextBlock() {
            return preTextBlock;
        }
    }
}
