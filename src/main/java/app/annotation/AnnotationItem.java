package app.annotation;

import app.buffer.BufferWriter;
import app.table.AnnotationItemSlots;
import app.table.SlotWriter;
import app.util.CommonUtil;
import app.value.ElementValue;

public final class AnnotationItem extends CommonUtil {

    public TypeMatcher type;

    public ElementValue elementType;

    /**
     * The element value is serialized before the type, so it lands earlier in the buffer. Either
     * may be null, and then offset 0 is stored.
     */
    public final int write(BufferWriter out) {
        int elemStart;
        int typeStart;
        SlotWriter sw = AnnotationItemSlots.WRITER;
        if (this.elementType != null) {
            elemStart = this.elementType.write(out);
        } else {
            elemStart = 0;
        }
        if (this.type != null) {
            typeStart = this.type.writeNames(out);
        } else {
            typeStart = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(7);
        // Slots are filled from the highest index down. Slots 6, 5 and 0 are always 0.
        out.putField(6, 0);
        out.putField(5, 0);
        sw.addDefault(out);
        out.putField(3, typeStart);
        sw.addNull(out);
        sw.addValue(out, elemStart);
        out.putField(0, 0);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }
}
