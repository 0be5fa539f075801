/*
 * Closed integer range with step 1, built on IntProgression, where every empty range counts as
 * equal to every other.
 */
package app.range;

/**
 * <p>{@code 包含步长为 1 且双边闭区间的数字序列.}</p>
 */
public final class IntRange extends IntProgression {
	/**
	 * <p>空范围.</p>
	 */
	static {
		new IntRange(1, 0);
	}
	
	/**
	 * <p>指定起始和末尾元素初始化一个范围.</p>
	 */
	public IntRange(int start, int endInclusive) {
		super(start, endInclusive, 1);
	}
	
	public final boolean isEmpty() {
		return first > last;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (object instanceof IntRange) {
			// 1..0 and 5..2 are both empty, so they are equal, and hashCode gives -1 for each.
			return isEmpty() && ((IntRange) object).isEmpty() || (first == ((IntRange) object).first && last == ((IntRange) object).last);
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		return isEmpty() ? -1 : 31 * first + last;
	}
	
	@Override
	public final String toString() {
		// Empty ranges still print their bounds, for example 1..0.
		return first + ".." + last;
	}
}
