package app.annotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.buffer.BufferWriter;
import app.table.AnnotationSlots;
import app.table.SlotWriter;
import app.text.HtmlEscaper;
import app.util.CommonUtil;
import app.util.HookUtils;
import app.value.ElementValue;
import app.value.IntValue;
import app.value.TypeDescriptor;

public final class Annotation extends CommonUtil {

    public TypeMatcher classValue;

    public AnnotationArray annotationArray;

    public ArrayValue arrayValue;

    public ArrayList names;

    public TypeDescriptor typeName;

    public ElementValue constant;

    /**
     * Keeps any existing annotationArray and its values and only replaces the tag. An empty array
     * is created if none exists.
     */
    public final void setFlags(int flag) {
        if (this.annotationArray == null) {
            this.annotationArray = new AnnotationArray();
        }
        AnnotationArray annArr = this.annotationArray;
        HookUtils.throwIfNull(annArr);
        annArr.tag = new IntValue(flag);
    }

    /**
     * Replaces names. No arguments give an empty list, which writes a zero-length vector rather
     * than offset 0.
     */
    public final void setNames(String... fieldNames) {
        ArrayList temp = new ArrayList(fieldNames.length);
        for (String fieldName : fieldNames) {
            temp.add(new TypeDescriptor(fieldName));
        }
        this.names = new ArrayList(temp);
    }

    /**
     * Children are written in a fixed order: typeName, constant, classValue, annotationArray,
     * names, arrayValue. All come before the 13-slot table, so reordering moves them in the
     * buffer. Null members store offset 0.
     */
    public final int write(BufferWriter out) {
        int nameStart;
        int constantStart;
        int classStart;
        int annotationStart;
        int namesStart;
        int classAnnotationStart;
        SlotWriter sw = AnnotationSlots.WRITER;
        if (this.typeName != null) {
            nameStart = this.typeName.write(out);
        } else {
            nameStart = 0;
        }
        if (this.constant != null) {
            constantStart = this.constant.write(out);
        } else {
            constantStart = 0;
        }
        if (this.classValue != null) {
            classStart = this.classValue.writeNames(out);
        } else {
            classStart = 0;
        }
        if (this.annotationArray != null) {
            annotationStart = this.annotationArray.writeArray(out);
        } else {
            annotationStart = 0;
        }
        if (this.names != null) {
            Iterator<TypeDescriptor> it = this.names.iterator();
            ArrayList temp = new ArrayList(this.names.size());
            while (it.hasNext()) {
                temp.add(it.next().write(out));
            }
            namesStart = out.createVectorOfTables(CollectionsKt.toIntArray(temp));
        } else {
            namesStart = 0;
        }
        if (this.arrayValue != null) {
            classAnnotationStart = this.arrayValue.write(out);
        } else {
            classAnnotationStart = 0;
        }
        // Nested entries are written before the table is started.
        out.startTable(13);
        // Slots are filled from 12 down to 0. Slots 12, 10, 9, 8 and 6 are always 0.
        out.putField(12, 0);
        out.putField(11, classAnnotationStart);
        out.putField(10, 0);
        out.putField(9, 0);
        out.putField(8, 0);
        sw.addNames(out, namesStart);
        out.putField(6, 0);
        sw.addDefault(out);
        out.putField(4, annotationStart);
        out.putField(3, classStart);
        sw.addNull(out);
        sw.addValue(out, constantStart);
        out.putField(0, nameStart);
        int ptr = out.endTable();
        out.finish(ptr);
        return ptr;
    }

    /**
     * Builds a fresh AnnotationArray and replaces the current one, so a tag set earlier by
     * setFlags is lost. Call setFlags after this. A null class becomes a null holder and is later
     * written as an empty holder, so vector positions match the argument order.
     */
    public final void setClasses(Class... nameList) {
        AnnotationArray tmpAnnotationArray = new AnnotationArray();
        tmpAnnotationArray.values = new ArrayList(Collections.EMPTY_LIST);
        for (Class clazz : nameList) {
            ValueHolder holder;
            if (clazz != null) {
                holder = new ValueHolder();
                TypeMatcher matcher = new TypeMatcher();
                matcher.setMatch(HtmlEscaper.className(clazz), 5, false);
                holder.value = matcher;
            } else {
                holder = null;
            }
            List dest = tmpAnnotationArray.values;
            if (dest == null) {
                dest = new ArrayList();
            }
            tmpAnnotationArray.values = dest;
            dest.add(holder);
        }
        this.annotationArray = tmpAnnotationArray;
    }

    /**
     * clazz must be non-null. Replaces classValue with a match on the class name, type 5, not
     * negated.
     */
    public final void setClass(Class clazz) {
        HookUtils.checkParameterNotNull(clazz, "clazz");
        TypeMatcher matcher = new TypeMatcher();
        matcher.setMatch(HtmlEscaper.className(clazz), 5, false);
        this.classValue = matcher;
    }
}
