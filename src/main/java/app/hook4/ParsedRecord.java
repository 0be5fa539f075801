/*
 * A config key paired with its flag; flagged is not final, so it can change after construction.
 */
package app.hook4;

public final class ParsedRecord {

    public final String valueText;
    public boolean flagged;

    public ParsedRecord(String valueText, boolean flagged) {
        this.valueText = valueText;
        this.flagged = flagged;
    }
}
