/*
 * Read access to one table of a FlatBuffers buffer, exposing the protected Table helpers so that
 * readers and tests can walk fields, strings and vectors.
 */
package app.table;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Table;

/**
 * A table of a result buffer, read by the result readers.
 */
public final class BufferTable extends Table {

    public BufferTable(ByteBuffer buffer, int position) {
        // Sets bb_pos and the buffer; position must be the absolute start of a table.
        __reset(position, buffer);
    }

    public final ByteBuffer getBuffer() {
        return bb;
    }

    public final int getBufferPos() {
        return bb_pos;
    }

    /**
     * Takes a vtable offset, which is 4 + 2 × slot (slot 8 is 20), and returns the field's offset
     * from bb_pos, or 0 when the field is absent.
     */
    public final int offset(int vtableOffset) {
        return __offset(vtableOffset);
    }

    public final String string(int offset) {
        return __string(offset);
    }

    /**
     * offset is the value that offset(...) returned for a vector field.
     */
    public final int vectorLength(int offset) {
        return __vector_len(offset);
    }

    /**
     * Returns the absolute position of the vector's first element.
     */
    public final int vector(int offset) {
        return __vector(offset);
    }
}
