/*
 * Slots for tag item tables: only items, at slot 1.
 */
package app.table;

public final class TagItemsSlots {

    public static final SlotWriter WRITER = new SlotWriter(-1, -1, 1, -1, -1, -1);
}
