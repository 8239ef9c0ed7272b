package de.gartalor.scie.ner.db.types;

/**
 * The direction of the associations to retrieve
 *
 */
public enum AssociationDirection {

    /**
     * Only outgoing associations
     */
    OUTBOUND,
    /**
     * Only incoming associations
     */
    INBOUND,
    /**
     * Both directions
     */
    BOTH;

}
