package app.annotation;

import app.buffer.BufferWriter;
import app.table.ValueHolderSlots;
import app.table.SlotWriter;
import app.util.CommonUtil;

/**
 * Two-slot table. Slot 1 holds the matcher's names offset, or 0 when value is null.
 */
public final class ValueHolder extends CommonUtil {

    public TypeMatcher value;

    public final int write(BufferWriter out) {
        int start;
        SlotWriter sw = ValueHolderSlots.WRITER;
        if (this.value != null) {
            start = this.value.writeNames(out);
        } else {
            start = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(2);
        out.putField(1, start);
        sw.addDefault(out);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }
}
