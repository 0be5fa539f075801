/*
 * Slots for annotation item tables: value 1, default 4 and null 2; no names, elements or items.
 */
package app.table;

public final class AnnotationItemSlots {

    public static final SlotWriter WRITER = new SlotWriter(-1, -1, -1, 1, 4, 2);
}
