/*
 * An immutable key and value pair that keeps a link to the AttributeList it belongs to.
 */
package markup;

public final class Attribute {

    public final String key;
    public final String value;
    public final AttributeList parent;

    public Attribute(String key, String value, AttributeList parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
    }
}
