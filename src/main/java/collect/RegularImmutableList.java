/*
 * Holds list elements in the first length slots of an array, starting at index 0; internalArray,
 * internalOffset and endOffset expose that range, which SubImmutableList builds on to share the
 * same array. EMPTY is one shared zero-element instance.
 */
package collect;


import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public final transient int length;
    public final transient Object[] array;
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);

    public RegularImmutableList(int length, Object[] array) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int endOffset() {
        return this.length;
    }

    @Override
    public final int copyInto(Object[] dst) {
        int length = this.length;
        Object[] array = this.array;
        // dst must have room for length elements from index 0, or arraycopy throws
        // IndexOutOfBoundsException; the returned count tells the caller where the copied elements
        // end.
        System.arraycopy(array, 0, dst, 0, length);
        return length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        com.google.common.base.Preconditions.checkElementIndex(index, this.length);
        Object obj = this.array[index];
        // A null slot inside the range raises NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }
}
