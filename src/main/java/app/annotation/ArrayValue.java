package app.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.buffer.BufferWriter;
import app.table.ArrayValueSlots;
import app.table.SlotWriter;
import app.util.CommonUtil;

/**
 * Three-slot table pointing at a vector of nested annotation tables. When elements is null, offset
 * 0 is stored instead.
 */
public final class ArrayValue extends CommonUtil {

    public List elements;

    public final int write(BufferWriter out) {
        int start;
        SlotWriter sw = ArrayValueSlots.WRITER;
        List firstList = this.elements;
        if (firstList != null) {
            ArrayList temp = new ArrayList(firstList.size());
            Iterator primaryIter = firstList.iterator();
            // Each element is written first, in list order, so that its offset exists before it
            // goes into the vector.
            while (primaryIter.hasNext()) {
                temp.add(((Annotation) primaryIter.next()).write(out));
            }
            start = out.createVectorOfTables(CollectionsKt.toIntArray(temp));
        } else {
            start = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(3);
        out.putField(2, 0);
        sw.addElements(out, start);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }
}
