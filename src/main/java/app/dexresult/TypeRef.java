/*
 * A Transformer that carries an int kind; className returns Class.getTypeName through HtmlEscaper,
 * so String[].class gives "java.lang.String[]".
 */
package app.dexresult;

import app.function.Transformer;
import app.text.HtmlEscaper;

public final class TypeRef implements Transformer {

    public final int kind;

    public TypeRef(int kind) {
        this.kind = kind;
    }

    public final String className(Class clazz) {
        return HtmlEscaper.className(clazz);
    }
}
