package app.table;

import app.buffer.BufferWriter;

/**
 * The slot numbers of one kind of table; -1 marks a slot the kind does not have.
 */
public final class SlotWriter {

    public final int senary;
    public final int secondary;
    public final int tertiary;
    public final int septenary;
    public final int defaultSlot;
    public final int nullSlot;

    public SlotWriter(int senary, int secondary, int tertiary, int septenary, int defaultSlot, int nullSlot) {
        this.senary = senary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.septenary = septenary;
        this.defaultSlot = defaultSlot;
        this.nullSlot = nullSlot;
    }

    public final void addSenary(BufferWriter out, int offset) {
        out.putField(senary, offset);
    }

    public final void addSecondary(BufferWriter out, int offset) {
        out.putField(secondary, offset);
    }

    public final void addTertiary(BufferWriter out, int offset) {
        out.putField(tertiary, offset);
    }

    public final void addSeptenary(BufferWriter out, int offset) {
        out.putField(septenary, offset);
    }

    public final void addDefault(BufferWriter out) {
        out.putField(defaultSlot, 0);
    }

    public final void addNull(BufferWriter out) {
        out.putField(nullSlot, 0);
    }
}
