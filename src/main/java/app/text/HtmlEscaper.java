/*
 * Text helpers: a class's type name, and escaping of the four HTML special characters.
 */
package app.text;

public final class HtmlEscaper {

    public static String className(Class clazz) {
        return clazz.getTypeName();
    }

    public static String escape(String text) {
        // "&" is replaced first, so the ampersands the later replacements add are not escaped
        // again; "a<b" becomes "a&lt;b".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
