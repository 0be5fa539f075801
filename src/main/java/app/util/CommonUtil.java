package app.util;

/**
 * Base of the annotation query writers.
 */
public abstract class CommonUtil {}
