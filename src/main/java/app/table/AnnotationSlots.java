/*
 * Slots for annotation tables: names 7, value 1, default 5 and null 2.
 */
package app.table;

public final class AnnotationSlots {

    public static final SlotWriter WRITER = new SlotWriter(7, -1, -1, 1, 5, 2);
}
