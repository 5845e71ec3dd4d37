/*
 * Cover subclass whose next reads two consecutive buffer entries and wraps them, with transform,
 * in an Author.
 */
package iterators;

public final class BoundPairIterator extends Cover {

    public final WeldaToEvent transform;

    public BoundPairIterator(WeldaToEvent transform) {
        super(0);
        this.transform = transform;
    }

    @Override
    public final Object next() {
        int p = index;
        // index advances by 2, so starting at 0 the calls read entries 0 and 1, then 2 and 3.
        index += 2;
        return new Author(transform, buffer[p], buffer[p+1]);
    }
}
