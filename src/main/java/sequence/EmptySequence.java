/*
 * Singleton SequenceSource whose index lookups ignore the index, even a negative one, and return
 * EMPTY itself; iterator returns the shared y_2.b.
 */
package sequence;

import java.util.Iterator;

import yo.y_2;

public final class EmptySequence implements SequenceSource, IndexedSequenceProvider {
    public static final EmptySequence EMPTY;
    static {
      EmptySequence emptyseq = new EmptySequence();
      EMPTY = emptyseq;
    }

    @Override
    public final SequenceSource sequenceAt(int i) {
      return EMPTY;
    }

    @Override
    public final SequenceSource sequenceFrom(int index) {
      return EMPTY;
    }

    @Override
    public final Iterator iterator() {
      return y_2.b;
    }
}
