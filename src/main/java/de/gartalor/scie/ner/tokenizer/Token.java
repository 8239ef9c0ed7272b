/*
 * Represents a token as a begin/end span over the whole source text it came from.
 */
package de.gartalor.scie.ner.tokenizer;

import de.gartalor.scie.ner.interval.AbstractInterval;
import de.gartalor.scie.ner.interval.Interval;

public class Token extends Interval implements Comparable<AbstractInterval> {

    private final String text;

    public Token(String text, int begin, int end) {
        super(begin, end);
        this.text = text;
    }
    
    public String getToken() {
        // text holds the whole source, so the span is cut out here: begin 4, end 7 on "the cat"
        // gives "cat".
        return text.substring(getBegin(), getEnd());
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj==null || !(obj instanceof Token)) {
            return false;
        } else {
            final Token t = (Token) obj;
            return equals(t)
                    && System.identityHashCode(text) == System.identityHashCode(t.text);
        }
    }
    
    @Override
    public int hashCode() {
        // Hashes the source string by identity, like equals, so like spans over two distinct but
        // equal strings differ.
        return 89 * super.hashCode()
                + System.identityHashCode(text);
    }
}
