/*
 * Static helpers for HTML token handling: guards that throw on a non-null object or a zero hash,
 * and switches mapping token type numbers to names, indexes and codes.
 */
package app.parser;

import app.exception.ParameterException;

import app.util.HookUtils;

public abstract class HtmlTokenSupport {
	/**
	 * Throws ClassCastException for any non-null value.
	 */
	public static void requireNull(Object object) {
		if (object != null) {
			throw new ClassCastException();
		}
	}
	
	/**
	 * <p>Throws {@link NullPointerException} when {@code hash} is 0.</p>
	 */
	public static void requireNotNullParam(int hash, String paramName) {
		if (hash == 0) {
			// Frame 1 of a new Throwable is the method that got the null.
			var stackTrace = new Throwable().getStackTrace()[1];
			// The message names the caller's class and method and the given parameter name.
			var exception = new NullPointerException("Parameter specified as non-null is null: method "
					+ stackTrace.getClassName() + "." + stackTrace.getMethodName()
					+ ", parameter " + paramName);
			HookUtils.sanitizeStackTrace(exception);
			throw exception;
		}
	}
	
	/**
	 * <p>Throws {@link ParameterException} when {@code hash} is 0.</p>
	 */
	public static void requireNotNullArg(int hash, String paramName) {
		if (hash == 0) {
			throw new ParameterException(String.format("The parameter '%s' must not be null.", paramName));
		}
	}
	
	public static String tokenTypeName(int type) {
		return switch (type) {
		case 1 -> "Doctype";
		case 2 -> "StartTag";
		case 3 -> "EndTag";
		case 4 -> "Comment";
		case 5 -> "Character";
		case 6 -> "EOF";
		// Unknown types give the string null instead of throwing.
		default -> "null";
		};
	}
	
	public static byte tokenTypeToIndex(int type) {
		return switch (type) {
		case 1 -> 0;
		case 2 -> 1;
		case 3 -> 2;
		case 4 -> 3;
		case 5 -> 4;
		// Type 6 and unknown values reach default, where throw null raises NullPointerException.
		default -> throw null;
		};
	}
	
	public static byte tokenTypeToCode(int type) {
		return switch (type) {
		case 1 -> 0;
		case 2 -> 1;
		// Only types 1 and 2 map; all others throw the same way.
		default -> throw null;
		};
	}
	
}
