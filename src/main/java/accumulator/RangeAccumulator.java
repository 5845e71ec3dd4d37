/*
 * Declares a resettable contract holding a long total, updated from start-to-exclusive-end pairs.
 */
package accumulator;

public interface RangeAccumulator {

    long getTotal();

    void addRange(long from, long toExclusive);

    void reset();
}
