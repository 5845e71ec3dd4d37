/*
 * Interaction node keeping two maps keyed by a long taken from key events: pressedPointers holds
 * coroutine Jobs and hoveredPointers holds b0.f0_2 values. D1 resolves the entry for an event's
 * key and decides whether to invoke x. clearPointers empties both maps when B1 or a1 runs.
 */
package app.ui.interaction;

import android.view.KeyEvent;

import app.keyevent.c_2;
import w.z_2;

public final class PointerStateNode extends b0.g_2 {
    /**
     * Map from key to a Job; each entry is handed to b(null) in clearPointers before the map is
     * cleared.
     */
    public final z_2 pressedPointers;
    public final z_2 hoveredPointers;

    public PointerStateNode(f0.i_2 dispatcher, kotlin.jvm.functions.Function0 callback) {
        super(dispatcher, null, false, true, null, null, callback);
        int emptyCapacity = w.o_2.a;
        this.pressedPointers = new z_2(6);
        this.hoveredPointers = new z_2(6);
    }

    @Override
    public final void B1() {
        clearPointers();
    }

    @Override
    public final boolean C1(KeyEvent keyEvent) {
        long b = c_2.b(keyEvent);
        b0.f0_2 pressInteraction = (b0.f0_2) this.hoveredPointers.d(b);
        return false;
    }

    @Override
    public final void D1(KeyEvent keyEvent) {
        long b = c_2.b(keyEvent);
        z_2 z_2 = this.pressedPointers;
        Object existing = z_2.d(b);
        boolean consumed = false;
        // Trace: no entry invokes x; an entry whose Job is active gets b(null), is removed, and x
        // runs; an entry whose Job is no longer active is removed and x is skipped.
        if (existing != null) {
            kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) z_2.d(b);
            if (job != null) {
                if (job.isActive()) {
                    job.b(null);
                } else {
                    consumed = true;
                }
            }
            // Once found, the entry is removed in every case, so a repeated event for the same key
            // finds nothing and invokes x.
            z_2.f(b);
        }
        if (!consumed) {
            x.invoke();
        }
    }

    @Override
    public final void a1() {
        super.a1();
        clearPointers();
    }

    @Override
    public final void t1(f3.z_2 z_2) {
    }

    @Override
    public final r2.l0_2 u1() {
        b0.j_2 handler = new b0.j_2(1, this);
        r2.l emptyEvent = r2.k0_2.a;
        return new r2.p0_2(null, null, null, handler);
    }

    public final void clearPointers() {
        z_2 pressed = this.pressedPointers;
        Object[] values = pressed.c;
        long[] metadata = pressed.a;
        // Groups 0 through length - 2 are walked; a metadata array shorter than two words skips
        // the walk entirely.
        int lastGroup = metadata.length - 2;
        // Visits every occupied slot of the map, eight metadata bytes per group.
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before lastGroup scan 8 slots and the group at lastGroup scans 7,
                    // since the shifted sign bit is 0 before it and 1 at it; with lastGroup 1,
                    // group 0 gives 8 and group 1 gives 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 128 marks an occupied slot; shifting by 8 moves to
                        // the next slot's byte, and the value index is group * 8 + slot.
                        if ((word & 0xffL) < 128L) {
                            ((kotlinx.coroutines.Job) values[(group << 3) + slot]).b(null);
                        }
                        word >>= 8;
                    }
                    // A group scanning fewer than 8 slots is the last one, so the loop stops
                    // there.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // Cleared only after every stored Job has been passed to b(null).
        pressed.a();
        z_2 hovered = this.hoveredPointers;
        Object[] values2 = hovered.c;
        long[] metadata2 = hovered.a;
        int lastGroup2 = metadata2.length - 2;
        if (lastGroup2 >= 0) {
            int group2 = 0;
            while (true) {
                long word2 = metadata2[group2];
                if ((~word2 << 7 & word2 & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount2 = 8 - (~(group2 - lastGroup2) >>> 31);
                    for (int slot2 = 0; slot2 < slotCount2; slot2++) {
                        if ((word2 & 0xffL) < 128L) {
                            ((b0.f0_2) values2[(group2 << 3) + slot2]).getClass();
                            throw null;
                        }
                        word2 >>= 8;
                    }
                    if (slotCount2 != 8) {
                        break;
                    }
                }
                if (group2 == lastGroup2) {
                    break;
                }
                group2++;
            }
        }
        hovered.a();
    }
}
