/*
 * Stores attributes in two parallel arrays of equal length, of which only the first size entries
 * are in use.
 */
package markup;

import java.util.Arrays;

/**
 * Attribute names and values side by side; names starting with '/' are internal.
 */
public final class AttributeList implements Cloneable {

    public int size;
    public String[] names = new String[3];
    public Object[] values = new Object[3];

    public final void add(String name, String value) {
        // Doubles both arrays when full: 3, then 6, then 12.
        if (size == names.length) {
            names = Arrays.copyOf(names, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        names[size] = name;
        values[size] = value;
        size++;
    }

    /**
     * index must be below size. Later entries shift one place left; for size 3 and index 0, two
     * entries move.
     */
    public final void removeAt(int index) {
        int moved = size - index - 1;
        System.arraycopy(names, index + 1, names, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        size--;
        // Clears the freed last slot so it holds no stale reference.
        names[size] = null;
        values[size] = null;
    }

    public static boolean isIgnorable(String name) {
        return name.startsWith("/");
    }
}
