/*
 * Checks MarkupIterator over a plain array and over an AttributeList: behaviour on exhaustion,
 * read-only arrays, skipped names and removal.
 */
package markup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.NoSuchElementException;

import org.junit.Test;

import markup.Attribute;
import markup.AttributeList;

public class MarkupIteratorTest {

    @Test
    public void arrayIteratorKeepsItsPlaceOnFailureAndIsReadOnly() {
        MarkupIterator it = new MarkupIterator(new Object[] {"a", "b"});
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // The failed next leaves index at 2, the array's length, rather than moving it further.
        assertEquals(2, it.index);
        assertThrows(UnsupportedOperationException.class, it::remove);
    }

    @Test
    public void attributeIteratorSkipsIgnorableNamesAndRemovesTheLastReturned() {
        AttributeList list = new AttributeList();
        list.add("id", "1");
        // The /internal entry is never returned by the iterator, but it still takes a slot in the
        // list.
        list.add("/internal", "x");
        list.add("class", "c");
        list.add("title", "t");
        MarkupIterator it = new MarkupIterator(list);

        assertEquals("id", ((Attribute) it.next()).key);
        // An extra hasNext must not advance the iterator, or the next call would skip class.
        it.hasNext();
        Attribute second = (Attribute) it.next();
        assertEquals("class", second.key);
        assertEquals("c", second.value);
        // remove drops the entry last returned, class, so the list shrinks from 4 to 3 and title
        // moves to slot 2. Iteration then goes on with title.
        it.remove();

        assertEquals(3, list.size);
        assertEquals("title", list.names[2]);
        assertEquals("title", ((Attribute) it.next()).key);
        assertFalse(it.hasNext());
    }
}
