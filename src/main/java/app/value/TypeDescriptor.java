/*
 * Writes a string, a match type and a negation flag as a three-field table.
 */
package app.value;

import app.buffer.BufferWriter;

/**
 * Three-slot table: the value's string, the match type and whether the match is negated.
 */
public final class TypeDescriptor implements ElementValue {

    public final String value;
    public final int matchType;
    public final boolean negated;

    /**
     * Match type 0, not negated.
     */
    public TypeDescriptor(String value) {
        this(value, 0, false);
    }

    public TypeDescriptor(String value, int matchType, boolean negated) {
        this.value = value;
        this.matchType = matchType;
        this.negated = negated;
    }

    @Override
    public final int write(BufferWriter out) {
        // The string must be created before startTable, because FlatBuffers cannot build an object
        // while a table is open.
        int valueStart = out.createString(value);
        out.startTable(3);
        // false and 0 equal their defaults, so a plain descriptor stores only its string.
        out.addBoolean(2, negated, false);
        out.addInt(1, matchType, 0);
        out.putField(0, valueStart);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }
}
