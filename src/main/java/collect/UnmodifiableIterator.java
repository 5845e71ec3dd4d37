/*
 * Base iterator whose remove throws UnsupportedOperationException for every mode;
 * ImmutableListIterator passes mode 0.
 */
package collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    public final int mode;

    public UnmodifiableIterator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
            default:
                throw new UnsupportedOperationException();
        }
    }
}
