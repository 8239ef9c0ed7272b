/*
 * Describes one state of a tag-driven state machine: a numeric id, the element name that enters
 * the state, and the states it may be entered from. The one-argument constructor builds sentinel
 * states with no tag and no parents, for which isParent is always false.
 */
package de.gartalor.scie.ner.importer.xml;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class XmlState {

    private final int state;
    private final String tagName;

    private final Set<Integer> parentStates;

    /**
     * Duplicate parent ids collapse into a single set entry. Passing no parents gives an empty
     * set, so XmlStateStack.start can never select this state.
     */
    public XmlState(int state, String tagName, Integer... parentStates) {
        this.state = state;
        this.tagName = tagName;
        this.parentStates = new HashSet<>(Arrays.asList(parentStates));
    }

    public XmlState(int state) {
        this.state = state;
        this.tagName = null;
        this.parentStates = null;
    }

    public int getState() {
        return state;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isParent(int state) {
        if (parentStates != null) {
            return parentStates.contains(state);
        }
        return false;
    }

    public boolean isParent(XmlState state) {
        return isParent(state.getState());
    }

}
