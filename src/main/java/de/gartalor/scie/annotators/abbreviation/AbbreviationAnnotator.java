package de.gartalor.scie.annotators.abbreviation;

import de.gartalor.scie.annotators.ontology.OntologyAnnotator;
import de.gartalor.scie.descriptors.OntologyReference;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.ner.aggregation.NamedEntity;
import de.gartalor.scie.ner.db.generic.DatabaseSingleton;
import de.gartalor.scie.ner.modes.TokenizerMode;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.tokenizer.Tokenizer;
import de.gartalor.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * Scans for abbreviations of already found entries. An abbreviation is found,
 * if its lowercased alphabetic characters equal the initials of the tokens
 * of a label, as produced by one of the builtin tokenizer modes. Non-alphabetic
 * characters are ignored, i.e. for the tokens foo, bar the abbreviations fb
 * and f9b are both considered valid.
 * 
 * This implementation searches for abbreviations in the direct neighborhood
 * of a found entity, i.e. if the tokens stream follows the chronology: 
 * <code>foo bar (f9b)</code>, we consider the token <code>f9b</code> to be a
 * suited abbreviation for <code>foo bar</code>. Similarly, in the sequence
 * <code>f9b (foo bar)</code> we consider <code>f9b</code> to be an
 * abbreviation for <code>foo bar</code>.
 * 
 * This strategy conforms to the most widely used format of providing an
 * abbreviation, i.e. the corresponding token(s) appear either directly within,
 * or preceding the parentheses.
 */
public class AbbreviationAnnotator extends JCasAnnotator_ImplBase {
    private static final int MAX_ABBRV_TOKEN_COUNT = 3, MAX_ABBRV_LEN = 4;
    
    /**
     * Keeps only alphabetic characters, lowercased, e.g. "F-9b" becomes "fb". Input with no
     * letters yields "".
     */
    protected static String normalizeAbbrv(String abbrv) {
        StringBuilder res = new StringBuilder(abbrv.length());

        for (int i = 0; i < abbrv.length(); i++) {
            char c = abbrv.charAt(i);
            if (Character.isAlphabetic(c)) res.append(Character.toLowerCase(c));
        }

        return res.toString();
    }
    
    /**
     * Joins tokens without separators, starting at the near end of the list. When backwards it
     * starts at the last token and prepends. It returns the first normalized join found in abbrvs,
     * or null. For tokens "F", "9", "b" it tests "f", "f", then "fb".
     */
    protected static String findAbbrv(boolean backwards, List<Token> tokens, Set<String> abbrvs) {
        int start = backwards ? tokens.size() - 1 : 0;
        int dir = backwards ? -1 : 1;
        String s = "";
        
        // One condition bounds both directions. An empty list returns null.
        for (int i = start; i >= 0 && i < tokens.size(); i += dir) {
            String ct = tokens.get(i).getCoveredText();
            s = backwards ? ct + s : s + ct;
            String abbrv = normalizeAbbrv(s);
            
            if (abbrvs.contains(abbrv)) {
                return abbrv;
            }
        }
        
        return null;
    }
    
    private static void storeAbbrv(Map<String, Set<Label>> abbrvs, String abbrv, Label label) {
        Set<Label> labels = abbrvs.get(abbrv);
        if (labels == null) {
            labels = new HashSet<>();
            abbrvs.put(abbrv, labels);
        }
        
        labels.add(label);
    }
    
    /**
     * The first label that produces a given initials string keeps it, and later labels with the
     * same initials are ignored. An empty token would make charAt(0) throw.
     */
    private static void buildAbbrvs(Label label, Map<String, Label> abbrvs) {
        String surfaceForm = label.getSurfaceForm();
        
        for (TokenizerMode mode : TokenizerMode.values()) {
            Set<de.gartalor.scie.ner.tokenizer.Token> tokens = Tokenizer.tokenize(mode, surfaceForm);
            StringBuilder sb = new StringBuilder();
            
            for (de.gartalor.scie.ner.tokenizer.Token token : tokens) {
                sb.append(token.getToken().charAt(0));
            }
            
            String abbrv = normalizeAbbrv(sb.toString());
            
            // Initials without letters, e.g. of "1400W", would make every token without letters match.
            if (!abbrv.isEmpty() && !abbrvs.containsKey(abbrv))
                abbrvs.put(abbrv, label);
        }
    }
    
