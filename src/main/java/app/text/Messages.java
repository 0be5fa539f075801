/*
 * Passes text through one shared TextTable, which is built once when the class loads.
 */
package app.text;

import app.codec.TextTable;

public final class Messages {

    private static final TextTable table = new TextTable();

    public static String translate(String text) {
        return table.transform(text);
    }
}
