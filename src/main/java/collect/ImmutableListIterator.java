/*
 * Walks an ImmutableList in both directions by index. The cursor position sits between elements,
 * from 0 to size: next reads the element at position and then moves right, while previous moves
 * left and then reads, so a previous() right after next() returns the same element. add, set and
 * the inherited remove all throw UnsupportedOperationException.
 */
package collect;

import com.google.android.gms.internal.measurement.k5_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {
    public final ImmutableList list;
    /**
     * Read once at construction and used as the upper bound by hasNext.
     */
    public final int size;
    public int position;

    public ImmutableListIterator(ImmutableList list, int index) {
        super(0);
        int size = list.size();
        // An index equal to size is allowed and starts the cursor after the last element: for a
        // three-element list, index 3 gives hasNext false and previous returns element 2.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(k5_2.Y(index, size, "index"));
        }
        this.size = size;
        this.position = index;
        this.list = list;
    }

    public final Object get(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(this.position++);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--this.position);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
