/*
 * Walks an arithmetic progression from first toward last by step, handing out each value once.
 * hasMore and next carry the position between calls, and iteration ends when next reaches last.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>{@link IntProgression} 的迭代器.</p>
 */
public final class IntProgressionIterator implements Iterator {
	/**
	 * <p>每次迭代的步长.</p>
	 */
	public final int step;
	
	/**
	 * <p>末尾元素.</p>
	 */
	public final int last;
	
	/**
	 * <p>是否有更多元素.</p>
	 */
	public boolean hasMore;
	
	/**
	 * <p>下一个元素.</p>
	 */
	public int next;
	
	/**
	 * <p>指定范围与步长初始化一个新的数字序列迭代器.</p>
	 */
	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		// A positive step needs first <= last, and any other step needs first >= last. For
		// example, 3, 1, 1 is empty, next is set to 1, and nextInt throws at once.
		this.hasMore = step > 0 ? first <= last : first >= last;
		this.next = hasMore ? first : last;
	}
	
	/**
	 * <p>如果序列中有更多元素，则返回 <code>true</code>；否则返回 <code>false</code>.</p>
	 */
	@Override
	public final boolean hasNext() {
		return hasMore;
	}
	
	/**
	 * <p>返回序列中的下一个元素.</p>
	 */
	@Override
	public final Object next() {
		return nextInt();
	}
	
	/**
	 * <p>不支持，总是抛出异常.</p>
	 */
	@Override
	public final void remove() {
		throwUnsupported();
		throw null;
	}
	
	public final void throwUnsupported() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	/**
	 * Ending depends on hitting last exactly: 1, 5, 2 yields 1, 3, 5, then throws
	 * NoSuchElementException.
	 */
	public final Object nextInt() {
		var value = next;
		if (value == last) {
			if (!hasMore) {
				throw new NoSuchElementException();
			}
			hasMore = false;
		} else {
			next = value + step;
		}
		return value;
	}
}
