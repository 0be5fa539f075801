package markup.view;

/**
 * Has no fields or methods, and being final cannot be subclassed.
 */
public final class HookCallback {}
