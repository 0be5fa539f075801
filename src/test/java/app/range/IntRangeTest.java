/*
 * Checks IntRange equality, hashing and text, and that IntProgressionIterator yields first,
 * first+step and so on up to last, then throws.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeTest {

    @Test
    public void emptyRangesAreEqualAndOthersCompareBounds() {
        // Any range with first greater than last is empty; all empty ranges are equal to each
        // other and hash to -1.
        assertEquals(new IntRange(5, 1), new IntRange(9, 0));
        assertEquals(-1, new IntRange(5, 1).hashCode());
        assertEquals(new IntRange(2, 5), new IntRange(2, 5));
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        // 67 is 31 * 2 + 5: the first bound times 31 plus the last.
        assertEquals(67, new IntRange(2, 5).hashCode());
        assertEquals("2..5", new IntRange(2, 5).toString());
    }

    @Test
    public void progressionIteratorStopsAtLast() {
        IntProgressionIterator it = new IntProgressionIterator(1, 5, 2);
        assertEquals(1, it.next());
        assertEquals(3, it.next());
        assertEquals(5, it.next());
        assertThrows(NoSuchElementException.class, it::next);
        // With first 3 above last 1 nothing is yielded, so the very first next throws.
        assertThrows(NoSuchElementException.class, new IntProgressionIterator(3, 1, 1)::next);
    }
}
