/*
 * Root node that keeps its Parser; Node.ownerDocument returns a node only when the topmost
 * ancestor is of this type.
 */
package app.dom;

import app.parser.Parser;

public class DocumentHolder extends Node {

    public final Parser parser;

    public DocumentHolder(Parser parser) {
        this.parser = parser;
    }
}
