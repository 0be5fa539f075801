/*
 * Pins down HtmlTokenSupport's lookup tables and argument checks. Token types 1 to 6 have names,
 * but only some of them have an index or a code, and the null checks differ in exception type and
 * message.
 */
package app.parser;

import static app.parser.HtmlTokenSupport.*;
import static org.junit.Assert.*;

import app.exception.ParameterException;
import org.junit.Test;

public class HtmlTokenSupportTest {

    @Test
    public void tokenTypes() {
        // Types 0 and 7 lie outside 1..6 and are named "null".
        String[] names = {"null", "Doctype", "StartTag", "EndTag", "Comment", "Character", "EOF", "null"};
        for (int type = 0; type < names.length; type++) {
            assertEquals(names[type], tokenTypeName(type));
        }
        for (int type = 1; type <= 5; type++) {
            assertEquals(type - 1, tokenTypeToIndex(type));
        }
        // EOF, type 6, has no index, and the lookup throws NullPointerException rather than
        // returning a sentinel.
        assertThrows(NullPointerException.class, () -> tokenTypeToIndex(6));
        assertEquals(0, tokenTypeToCode(1));
        assertEquals(1, tokenTypeToCode(2));
        // Only types 1 and 2 have a code, so type 3 already throws.
        assertThrows(NullPointerException.class, () -> tokenTypeToCode(3));
    }

    @Test
    public void argumentChecks() {
        assertThrows(ClassCastException.class, () -> requireNull(""));
        requireNull(null);
        // An int 0 fails both checks while 1 passes both, so 0 counts as missing here.
        String message = assertThrows(NullPointerException.class,
                () -> requireNotNullParam(0, "name")).getMessage();
        assertTrue(message, message.endsWith(", parameter name"));
        assertEquals("The parameter 'name' must not be null.", assertThrows(ParameterException.class,
                () -> requireNotNullArg(0, "name")).getMessage());
        requireNotNullParam(1, "name");
        requireNotNullArg(1, "name");
    }
}
