/*
 * Pairs a Resource with an integer index, both fixed at construction.
 */
package app.core;

public class ResourceSlot {
    public final Resource open;
    public final int index;

    public ResourceSlot(Resource open, int index) {
        this.open = open;
        this.index = index;
    }
}
