/*
 * Checks that Messages.translate returns the TextTable entry for a text, or the text itself when
 * there is no entry.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.codec.TextTable;

public class MessagesTest {

    @Test
    public void translateTakesTheTablesEntryOrKeepsTheText() {
        TextTable.table.put("Cancel", "Abbrechen");
        try {
            assertEquals("Abbrechen", Messages.translate("Cancel"));
            assertEquals("OK", Messages.translate("OK"));
        } finally {
            // TextTable.table is static and shared, so the entry is removed even if an assertion
            // fails.
            TextTable.table.remove("Cancel");
        }
    }
}
