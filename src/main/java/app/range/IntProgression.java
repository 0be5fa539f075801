/*
 * Iterable over the ints from first to last in steps of step; it is raw, so the elements come out
 * typed as Object.
 */
package app.range;

import java.util.Iterator;

public class IntProgression implements Iterable {

    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        // Returns a new iterator on each call, so one progression can be walked more than once.
        return new IntProgressionIterator(first, last, step);
    }
}
