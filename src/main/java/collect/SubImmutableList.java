/*
 * A view of length elements of parent starting at offset; index i is checked against length and
 * then read from parent index i + offset. Its internal range is shifted by offset inside the
 * parent's backing array, so it shares that array.
 */
package collect;


public final class SubImmutableList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int internalOffset() {
        return this.parent.internalOffset() + this.offset;
    }

    @Override
    public final int endOffset() {
        // End of the window in the backing array: with parent internal offset 0, offset 2 and
        // length 3, the range is [2, 5).
        return this.parent.internalOffset() + this.offset + this.length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        com.google.common.base.Preconditions.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override // collect.ImmutableList
    public final ImmutableList subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Bounds are shifted into parent coordinates so the parent builds the new sub-list itself
        // instead of wrapping this one: offset 2 and subList(1, 3) become parent.subList(3, 5).
        return this.parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }
}