    protected Map<String, Set<Label>> findPossibleAbbreviations(JCas jcas) {
        Map<String, Set<Label>> res = new HashMap<>();
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        Collection<OntologyReference> refs = jcasUtil.select(OntologyReference.class);
        
        for (OntologyReference ref : refs) {
            Node node = new Node(DatabaseSingleton.getInstance(), ref.getHandle());
            if (!node.exists()) continue;     // not found => skip
            
            // Only the single token right after the reference is checked as a parenthesis marker.
            Collection<Token> tokens = JCasUtil.selectFollowing(Token.class, ref, 1);
            Iterator<Token> it = tokens.iterator();
            if (!it.hasNext()) continue;    // no position marker => skip
            
            Token position = it.next();
            String ts = position.getCoveredText();
            List<Token> closeTokens;
            boolean backwards = false;
            
            switch (ts) {
                case "(":       // position marker: abbreviation follows token directly
                    // Takes one token more than the abbreviation limit, leaving room for the
                    // closing parenthesis.
                    closeTokens = JCasUtil.selectFollowing(Token.class, position, MAX_ABBRV_TOKEN_COUNT + 1);
                    break;
                    
                case ")":       // position marker: search abbreviation before reference
                    // The entity sits inside parentheses, so the abbreviation precedes it. The
                    // opening parenthesis is among these tokens but normalizes to nothing.
                    closeTokens = JCasUtil.selectPreceding(Token.class, ref, MAX_ABBRV_TOKEN_COUNT + 1);
                    backwards = true;
                    break;
                    
                default:        // no proper position marker => skip
                    continue;
            }
            
            Map<String, Label> abbrvs = new HashMap<>();
            
            for (Label label : node.getLabels()) {
                buildAbbrvs(label, abbrvs);
            }
            
            String abbrv = findAbbrv(backwards, closeTokens, abbrvs.keySet());
            // Labels from all references that share an abbreviation collect under one key.
            if (abbrv != null) storeAbbrv(res, abbrv, abbrvs.get(abbrv));
        }
        
        return res;
    }
    
    /**
     * From every token, joins up to MAX_ABBRV_TOKEN_COUNT tokens and stops at a parenthesis. The
     * first normalized join found in abbrvs annotates each of its labels over the joined span.
     */
    private void searchAbbreviations(Map<String, Set<Label>> abbrvs, JCas jcas) {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        List<Token> tokens = jcasUtil.select(Token.class);
        
        for (int i = 0; i < tokens.size(); i++) {
            Token token = tokens.get(i);
            int begin = token.getBegin();
            int end = token.getEnd();
            int idx = 0;

            StringBuilder ts = new StringBuilder(end - begin);
            
            for (; idx < MAX_ABBRV_TOKEN_COUNT; ) {
                String s = token.getCoveredText();
                if (s.equals("(") || s.equals(")")) break;
                
                ts.append(s);
                
                String abbrv = normalizeAbbrv(ts.toString());
                // Only letters count toward the limit, so "f-9-b" has length 2.
                if (abbrv.length() > MAX_ABBRV_LEN) break;

                Set<Label> labels = abbrvs.get(abbrv);

                if (labels != null) {
                    for (Label label : labels) {
                        NamedEntity entity = new NamedEntity(begin, end, 1.0f, label);
                        OntologyAnnotator.createOntologyReferenceAnnotation(jcas, entity);
                    }
                    
                    break;
                }
            
                idx++;
                // Stops when the joined run would pass the last token.
                if (i + idx >= tokens.size()) break;
                
                token = tokens.get(i + idx);
                end = token.getEnd();
            }
        }
    }
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Map<String, Set<Label>> abbrvs = findPossibleAbbreviations(jcas);
        searchAbbreviations(abbrvs, jcas);
    }
}
