/*
 * Adds nothing to NewsItem; the constructor passes its FridgeEvent and Cover array to the
 * superclass.
 */
package iterators;

public final class TwoWayIterator extends NewsItem {

    public TwoWayIterator(FridgeEvent reverse, Cover[] sources) {
        super(reverse, sources);
    }
}
