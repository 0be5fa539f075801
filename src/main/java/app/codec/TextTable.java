package app.codec;

import java.util.HashMap;

import app.text.TextTransform;
import app.util.HookUtils;

// A table of text values for text transformation
public final class TextTable extends TextTransform {
	
	// A map from source text to its corresponding transformed text
	public static final HashMap table;
	
	static {
		table = new HashMap(0);
	}
	
	// Returns a constant string decoded from its stored bytes
	public final String getName() {
		return HookUtils.xorToString(new byte[]{-97, -24},
				new byte[]{-27, -128, -110, -27, -115, -106, -25, -102, -124, -26, -120, -111, -26, -99,
				-128, -28, -67, -96, -27, -90, -120});
	}
	
	// See TextTransform
	@Override
	public final String transform(String source) {
		// Text with no entry in the table is returned unchanged, and any value stored there must
		// be a String or this cast fails.
		return (String) table.getOrDefault(source, source);
	}
}
