/*
 * Immutable holder of two booleans, read back through isFirst and isSecond.
 */
package app.feature.toggles;

public final class PairFlags {
    private final boolean first;
    private final boolean second;

    public PairFlags(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public final boolean isFirst() {
        return first;
    }

    public final boolean isSecond() {
        return second;
    }
}
