/*
 * Marker interface with no methods.
 */
package app.text;

public interface CacheFileFilter {}
