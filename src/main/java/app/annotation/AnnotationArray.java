package app.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.buffer.BufferWriter;
import app.text.HtmlEscaper;
import app.util.CommonUtil;
import app.util.HookUtils;
import app.value.IntValue;

public final class AnnotationArray extends CommonUtil {

    public IntValue tag;

    public List values;

    /**
     * Values are written before the tag. A null list or null tag stores offset 0 in its slot.
     */
    public final int writeArray(BufferWriter out) {
        int start;
        int tagStart;
        if (this.values != null) {
            ArrayList temp = new ArrayList(this.values.size());
            Iterator primaryIter = this.values.iterator();
            while (primaryIter.hasNext()) {
                // Writing an empty holder for a null entry keeps the vector the same length as
                // values, so each position still matches its entry.
                ValueHolder holder = (ValueHolder) primaryIter.next();
                // Missing entries are written as empty holders.
                if (holder == null) {
                    holder = new ValueHolder();
                }
                temp.add(holder.write(out));
            }
            start = out.createVectorOfTables(CollectionsKt.toIntArray(temp));
        } else {
            start = 0;
        }
        if (this.tag != null) {
            tagStart = this.tag.write(out);
        } else {
            tagStart = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(2);
        out.putField(1, tagStart);
        out.putField(0, start);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }

    /**
     * Appends one holder that matches the class name with match type 5, not negated. The list is
     * created on first use, and earlier entries are kept.
     */
    public final void addClass(Class clazz) {
        HookUtils.checkParameterNotNull(clazz, "clazz");
        ValueHolder holder = new ValueHolder();
        TypeMatcher matcher = new TypeMatcher();
        matcher.setMatch(HtmlEscaper.className(clazz), 5, false);
        holder.value = matcher;
        List dest = this.values;
        if (dest == null) {
            dest = new ArrayList();
        }
        this.values = dest;
        dest.add(holder);
    }
}
