/*
 * Tells an array type by its trailing "[]": "int[]" matches, "[I" does not.
 */
package app.types;

public final class ArrayTypeChecker {

    public static boolean isArrayTypeName(String typeName) {
        return typeName.endsWith("[]");
    }
}
