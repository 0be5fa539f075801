/*
 * Empty class with no state; Parser holds one.
 */
package app.parser;

public final class DefaultParamSource {}
