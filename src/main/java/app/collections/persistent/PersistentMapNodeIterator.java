/*
 * Node iterator over a buffer of alternating keys and values, with kind deciding what each step
 * returns: kind 0 returns a new KeyValueEntry, kind 1 returns the key, and any other kind returns
 * the value.
 */
package app.collections.persistent;

import iterators.KeyValueEntry;
import iterators.NodeIterator;

public final class PersistentMapNodeIterator extends NodeIterator {
    public final int kind;

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                int index = this.index;
                // Every branch advances by two. Starting from index 2, the key is buffer[2] and
                // the value is buffer[3].
                this.index = index + 2;
                Object[] buf = this.buffer;
                return new KeyValueEntry(1, buf[index], buf[index + 1]);
            case 1:
                index = this.index;
                this.index = index + 2;
                return this.buffer[index];
            default:
                index = this.index;
                this.index = index + 2;
                return this.buffer[index + 1];
        }
    }

    public PersistentMapNodeIterator(int kind) {
        super(1);
        this.kind = kind;
    }

}
