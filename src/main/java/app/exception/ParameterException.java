/*
 * IllegalArgumentException with a message only.
 */
package app.exception;

public final class ParameterException extends IllegalArgumentException {

    public ParameterException(String message) {
        super(message);
    }
}
