/*
 * Immutable wrapper around one string.
 */
package app.value;

public final class StringValue {

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
