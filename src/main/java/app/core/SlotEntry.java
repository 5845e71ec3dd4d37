/*
 * Mutable record of a value and its version, tied to a fixed RecomposeScope owner.
 */
package app.core;

public final class SlotEntry {
    public final RecomposeScope owner;
    public int version;
    public Object value;

    public SlotEntry(RecomposeScope owner, int version, Object value) {
        this.owner = owner;
        this.version = version;
        this.value = value;
    }
}
