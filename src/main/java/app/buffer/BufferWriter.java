/*
 * Extends FlatBufferBuilder with putField, which stores a table offset in a slot and uses 0 as the
 * default, so a zero offset is left out unless defaults are forced.
 */
package app.buffer;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Writes the query tables. Each writer ends its table with endTable() and finish(), so the
 * outermost write leaves a finished buffer whose root is that table.
 */
public final class BufferWriter extends FlatBufferBuilder {

    public final void putField(int slot, int offset) {
        addOffset(slot, offset, 0);
    }
}
