package app.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.buffer.BufferWriter;
import app.table.TagItemsSlots;
import app.table.SlotWriter;
import app.util.CommonUtil;
import app.value.IntValue;

public final class TagItems extends CommonUtil {

    public List items;

    public IntValue tagValue;

    /**
     * Items are written before the tag value, both ahead of the three-slot table. A null list or
     * null tag stores offset 0.
     */
    public final int write(BufferWriter out) {
        int start;
        int tagStart;
        SlotWriter sw = TagItemsSlots.WRITER;
        if (this.items != null) {
            ArrayList temp = new ArrayList(this.items.size());
            Iterator primaryIter = this.items.iterator();
            // Every entry must be an AnnotationItem. Items are written in list order, and the
            // vector keeps that order.
            while (primaryIter.hasNext()) {
                temp.add(((AnnotationItem) primaryIter.next()).write(out));
            }
            start = out.createVectorOfTables(CollectionsKt.toIntArray(temp));
        } else {
            start = 0;
        }
        if (this.tagValue != null) {
            tagStart = this.tagValue.write(out);
        } else {
            tagStart = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(3);
        out.putField(2, tagStart);
        sw.addItems(out, start);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }
}
