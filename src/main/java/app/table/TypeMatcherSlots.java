/*
 * Slots for type matcher tables: names 8, elements 7, items 6, value 2 and default 5; no null
 * slot.
 */
package app.table;

public final class TypeMatcherSlots {

    public static final SlotWriter WRITER = new SlotWriter(8, 7, 6, 2, 5, -1);
}
