package markup.view;

import java.util.Iterator;
import java.util.NoSuchElementException;
import markup.Attribute;
import markup.AttributeList;

public final class MarkupIterator implements Iterator {
	public final Cloneable data;
	public final int kind;
	public int index;

	// Predefined kinds of source iterator
	private static final int ARRAY = 0, ATTRIBUTES = 1;

	public MarkupIterator(final Object[] data) {
		this.data = data;
		kind = ARRAY;
	}

	public MarkupIterator(final AttributeList data) {
		this.data = data;
		kind = ATTRIBUTES;
		index = 0;
	}

	@Override
	public boolean hasNext() {
		switch (kind) {
		case ARRAY:
			return index < ((Object[]) data).length;
		default: {
			final AttributeList attributeList = (AttributeList) data;
			// Skips ignorable names so hasNext leaves index on the next attribute to return; next
			// calls it to do the same.
			while (index < attributeList.size && AttributeList.isIgnorable(attributeList.names[index])) {
				index++;
			}
			return index < attributeList.size;
		}
		}
	}

	@Override
	public Object next() {
		switch (kind) {
		case ARRAY:
			try {
				return ((Object[]) data)[index++];
			} catch (final ArrayIndexOutOfBoundsException e) {
				// Undo the increment so a failed call leaves the position unchanged.
				index--;
				throw new NoSuchElementException(e.getMessage());
			}
		default: {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			final AttributeList data = (AttributeList) this.data;
			final Attribute attribute = new Attribute(data.names[index], (String) data.values[index], data);
			index++;
			return attribute;
		}
		}
	}

	@Override
	public void remove() {
		switch (kind) {
		case ARRAY:
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		default:
			((AttributeList) data).removeAt(--index);
			return;
		}
	}
}
