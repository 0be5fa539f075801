/*
 * Names the vtable slots of one kind of table and writes an offset into the matching slot of a
 * BufferWriter; each XxxSlots class holds one shared instance. All calls must come between the
 * writer's startTable and endTable.
 */
package app.table;

import app.buffer.BufferWriter;

/**
 * The slot numbers of one kind of table; -1 marks a slot the kind does not have.
 */
public final class SlotWriter {

    public final int namesSlot;
    public final int elementsSlot;
    public final int itemsSlot;
    public final int valueSlot;
    public final int defaultSlot;
    public final int nullSlot;

    /**
     * Argument order is names, elements, items, value, default, null; TypeMatcherSlots(8, 7, 6, 2,
     * 5, -1) puts names in slot 8, read back at vtable offset 20.
     */
    public SlotWriter(int namesSlot, int elementsSlot, int itemsSlot, int valueSlot, int defaultSlot, int nullSlot) {
        this.namesSlot = namesSlot;
        this.elementsSlot = elementsSlot;
        this.itemsSlot = itemsSlot;
        this.valueSlot = valueSlot;
        this.defaultSlot = defaultSlot;
        this.nullSlot = nullSlot;
    }

    public final void addNames(BufferWriter out, int offset) {
        out.putField(namesSlot, offset);
    }

    public final void addElements(BufferWriter out, int offset) {
        out.putField(elementsSlot, offset);
    }

    public final void addItems(BufferWriter out, int offset) {
        out.putField(itemsSlot, offset);
    }

    public final void addValue(BufferWriter out, int offset) {
        out.putField(valueSlot, offset);
    }

    /**
     * Writes offset 0, which equals putField's default, so the builder leaves the slot empty
     * unless defaults are forced.
     */
    public final void addDefault(BufferWriter out) {
        out.putField(defaultSlot, 0);
    }

    public final void addNull(BufferWriter out) {
        out.putField(nullSlot, 0);
    }
}
