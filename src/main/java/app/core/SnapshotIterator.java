/*
 * A read-only iterator over a SnapshotList, running from a start index up to a fixed size and
 * yielding SnapshotEntry views. It records the list's modCount at creation and compares it on each
 * next.
 */
package app.core;

import java.util.Iterator;

import app.markers.IteratorMarker;

public final class SnapshotIterator implements Iterator, IteratorMarker {
    public final SnapshotList list;
    public final int size;
    public int index;
    public final int expectedModCount;

    public SnapshotIterator(SnapshotList list, int index, int size) {
        this.list = list;
        this.size = size;
        this.index = index;
        this.expectedModCount = list.modCount;
        // Frozen lists are checked for validity as soon as iteration starts.
        if (list.frozen) {
            SnapshotUtils.throwIfInvalid();
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (list.modCount != expectedModCount) {
            SnapshotUtils.throwIfInvalid();
        }
        int current = this.index;
        // Advances by a step computed from the items at the current index, so one step may span
        // more than one position; hasNext compares against the size captured at construction.
        this.index = SnapshotUtils.computeStep(current, this.list.items) + current;
        return new SnapshotEntry(list, current, expectedModCount);
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
