/*
 * Writes an int as the only field of a table and compares by that int alone.
 */
package app.value;

import app.buffer.BufferWriter;

/**
 * One-slot table holding an int.
 */
public final class IntValue implements ElementValue {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final int write(BufferWriter out) {
        out.startTable(1);
        // 0 equals the default, so a value of 0 is not stored and reads back as an absent field.
        out.addInt(0, value, 0);
        int ptr = out.endTable();
        // finish runs every time; when this table is nested, a later finish on the outer table
        // sets the final root.
        out.finish(ptr);
        return ptr;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and hash use the int alone, so Collections.frequency counts any IntValue(0) as
        // a match.
        return object instanceof IntValue && ((IntValue) object).value == value;
    }

    @Override
    public final int hashCode() {
        return value;
    }
}
