/*
 * Base for queries that hold a non-null DexKitBridge and an index range; packRange combines two
 * ints into one long.
 */
package app.dexkit;

import org.luckypray.dexkit.DexKitBridge;

import app.util.HookUtils;

public abstract class DexKitQuery {
		
	public final DexKitBridge bridge;
	
	public final int startIndex;
	
	public final int endIndex;
	
	public DexKitQuery(DexKitBridge bridge, int startIndex, int endIndex) {
		HookUtils.checkParameterNotNull(bridge, "bridge");
		this.bridge = bridge;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}
	
	/**
	 * packRange(1, 2) shifts 1 left 32 bits, then ORs in 2, giving 4294967298.
	 */
	public static long packRange(int start, int end) {
		var l = (long) start;
		l = l << 32;
		return l | end;
	}
	
}
