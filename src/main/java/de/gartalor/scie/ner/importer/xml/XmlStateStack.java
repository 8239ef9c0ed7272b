/*
 * Tracks the reader's position in a known element hierarchy. On each start tag, the first
 * registered state for that tag whose parents include the current state becomes current; if none
 * matches, an UNSPECIFIED sentinel does. The previous state is pushed in both cases. An end tag
 * pops back when it matches the current tag or the current state is unspecified. handleEvent
 * advances the reader and reports the entered state, END_ELEMENT or OTHER_EVENT, and getEventState
 * gives the state most recently entered or left.
 */
package de.gartalor.scie.ner.importer.xml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmlStateStack {

    public static final int UNSPECIFIED = Integer.MIN_VALUE;
    public static final int TOP_LEVEL = -1;
    public static final int END_ELEMENT = -2;
    public static final int OTHER_EVENT = -3;

    private static final XmlState STATE_UNSPECIFIED = new XmlState(UNSPECIFIED);
    private static final XmlState STATE_TOP_LEVEL = new XmlState(TOP_LEVEL);

    private final Map<String, Collection<XmlState>> stateMap = new HashMap<>();

    private final Stack<XmlState> stack = new Stack<>();
    private XmlState currentState = STATE_TOP_LEVEL;

    private int lastEvent = -1;
    private int eventState = UNSPECIFIED;

    /**
     * Registration order matters: when several states share a tag, start takes the first
     * registered one whose parent matches.
     */
    public XmlStateStack(XmlState... states) {
        for (XmlState state : states) {
            if (!stateMap.containsKey(state.getTagName())) {
                stateMap.put(state.getTagName(), new ArrayList<>());
            }
            stateMap.get(state.getTagName()).add(state);
        }
    }

    public int getState() {
        return currentState.getState();
    }

    public int start(String tagname) {
        XmlState newState = STATE_UNSPECIFIED;
        if (stateMap.containsKey(tagname)) {
            for (XmlState state : stateMap.get(tagname)) {
                if (state.isParent(currentState)) {
                    newState = state;
                    break;
                }
            }
        }
        // The push happens even for unknown tags, so each nested unknown element gets its own
        // UNSPECIFIED frame and the stack depth follows the document.
        stack.push(currentState);
        currentState = newState;
        eventState = newState.getState();
        return currentState.getState();
    }

    public int end(String tagname) {
        if (!stack.isEmpty()) {
            // A known state is popped only by its own tag name, while an UNSPECIFIED frame is
            // popped by any end tag. With an empty stack the end tag is ignored and eventState
            // keeps its value.
            if (tagname.equals(currentState.getTagName()) || (currentState == STATE_UNSPECIFIED)) {
                eventState = currentState.getState();
                currentState = stack.pop();
            }
        }
        return currentState.getState();
    }

    public int handleEvent(XMLStreamReader reader) throws XMLStreamException {
        int event = reader.getEventType();
        // lastEvent is non-negative only right after a START_ELEMENT was returned. If the reader
        // still sits on that event, it is advanced. If the caller already moved on, for example
        // with getElementText, which stops on END_ELEMENT, the current event is handled without
        // skipping. In every other case the reader is advanced first.
        if (lastEvent < 0 || (event == lastEvent)) {
            event = reader.next();
        }

        lastEvent = -1;
        switch (event) {
            case XMLStreamConstants.START_ELEMENT:
                lastEvent = event;
                return start(reader.getLocalName());
            case XMLStreamConstants.END_ELEMENT:
                // The state returned by end is dropped; callers learn which state closed through
                // getEventState.
                end(reader.getLocalName());
                return END_ELEMENT;
            default:
                return OTHER_EVENT;
        }
    }

    public int getEventState() {
        return eventState;
    }

}
