/*
 * Slots for array value tables: only elements, at slot 1.
 */
package app.table;

public final class ArrayValueSlots {

    public static final SlotWriter WRITER = new SlotWriter(-1, 1, -1, -1, -1, -1);
}
