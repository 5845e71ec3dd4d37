/*
 * Presents another ImmutableList in reverse order without copying it: index i maps to forward
 * index size − 1 − i, so in a five-element list index 0 reads forward element 4. Searches,
 * sub-lists and reversal are translated back into calls on the forward list.
 */
package collect;


public final class ReverseImmutableList extends ImmutableList {
    public final transient ImmutableList delegate;

    public ReverseImmutableList(ImmutableList forward) {
        this.delegate = forward;
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    @Override // java.util.List
    public final Object get(int index) {
        ImmutableList forward = this.delegate;
        com.google.common.base.Preconditions.checkElementIndex(index, forward.size());
        return forward.get((forward.size() - 1) - index);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        ImmutableList forward = this.delegate;
        // The last forward match is the first match in reversed order, which is why indexOf and
        // lastIndexOf swap here.
        int forwardIndex = forward.lastIndexOf(obj);
        if (forwardIndex >= 0) {
            return (forward.size() - 1) - forwardIndex;
        }
        return -1;
    }

    @Override // collect.ImmutableList
    public final ImmutableList reverse() {
        // Reversing twice gives back the original list object rather than another wrapper.
        return this.delegate;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        ImmutableList forward = this.delegate;
        int forwardIndex = forward.indexOf(obj);
        if (forwardIndex >= 0) {
            return (forward.size() - 1) - forwardIndex;
        }
        return -1;
    }

    @Override // collect.ImmutableList
    public final ImmutableList subList(int fromIndex, int toIndex) {
        ImmutableList forward = this.delegate;
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, forward.size());
        // Reversed range [from, to) covers forward range [size − to, size − from): for size 5,
        // subList(1, 3) takes forward subList(2, 4) and reverses it, yielding forward elements 3
        // and 2.
        return forward.subList(forward.size() - toIndex, forward.size() - fromIndex).reverse();
    }

    @Override // java.util.List
    public final int size() {
        return this.delegate.size();
    }
}
