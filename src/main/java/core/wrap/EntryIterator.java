/*
 * Iterates a map owned by a SemanticsOwner one step ahead: current holds the entry next() will
 * hand out, previous the one just handed out, and the constructor primes current. mode picks what
 * next() yields: 0 gives an EventSource over this iterator, 1 gives keys, any other value gives
 * values. remove() deletes previous through the owner, not through the source iterator.
 */
package core.wrap;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

import app.markers.MutableIteratorMarker;

public final class EntryIterator implements Iterator, MutableIteratorMarker {
    public final SemanticsOwner owner;
    public final Iterator source;
    public Map.Entry current, previous;
    public int expectedModCount;
    public final int mode;

    public EntryIterator(SemanticsOwner owner, Iterator internal, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = internal;
        this.expectedModCount = owner.state().modCount;
        advance();
    }

    public void advance() {
        previous = current;
        current = source.hasNext() ? (Map.Entry) source.next() : null;
    }

    @Override
    public boolean hasNext() { return current != null; }

    @Override
    public Object next() {
        switch (mode) {
            case 0:
                advance();
                // Mode 0 advances first, so previous is the entry being returned. If current was
                // already null, previous becomes null and IllegalStateException is thrown.
                if (previous != null) return new EventSource(this);
                else throw new IllegalStateException();
            case 1:
                if (current != null) { Map.Entry e = current; advance(); return e.getKey(); }
                else throw new IllegalStateException();
            default:
                if (current != null) { Map.Entry e = current; advance(); return e.getValue(); }
                else throw new IllegalStateException();
        }
    }

    @Override
    public void remove() {
        // Only remove() checks the owner's modCount. After a removal the count is re-read, so the
        // iterator's own change does not trip the next remove.
        if (owner.state().modCount != expectedModCount) throw new ConcurrentModificationException();
        if (previous == null) throw new IllegalStateException();
        owner.remove(previous.getKey());
        // Clearing previous makes a second remove() without an intervening next() throw
        // IllegalStateException.
        previous = null;
        expectedModCount = owner.state().modCount;
    }
}
