/*
 * Marker interface with no methods; implementors such as TypeRef add their own.
 */
package app.function;

public interface Transformer {}
