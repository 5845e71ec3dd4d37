/*
 * Pointer-input node that tracks one gesture at a time in activeDrag. On the Main pass it stores a
 * change when e3_2.e accepts the event. While a change is stored, it ends the gesture once every
 * change passes r2.t_2.c, or clears it and calls x1(false) when a change reports b() or fails
 * r2.t_2.f against the padded bounds. On the Final pass, another change reporting b() clears it
 * too.
 */
package app.ui.interaction;

import android.view.KeyEvent;

import app.pixels.e3_2;

import java.util.Collection;
import java.util.List;

import ui.inspection.n2_2;

public class DragGestureNode extends b0.g_2 {
    /**
     * Non-null from the change stored at gesture start until one of the clearing paths in x or g0
     * sets it back to null.
     */
    public r2.u_2 activeDrag;

    public DragGestureNode(f0.i_2 interactionSource, NodeModifier nodeModifier, boolean enabled, boolean active, String label, f3.i_2 role, kotlin.jvm.functions.Function0 callback) {
        super(interactionSource, nodeModifier, enabled, active, label, role, callback);
    }

    @Override
    public final r2.l0_2 u1() {
        return null;
    }

    @Override
    public final boolean C1(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final void D1(KeyEvent keyEvent) {
        x.invoke();
    }

    @Override
    public final void g0() {
        super.g0();
        // x1(false) runs only when a gesture was stored, so repeated g0 calls have no further
        // effect.
        if (this.activeDrag != null) {
            this.activeDrag = null;
            x1(false);
        }
    }

    @Override
    public final void x(r2.l pointerEvent, r2.m pass, long bounds) {
        super.x(pointerEvent, pass, bounds);
        // super.x runs first for every pass; this node's own handling looks only at the Main and
        // Final passes.
        if (pass == r2.m.Main) {
            r2.u_2 downChange = this.activeDrag;
            if (downChange != null) {
                Object changes = pointerEvent.a;
                int size = ((Collection) changes).size();
                for (int i = 0; i < size; i++) {
                    if (!r2.t_2.c((r2.u_2) ((List) changes).get(i))) {
                        // The touch slop area is enlarged so that it is at least the minimum touch target size.
                        long touchSize = ((n2_2) x2.n_2.h(this, y2.h1_2.s)).e();
                        long minSize = x2.n_2.u(this).A.E0(touchSize);
                        // Example: a minimum size of 48x48 against 40x30 bounds gives horizontal
                        // padding (48-40)/2 = 4 and vertical (48-30)/2 = 9; bounds larger than the
                        // minimum give 0.
                        float horizontalPadding = Math.max(0.0f, Float.intBitsToFloat((int) (minSize >> 32)) - (int) (bounds >> 32)) / 2.0f;
                        float verticalPadding = Math.max(0.0f,
                                Float.intBitsToFloat((int) (minSize & 0xffffffffL)) - (int) (bounds & 0xffffffffL)) / 2.0f;
                        // Packs the two paddings as float bits, horizontal in the high 32 bits and
                        // vertical in the low, the same layout read from minSize.
                        long padding = (long) Float.floatToRawIntBits(horizontalPadding) << 32 | Float.floatToRawIntBits(verticalPadding) & 0xffffffffL;
                        int size2 = ((Collection) changes).size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            r2.u_2 change = (r2.u_2) ((List) changes).get(i2);
                            if (change.b() || r2.t_2.f(change, bounds, padding)) {
                                this.activeDrag = null;
                                x1(false);
                                return;
                            }
                        }
                        // No change ended the gesture, so activeDrag is kept and the next event is
                        // checked again.
                        return;
                    }
                }
                ((r2.u_2) ((List) changes).get(0)).a();
                if (w_3) {
                    y1(downChange.c, false);
                    x.invoke();
                }
                // Cleared whether or not w_3 is set, so the next accepted event starts a fresh
                // gesture.
                this.activeDrag = null;
                return;
            }
            if (e3_2.e(pointerEvent, true)) {
                r2.u_2 change = (r2.u_2) ((List) pointerEvent.a).get(0);
                change.a();
                this.activeDrag = change;
                if (w_3) {
                    z1(change.c, false);
                    return;
                }
            }
        } else if (pass == r2.m.Final && this.activeDrag != null) {
            Object changes = pointerEvent.a;
            int size = ((Collection) changes).size();
            for (int i = 0; i < size; i++) {
                r2.u_2 change = (r2.u_2) ((List) changes).get(i);
                // The stored change itself is exempt; only another change with b() true clears the
                // gesture.
                if (change.b() && !change.equals(this.activeDrag)) {
                    this.activeDrag = null;
                    x1(false);
                    return;
                }
            }
        }
    }
}
