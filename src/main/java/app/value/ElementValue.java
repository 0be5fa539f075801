package app.value;

import app.buffer.BufferWriter;

/**
 * A value that writes itself into a BufferWriter and returns the offset of its table.
 */
public interface ElementValue {

    int write(BufferWriter out);
}
