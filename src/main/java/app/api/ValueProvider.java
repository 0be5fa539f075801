package app.api;

/**
 * <p>值提供器.</p>
 */
public interface ValueProvider {
	
	/**
	 * <p>获取当前值.</p>
	 */
	Object provide();
	
}
