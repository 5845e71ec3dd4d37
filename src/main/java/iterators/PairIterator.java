/*
 * Walks buffer two entries per call: mode 0 returns both in an ArticleItem, mode 1 returns only
 * the first, and any other mode returns only the second.
 */
package iterators;

public final class PairIterator extends Cover {

    public final int mode;

    public PairIterator(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                // Every mode moves index by 2, for example from 4 to 6, even when only one entry
                // is returned.
                int p = index;
                index += 2;
                return new ArticleItem(0, buffer[p], buffer[p + 1]);
            }
            case 1: {
                int p = index;
                index += 2;
                return buffer[p];
            }
            default: {
                int p = index;
                index += 2;
                return buffer[p + 1];
            }
        }
    }
}
