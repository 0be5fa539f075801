/*
 * Holds the DefaultParamSource it was built with and nothing more.
 */
package app.parser;

public final class Parser {

    public final DefaultParamSource source;

    public Parser(DefaultParamSource source) {
        this.source = source;
    }
}
