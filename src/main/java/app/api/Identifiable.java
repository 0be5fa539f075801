package app.api;

/**
 * <p>标识接口.</p>
 */
public interface Identifiable {}
