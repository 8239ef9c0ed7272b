/*
 * Removes short text blocks that recur on later pages of a document. Each block whose string is
 * under 200 characters is compared with every short block on each later page, and the best match
 * per page is kept. optimize then prunes weak matches, and if the strongest match that remains
 * exceeds 0.7, the block and all its matches are removed. Pages left with no blocks are dropped at
 * the end. The string forms of later-page blocks are cached in one map for the whole run.
 */
package de.gartalor.scie.pdf;

import de.gartalor.scie.pdf.structure.Document;
import de.gartalor.scie.pdf.structure.Page;
import de.gartalor.scie.pdf.structure.TextBlock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DocumentBlockCleaner {

    /**
     * A block whose string is 200 characters or longer is never a candidate and never a match
     * target.
     */
    public final static int SMALLBLOCKSIZE = 200;
    public final static double REMOVETHRESHOLD = 0.7;

    public DocumentBlockCleaner() {

    }

    public void blockCleanup(Document doc) {

        // Caches toString of later-page blocks, so each is converted once across all source pages.
        HashMap<TextBlock, String> convertedBlocks = new HashMap<>();
        ArrayList<Page> pagesToRemove = new ArrayList<>();

        for (int pageIdx = 0; pageIdx < doc.content.size(); pageIdx++) {
            ArrayList<TextBlock> blocksToRemove = new ArrayList<>();
            List<TextBlock> currentBlocks = doc.content.get(pageIdx).content;
            // Matches on later pages are removed right away, but blocks of the current page are
            // only collected here. Removing them from the list being iterated would disturb the
            // for-each loop.
            for (TextBlock block : currentBlocks) {
                String blockString = block.toString();
                if (blockString.length() < SMALLBLOCKSIZE) {
                    // fittingBlocks[i] belongs to page pageIdx+1+i. On the last page the array is
                    // empty, maxConfidence stays 0, and nothing is removed.
                    FittingBlock[] fittingBlocks = findBestMatches(doc, blockString, convertedBlocks, pageIdx);
                    optimize(fittingBlocks);
                    double maxConfidence = 0;
                    for (int i = 0; i < fittingBlocks.length; i++) {
                        if (fittingBlocks[i] != null && fittingBlocks[i].getMatchConfidence() > maxConfidence) {
                            maxConfidence = fittingBlocks[i].getMatchConfidence();
                        }
                    }
                    // Example: best matches of 0.8 and 0.5 on the next two pages give 2*0.4=0.8.
                    // Dropping 0.5 gives 1*0.8=0.8, which is not greater, so both are kept. Since
                    // 0.8 exceeds 0.7, the block and both matches are removed, including the 0.5
                    // one.
                    if (maxConfidence > REMOVETHRESHOLD) {
                        for (int i = 0; i < fittingBlocks.length; i++) {
                            if (fittingBlocks[i] != null && fittingBlocks[i].getMatch() != null) {
                                // Entries pruned by optimize are null. Pages where no short block
                                // scored above 0 keep an entry whose match is null, and both cases
                                // are skipped.
                                doc.content.get(pageIdx + 1 + i).content.remove(fittingBlocks[i].getMatch());
                            }

                        }
                        blocksToRemove.add(block);
                    }
                }
            }
            for (TextBlock blockToRemove : blocksToRemove) {
                currentBlocks.remove(blockToRemove);
            }
            // Later pages emptied by match removal are caught here when the loop reaches them.
            if (currentBlocks.isEmpty()) {
                pagesToRemove.add(doc.content.get(pageIdx));
            }
        }
        // Removal is deferred so that the page indices used for matching stay valid throughout the
        // scan.
        for (Page page : pagesToRemove) {
            doc.content.remove(page);
        }

    }

    private FittingBlock[] findBestMatches(Document doc, String blockString, HashMap<TextBlock, String> convertedBlocks, int startPageIdx) {
        StringSimilarity simAlgo = new StringSimilarity();
        // One slot per later page; the array is empty when starting from the last page.
        FittingBlock[] fittingBlocks = new FittingBlock[doc.content.size() - startPageIdx - 1];

        for (int otherPageIdx = startPageIdx + 1; otherPageIdx < doc.content.size(); otherPageIdx++) {
            double maxConfidence = 0;
            TextBlock maxBlock = null;
            for (TextBlock otherBlock : doc.content.get(otherPageIdx).content) {
                String otherString = convertedBlocks.get(otherBlock);
                if (otherString == null) {
                    otherString = otherBlock.toString();
                    convertedBlocks.put(otherBlock, otherString);
                }
                if (otherString.length() < SMALLBLOCKSIZE) {
                    double confidence = simAlgo.calculate(blockString, otherString);
                    // The strict comparison keeps the earlier block on ties. When every score is
                    // 0, maxBlock stays null.
                    if (confidence > maxConfidence) {
                        maxConfidence = confidence;
                        maxBlock = otherBlock;
                    }
                }
            }

            fittingBlocks[otherPageIdx - startPageIdx - 1] = new FittingBlock(maxConfidence, maxBlock);
        }
        return fittingBlocks;
    }

    /**
     * Drops lowest-confidence matches (sets them to null) while kept pages times the product of
     * their confidences increases. E.g. 0.9, 0.9, 0.2 gives 3*0.162=0.486; dropping 0.2 gives
     * 2*0.81=1.62; dropping 0.9 gives 0.9, so stop with two. Pages without a match (confidence 0)
     * are left out, since they would make the product 0.
     */
    private void optimize(FittingBlock[] fittingBlocks) {
        double currentConfidence = 1;
        int currentPages = 0;
        for (FittingBlock block : fittingBlocks) {
            if (block.getMatchConfidence() > 0) {
                currentConfidence *= block.getMatchConfidence();
                currentPages++;
            }
        }
        double optimum = currentPages * currentConfidence;

        List<FittingBlock> blockList = new ArrayList<>(Arrays.asList(fittingBlocks));
        // Zero-confidence entries stay in the array untouched; they only leave this working list.
        blockList.removeIf(block -> block.getMatchConfidence() == 0);
        Collections.sort(blockList);

        ArrayDeque<FittingBlock> blockQueue = new ArrayDeque<>(blockList);

        while (!blockQueue.isEmpty()) {
            FittingBlock lowestConfidenceBlock = blockQueue.poll();
            // Dividing undoes the earlier multiplication. Once currentPages reaches 0 the score is
            // 0, which cannot beat a positive optimum, so at least one positive match always
            // survives.
            currentConfidence /= lowestConfidenceBlock.getMatchConfidence();
            currentPages--;

            double current = currentConfidence * currentPages;
            if (current > optimum) {
                optimum = current;
                for (int i = 0; i < fittingBlocks.length; i++) {
                    if (lowestConfidenceBlock == fittingBlocks[i]) {
                        fittingBlocks[i] = null;
                        break;
                    }
                }
            } else {
                break;
            }
        }

    }

    /**
     * Pairs a later page's best block with its score. compareTo sorts ascending by confidence, so
     * the queue in optimize polls the weakest match first.
     */
    private static class FittingBlock implements Comparable<FittingBlock> {

        private final double matchConfidence;
        private final TextBlock match;

        public FittingBlock(double matchConfidence, TextBlock match) {
            this.matchConfidence = matchConfidence;
            this.match = match;
        }

        public TextBlock getMatch() {
            return match;
        }

        public double getMatchConfidence() {
            return matchConfidence;
        }

        @Override
        public int compareTo(FittingBlock o) {
            return Double.compare(this.matchConfidence, o.matchConfidence);
        }
    }

}
