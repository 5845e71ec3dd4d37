/*
 * Immutable pair holding a reader slot and a writer slot.
 */
package app.core;

public final class TwoSlots {
    public final Slot reader;
    public final Slot writer;

    public TwoSlots(Slot reader, Slot writer) {
        this.reader = reader;
        this.writer = writer;
    }
}
