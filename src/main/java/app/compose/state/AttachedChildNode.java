package app.compose.state;

import eq.f0_2;

import app.combinators.p_2;

import ui.layout.d1_2;
import ui.layout.n_2;
import ui.layout.v_2;

import kotlin.Unit;

public final class AttachedChildNode extends p_2 implements c3.a_2, v_2 {
    public d0.i_2 parent;
    /**
     * Set by S on placement and never cleared here; until then childRect returns null.
     */
    public boolean placed;

    // Null unless the node is attached and placed, the coordinates are attached and the source yields a rect.
    public static final d2.c_2 childRect(AttachedChildNode attachedChildNode, d1_2 coordinates, b2.c_2 rectSource) {
        if (attachedChildNode.V0() && attachedChildNode.placed) {
            d1_2 parentRef = n_2.t(attachedChildNode);
            if (!coordinates.isAttached()) {
                return null;
            }
            d2.c_2 rect = (d2.c_2) rectSource.invoke();
            if (rect != null) {
                // The source rect is adjusted by the position of coordinates relative to this
                // node's own layout coordinates.
                return rect.l(parentRef.d(coordinates, false).g());
            }
        }
        return null;
    }

    @Override
    public final boolean T0() {
        return false;
    }

    @Override
    public final Object F(d1_2 coordinates, b2.c_2 rectSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        a00.i_2 boundsSource = new a00.i_2(this, coordinates, rectSource, 17);
        Object n = f0_2.n(new LaunchSuspendLambda(this, coordinates, rectSource, boundsSource, null), continuation);
        // A suspension is passed up. Otherwise the fixed result Unit.INSTANCE is returned.
        if (n == cp.a_2.COROUTINE_SUSPENDED) {
            return n;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void S(v2.v_2 state) {
        placed = true;
    }
}
