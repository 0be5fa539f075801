/*
 * Builds small binary tables with BufferWriter and checks that HookUtils' readers map each table
 * slot to the right field of the result. This includes the values used for slots that are left
 * out. DexKitQuery.packRange is checked too, and the DexKitBridge is only handed to the readers.
 */
package app.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.Test;
import org.luckypray.dexkit.DexKitBridge;

import app.buffer.BufferWriter;
import app.dexkit.DexKitQuery;
import app.table.BufferTable;

public class ResultReaderTest {

    private final DexKitBridge dk = new DexKitBridge();

    /**
     * Finishes the root table and reads the root offset stored at the buffer's current position.
     * Adding that position gives the table's absolute position, which is what BufferTable takes.
     */
    private static BufferTable done(BufferWriter b) {
        b.finish(b.endTable());
        var bb = b.dataBuffer();
        return new BufferTable(bb, bb.getInt(bb.position()) + bb.position());
    }

    /**
     * Vectors are written back to front, so the values are added in reverse order to read back in
     * the order given.
     */
    private static int ints(BufferWriter b, int... v) {
        b.startVector(4, v.length, 4);
        for (int i = v.length - 1; i >= 0; i--) b.addInt(v[i]);
        return b.endVector();
    }

    /**
     * slotValues are slot/value pairs: 0, 1, 3, 0x9 sets slot 0 to 1 and slot 3 to 0x9. The third
     * addInt argument is the default, 0.
     */
    private static void start(BufferWriter b, int n, int... slotValues) {
        b.startTable(n);
        for (int i = 0; i < slotValues.length; i += 2) b.addInt(slotValues[i], slotValues[i + 1], 0);
    }

    @Test
    public void readMethodInfo() {
        BufferWriter b = new BufferWriter();
        int name = b.createString("run");
        int types = ints(b, 7, 8);
        start(b, 7, 0, 1, 1, 2, 2, 3, 3, 0x20009, 5, 6);
        b.addOffset(4, name, 0);
        b.addOffset(6, types, 0);
        var m = HookUtils.readMethodInfo(dk, done(b));
        // The raw flags 0x20009 read back as 0x29: the low bits 0x9 pass through and the 0x20000
        // bit comes out as 0x20.
        assertEquals(asList(1, 2, 3, 0x29, "run", 6), asList(m.dexId, m.ownerId, m.id, m.accessFlags, m.name, m.typeId));
        assertEquals(asList(7, 8), m.typeIds);
        b = new BufferWriter();
        // Only the flags slot is set, so the missing name reads as an empty string and the missing
        // type vector as an empty list.
        start(b, 7, 3, 0x9);
        m = HookUtils.readMethodInfo(dk, done(b));
        assertEquals(asList(0x9, "", 0), asList(m.accessFlags, m.name, m.typeIds.size()));
    }

    @Test
    public void readClassInfo() {
        BufferWriter b = new BufferWriter();
        int name = b.createString("LA;");
        start(b, 6, 0, 1, 1, 2, 2, 3, 3, 4, 5, 6);
        b.addOffset(4, name, 0);
        var c = HookUtils.readClassInfo(dk, done(b));
        assertEquals(asList(1, 2, 3, 4, "LA;", 6), asList(c.dexId, c.size, c.size2, c.typeId, c.name, c.methodCount));
    }

    @Test
    public void readClassRecord() {
        BufferWriter b = new BufferWriter();
        int name = b.createString("LB;");
        int primary = ints(b, 4, 5);
        int tertiary = ints(b, 9);
        // Slot 5 holds -1, which reads back as a null parentId. Slot 7 is never written, which
        // gives an empty secondaryIds.
        start(b, 9, 0, 1, 1, 2, 3, 0x20, 5, -1);
        b.addOffset(4, name, 0);
        b.addOffset(6, primary, 0);
        b.addOffset(8, tertiary, 0);
        var r = HookUtils.readClassRecord(dk, done(b));
        assertEquals(asList(1, 2, 0x20, "LB;"), asList(r.dexId, r.id, r.accessFlags, r.name));
        assertNull(r.parentId);
        assertEquals(asList(4, 5), r.primaryIds);
        assertTrue(r.secondaryIds.isEmpty());
        assertEquals(asList(9), r.tertiaryIds);
    }

    @Test
    public void packRangePutsStartInHighWord() {
        // 0x100000002 is start 1 shifted into the upper 32 bits, with end 2 in the lower 32.
        assertEquals(0x100000002L, DexKitQuery.packRange(1, 2));
    }
}
