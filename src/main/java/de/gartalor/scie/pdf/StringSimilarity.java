/*
 * Scores how alike two strings are as 1 minus the edit distance divided by the longer length,
 * where insertions, deletions and substitutions each cost 1 but any two digits count as matching.
 * "page 12" against "page 37" scores 1.0, while "cat" against "cut" scores 1 - 1/3 ≈ 0.67. The
 * result lies between 0 and 1; two empty strings give 0.0/0.0, which is NaN.
 */
package de.gartalor.scie.pdf;

public class StringSimilarity {

    public double calculate(String first, String second) {
        char[] firstContent = first.toCharArray();
        char[] secondContent = second.toCharArray();
        
        // alignMat[i][j] is the distance between the first i characters of first and the first j
        // characters of second.
        int[][] alignMat = new int[firstContent.length+1][secondContent.length+1];
        
        //set scores for aligning against an empty prefix
        for(int j = 1; j <= secondContent.length; j++){
            alignMat[0][j] = alignMat[0][j-1] + 1;
        }
        for(int i = 1; i <= firstContent.length; i++){
            alignMat[i][0] = alignMat[i-1][0] + 1;
        }
        
        //iterative alignment
        for(int i = 1; i <= firstContent.length; i++){
            for(int j = 1; j <= secondContent.length; j++){
                int insertionScore = alignMat[i][j-1] + 1;
                int deletionScore = alignMat[i-1][j] + 1;
                int localRepScore;
                if(firstContent[i-1] == secondContent[j-1]){
                    localRepScore = 0;
                }else{
                    // Digits substitute for free, so strings that differ only in numbers score as
                    // identical.
                    if(Character.isDigit(firstContent[i-1]) && Character.isDigit(secondContent[j-1])){
                        localRepScore = 0;
                    }else{
                        localRepScore = 1;
                    }
                }
                int replacementScore = alignMat[i-1][j-1] + localRepScore;
                
                alignMat[i][j] = Math.min(insertionScore, Math.min(deletionScore, replacementScore));
            }
        }
        
        double actualAlignDistance = alignMat[firstContent.length][secondContent.length];
        double worstCaseAlignDistance = Math.max(firstContent.length, secondContent.length);
        
        return 1-actualAlignDistance/worstCaseAlignDistance;
    }
}
