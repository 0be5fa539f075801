/*
 * Calls the static helpers in HookUtils directly with fixed inputs, so each assertion documents
 * one case of their contract. Covered are name formatting and class lookup, and UTF-8 decoding of
 * 2- to 4-byte sequences with its error messages. Also covered are a bounded binary search,
 * list-to-array copying, char and string comparisons, parameter checks with their exact messages,
 * connection creation and the string helpers.
 */
package app.util;

import static app.util.HookUtils.*;
import static org.junit.Assert.*;

import app.dexresult.ClassRecord;
import app.dexresult.TypeRef;
import app.exception.ParameterException;
import cn.wwl.xposed.hook.MainHook;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class HookUtilsTest {

    /**
     * Runs appendName into a fresh builder and returns what it wrote, so each case can be compared
     * as a string.
     */
    private static String append(Object item, TypeRef ref) throws Exception {
        StringBuilder sb = new StringBuilder();
        appendName(sb, item, ref);
        return sb.toString();
    }

    @Test
    public void appendNameAndForName() throws Exception {
        ClassRecord record = new ClassRecord(null, 0, 0, 0, "Foo", null, List.of(), List.of(), List.of());
        // With a TypeRef, the output depends on its number: 0 takes a ClassRecord's name, 1 gives
        // a class's name with [] for arrays, and 3 escapes &, <, > and double quotes as HTML
        // entities.
        assertEquals("Foo", append(record, new TypeRef(0)));
        assertEquals("java.lang.String[]", append(String[].class, new TypeRef(1)));
        assertEquals("a&amp;b&lt;c&gt;&quot;", append("a&b<c>\"", new TypeRef(3)));
        // Without a TypeRef, CharSequences, chars and numbers are written as their plain text.
        assertEquals("cs", append(new StringBuilder("cs"), null));
        assertEquals("c", append('c', null));
        assertEquals("42", append(42, null));

        ClassLoader loader = getClass().getClassLoader();
        assertSame(int.class, forName(loader, "int"));
        assertSame(String.class, forName(loader, "java.lang.String"));
        // forName accepts primitive names and [] array syntax, which Class.forName alone does not.
        assertSame(int[][].class, forName(loader, "int[][]"));
    }

    @Test
    public void decodesValidUtf8() {
        char[] out = new char[4];
        // C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, which is é. The three-byte call writes € at index
        // 1, and the four-byte one writes a surrogate pair at 2 and 3, which is why out has 4
        // slots.
        decodeTwoByte((byte) 0xC3, (byte) 0xA9, out, 0);
        decodeThreeByte((byte) 0xE2, (byte) 0x82, (byte) 0xAC, out, 1);
        decodeFourByte((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, out, 2);
        assertEquals("é€😀", new String(out));
    }

    private static void assertBad(String message, ThrowingRunnable run) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, run).getMessage());
    }

    @Test
    public void rejectsInvalidUtf8() {
        char[] out = new char[2];
        // C1 could only encode a code point below 0x80, which one byte already covers, so it is
        // refused as a leading byte. 0x41 is refused as a trailing byte because it lacks the
        // 10xxxxxx form.
        assertBad("Invalid UTF-8: Illegal leading byte in 2 bytes utf",
                () -> decodeTwoByte((byte) 0xC1, (byte) 0x80, out, 0));
        assertBad("Invalid UTF-8: Illegal trailing byte in 2 bytes utf",
                () -> decodeTwoByte((byte) 0xC3, (byte) 0x41, out, 0));
        // The cases, in order, are a bad second byte, an overlong form (E0 needs a second byte of
        // A0 or more), a UTF-16 surrogate (ED A0) and a bad third byte.
        int[][] three = {{0xE2, 0x41, 0x80}, {0xE0, 0x9F, 0x80}, {0xED, 0xA0, 0x80}, {0xE2, 0x82, 0xC0}};
        for (int[] b : three) {
            assertBad("Invalid UTF-8", () -> decodeThreeByte((byte) b[0], (byte) b[1], (byte) b[2], out, 0));
        }
        // The cases, in order, are a bad second byte, an overlong form, a value above U+10FFFF (F4
        // 90), a bad third byte and a bad fourth byte. All of them share one message, unlike the
        // two-byte errors.
        int[][] four = {{0xF0, 0x41, 0x80, 0x80}, {0xF0, 0x8F, 0x80, 0x80}, {0xF4, 0x90, 0x80, 0x80},
                {0xF0, 0x9F, 0x41, 0x80}, {0xF0, 0x9F, 0x98, 0x41}};
        for (int[] b : four) {
            assertBad("Invalid UTF-8",
                    () -> decodeFourByte((byte) b[0], (byte) b[1], (byte) b[2], (byte) b[3], out, 0));
        }
    }

    @Test
    public void searchArrayAndCompareHelpers() {
        // Only the first 4 entries are searched, so the trailing 0 never breaks the sort order. A
        // miss returns -(insertion point) - 1: 4 would go at index 2, giving -3, and 9 would go
        // past the end at 4, giving -5.
        int[] sorted = {1, 3, 5, 7, 0};
        assertEquals(2, binarySearch(sorted, 4, 5));
        assertEquals(-3, binarySearch(sorted, 4, 4));
        assertEquals(-5, binarySearch(sorted, 4, 9));

        String[] big = {"x", "x", "x", "x"};
        // A target array with room is filled and returned as is, with the slot after the last
        // element set to null and later slots kept. A target that is too small yields a new array
        // of the list's size.
        assertSame(big, toTypedArraySimple(List.of("a", "b"), big));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, big);
        assertArrayEquals(new String[] {"a", "b"}, toTypedArraySimple(List.of("a", "b"), new String[1]));

        assertTrue(equalsIgnoreCase('a', 'A', true));
        assertFalse(equalsIgnoreCase('a', 'A', false));
        assertFalse(equalsIgnoreCase('a', 'b', true));
        // getNormalize turns null into an empty string; any other input is trimmed and lowercased.
        assertEquals("", getNormalize(null));
        assertEquals("mixed", getNormalize("  MiXed "));
        // objectsEqual compares with equals, not by identity.
        assertTrue(objectsEqual("a", new String("a")));
    }

    private static void assertParam(String message, ThrowingRunnable run) {
        assertEquals(message, assertThrows(ParameterException.class, run).getMessage());
    }

    @Test
    public void argumentChecks() {
        assertParam("The parameter 'p' must not be null.", () -> requireNonNullParam(null, "p"));
        // requireNotEmpty rejects null as well as an empty string, with the same message.
        assertParam("The 'n' parameter must not be empty.", () -> requireNotEmpty("", "n"));
        assertParam("The 'n' parameter must not be empty.", () -> requireNotEmpty(null, "n"));
        assertParam("Must be true", () -> requireTrue(false));
        assertParam("Object must not be null", () -> requireNonNullObject(null));
        assertParam("String must not be empty", () -> requireNonEmptyString(""));
        assertParam("msg", () -> requireNotEmptyWithMessage(null, "msg"));
        requireNonNullParam(1, "p");
        requireNotEmpty("u", "n");
        requireTrue(true);
        requireNonNullObject(1);
        requireNonEmptyString("s");
        requireNotEmptyWithMessage("s", "msg");

        assertThrows(NullPointerException.class, () -> throwIfNull(null));
        assertEquals("m", assertThrows(NullPointerException.class,
                () -> throwIfNullWithMessage(null, "m")).getMessage());
        assertEquals("x must not be null", assertThrows(NullPointerException.class,
                () -> checkExpressionNotNull(null, "x")).getMessage());
        String message = assertThrows(NullPointerException.class,
                () -> checkParameterNotNull(null, "x")).getMessage();
        // The message names the calling method as Class.method before the parameter name.
        assertTrue(message, message.matches(".* method \\S+\\.\\S+, parameter x"));
        throwIfNull(1);
        checkParameterNotNull(1, "x");
    }

    @Test
    public void createsConnection() {
        String url = "https://example.com/a";
        assertEquals(url, createConnection(url).request.url.toString());
        // A malformed URL fails with a plain IllegalArgumentException, while an empty one fails
        // with ParameterException instead.
        assertFalse(assertThrows(IllegalArgumentException.class,
                () -> createConnection("not a url")) instanceof ParameterException);
        assertThrows(ParameterException.class, () -> createConnection(""));
    }

    @Test
    public void hiddenStrings() {
        for (long id : new long[] {4170586112424319610L, 4170608661002623610L, 4170585575553407610L}) {
            assertEquals("", unpackString(id));
        }
        // The key bytes repeat over the data: 0x41^1 gives '@', 0x42^3 gives 'A' and 0x43^1 gives
        // 'B'.
        assertEquals("@AB", xorToString(new byte[] {0x41, 0x42, 0x43}, new byte[] {1, 3}));
        assertTrue(checkXorRoundTrip());
        // decodedString is a static field on MainHook, so the old value is put back even if the
        // assertion fails.
        String saved = MainHook.decodedString;
        try {
            MainHook.decodedString = "com.example.app";
            assertFalse(notEndsWithSuffix());
        } finally {
            MainHook.decodedString = saved;
        }
    }
}
