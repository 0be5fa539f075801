/*
 * Writes annotation tables through a BufferWriter and reads them back by hand with BufferTable,
 * checking which slot each member lands in, how empty and null lists differ, and that list order
 * is kept.
 */
package app.annotation;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.function.ToIntFunction;

import org.junit.Test;

import app.buffer.BufferWriter;
import app.table.BufferTable;
import app.value.IntValue;

public class AnnotationWriteTest {

    /**
     * The root is found from the int stored at the buffer's position, added to that position.
     */
    private static BufferTable written(ToIntFunction<BufferWriter> write) {
        BufferWriter out = new BufferWriter();
        write.applyAsInt(out);
        var bb = out.dataBuffer();
        return new BufferTable(bb, bb.getInt(bb.position()) + bb.position());
    }

    private static int at(BufferTable t, int slot) {
        // Turns a slot into an absolute position; slot 3 is vtable offset 10.
        return t.offset(4 + 2 * slot) + t.getBufferPos();
    }

    private static int num(BufferTable t, int slot) {
        return t.getBuffer().getInt(at(t, slot));
    }

    private static BufferTable ref(BufferTable t, int slot) {
        // An offset field is relative to where it is stored, so the target is that position plus
        // the stored int.
        return new BufferTable(t.getBuffer(), at(t, slot) + num(t, slot));
    }

    private static BufferTable elem(BufferTable t, int slot, int i) {
        // Elements are 4 bytes apart, and each element holds an offset relative to itself.
        int e = t.vector(t.offset(4 + 2 * slot)) + 4 * i;
        return new BufferTable(t.getBuffer(), e + t.getBuffer().getInt(e));
    }

    @Test
    public void annotationWritesEachMemberToItsSlot() {
        Annotation a = new Annotation();
        a.setClass(String.class);
        a.setClasses(Integer.class, null);
        a.setFlags(7);
        a.setNames("x", "y");
        BufferTable t = written(a::write);
        // The class sits two tables deep: slot 3 of the annotation, then slot 1 of that table.
        BufferTable cls = ref(ref(t, 3), 1);
        assertEquals("java.lang.String", t.string(at(cls, 0)));
        assertEquals(5, num(cls, 1));
        BufferTable arr = ref(t, 4);
        assertEquals(2, arr.vectorLength(arr.offset(4)));
        assertEquals("java.lang.Integer", t.string(at(ref(ref(elem(arr, 0, 0), 1), 1), 0)));
        // The null second class leaves slot 1 of its element empty.
        assertEquals(0, elem(arr, 0, 1).offset(6));
        assertEquals(7, num(ref(arr, 1), 0));
        assertEquals("x", t.string(at(elem(t, 7, 0), 0)));
        assertEquals("y", t.string(at(elem(t, 7, 1), 0)));
        // The sum is 0 only if slots 0, 1 and 11 are all absent.
        assertEquals(0, t.offset(4) + t.offset(6) + t.offset(26));
    }

    @Test
    public void setClassesDropsTagSetEarlier() {
        Annotation a = new Annotation();
        a.setFlags(3);
        a.setClasses(Integer.class);
        // After setClasses, the array table has nothing in slot 1, where the flags set before it
        // would go.
        assertEquals(0, ref(written(a::write), 4).offset(6));
    }

    @Test
    public void matcherNamesEmptyGivesEmptyVectorNullGivesNone() {
        TypeMatcher m = new TypeMatcher();
        // Vtable offset 20 is slot 8. With no names set the field is absent; setNames() with no
        // arguments writes an empty vector.
        assertEquals(0, written(m::writeNames).offset(20));
        m.setNames();
        BufferTable t = written(m::writeNames);
        assertNotEquals(0, t.offset(20));
        assertEquals(0, t.vectorLength(t.offset(20)));
    }

    @Test
    public void arrayValueAndTagItemsKeepListOrder() {
        ArrayValue v = new ArrayValue();
        v.elements = new ArrayList<>();
        TagItems tags = new TagItems();
        tags.items = new ArrayList<>();
        for (int n = 1; n <= 2; n++) {
            Annotation a = new Annotation();
            a.constant = new IntValue(n);
            v.elements.add(a);
            AnnotationItem item = new AnnotationItem();
            item.elementType = new IntValue(n);
            tags.items.add(item);
        }
        BufferTable av = written(v::write);
        BufferTable ti = written(tags::write);
        for (int i = 0; i < 2; i++) {
            // Element i holds value i + 1 in both tables, so both keep the order of their lists.
            assertEquals(i + 1, num(ref(elem(av, 1, i), 1), 0));
            assertEquals(i + 1, num(ref(elem(ti, 1, i), 1), 0));
        }
    }
}
