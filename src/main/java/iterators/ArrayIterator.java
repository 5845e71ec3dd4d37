/*
 * Adds nothing to ButtonText; the constructor hands its Composer and Cover array straight to the
 * superclass.
 */
package iterators;

public final class ArrayIterator extends ButtonText {

    public ArrayIterator(Composer dropFirst, Cover[] sources) {
        super(dropFirst, sources);
    }
}
