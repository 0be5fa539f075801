/*
 * Abstract hook through which subclasses turn one string into another.
 */
package app.text;

public abstract class TextTransform {
	
	public abstract String transform(String text);
	
}
