/*
 * Slots for value holder tables: only default, at slot 0.
 */
package app.table;

public final class ValueHolderSlots {

    public static final SlotWriter WRITER = new SlotWriter(-1, -1, -1, -1, 0, -1);
}
