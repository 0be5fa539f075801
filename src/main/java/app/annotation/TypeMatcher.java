package app.annotation;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.buffer.BufferWriter;
import app.parser.HtmlTokenSupport;
import app.table.TypeMatcherSlots;
import app.table.SlotWriter;
import app.util.CommonUtil;
import app.util.HookUtils;
import app.value.TypeDescriptor;

public final class TypeMatcher extends CommonUtil {

    public TypeDescriptor className;

    public TagItems nameList;

    public ArrayList classNames;

    /**
     * Writes className, nameList and classNames in that order, all before the nine-slot table.
     * Each null member stores offset 0.
     */
    public final int writeNames(BufferWriter out) {
        int classNameStart;
        int namesStart;
        int typeNamesStart;
        SlotWriter sw = TypeMatcherSlots.WRITER;
        if (this.className != null) {
            classNameStart = this.className.write(out);
        } else {
            classNameStart = 0;
        }
        if (this.nameList != null) {
            namesStart = this.nameList.write(out);
        } else {
            namesStart = 0;
        }
        // An empty list still writes a zero-length vector; only a null list gives offset 0.
        if (this.classNames != null) {
            ArrayList temp = new ArrayList(this.classNames.size());
            Iterator primaryIter = this.classNames.iterator();
            while (primaryIter.hasNext()) {
                temp.add(((TypeDescriptor) primaryIter.next()).write(out));
            }
            typeNamesStart = out.createVectorOfTables(CollectionsKt.toIntArray(temp));
        } else {
            typeNamesStart = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(9);
        // Slots go from high index to low. Slots 4, 3 and 0 and the elements and value slots
        // are always 0.
        sw.addNames(out, typeNamesStart);
        sw.addElements(out, 0);
        sw.addItems(out, namesStart);
        sw.addDefault(out);
        out.putField(4, 0);
        out.putField(3, 0);
        sw.addValue(out, 0);
        out.putField(1, classNameStart);
        out.putField(0, 0);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }

    /**
     * className must be non-null. The new descriptor replaces any earlier one.
     */
    public final void setMatch(String className, int matchType, boolean negated) {
        HookUtils.checkParameterNotNull(className, "className");
        HtmlTokenSupport.requireNotNullParam(matchType, "matchType");
        this.className = new TypeDescriptor(className, matchType, negated);
    }

    /**
     * Replaces classNames outright. A call with no names leaves an empty list, not null.
     */
    public final void setNames(String... names) {
        ArrayList temp = new ArrayList(names.length);
        for (String name : names) {
            temp.add(new TypeDescriptor(name));
        }
        this.classNames = new ArrayList(temp);
    }
}
