/*
 * Gives each association type its own single-bit flag so that a set of types fits in one int, and
 * converts back from an int or a name.
 */
package de.gartalor.scie.ner.db.types;

/**
 * Relationship between two nodes. With 4 types, a set of types can be represented as an integer with values from 0
 * to 15.
 *
 */
public enum AssociationType {

    DEFAULT(0x1),
    IS_A(0x2),
    CONTAINS_A(0x4),
    SYNONYM_OF(0x8);

    private final int value;

    public static final int ALL;

    static {
        // ORing every flag together gives 0xF, the set holding all four types.
        ALL = DEFAULT.value | IS_A.value | CONTAINS_A.value | SYNONYM_OF.value;
    }

    AssociationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Only an exact single flag maps back to its type; any other int yields DEFAULT, including 0
     * and combined sets such as 0x6.
     */
    public static AssociationType getType(final int value) {
        switch (value) {
            case 0x2:
                return IS_A;
            case 0x4:
                return CONTAINS_A;
            case 0x8:
                return SYNONYM_OF;
            default:
                return DEFAULT;
        }
    }

    /**
     * Matching ignores case, so "IS_A" gives IS_A; an unknown name returns null, and a null
     * argument throws on toLowerCase.
     */
    public static AssociationType getType(String type) {
        type = type.toLowerCase();

        switch (type) {
            case "default":
                return DEFAULT;
            case "is_a":
                return IS_A;
            case "contains_a":
                return CONTAINS_A;
            case "synonym_of":
                return SYNONYM_OF;

            default:
                return null;
        }
    }

}
