package app.buffer;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Writes the query tables. Each writer ends its table with position() and setPosition(), so the
 * outermost write leaves a finished buffer whose root is that table.
 */
public final class BufferWriter extends FlatBufferBuilder {

    public final void start(int slots) {
        startTable(slots);
    }

    public final void putField(int slot, int offset) {
        addOffset(slot, offset, 0);
    }

    public final int putIntArray(int[] offsets) {
        startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            addOffset(offsets[i]);
        }
        return endVector();
    }

    public final int position() {
        return endTable();
    }

    public final void setPosition(int offset) {
        finish(offset);
    }
}
