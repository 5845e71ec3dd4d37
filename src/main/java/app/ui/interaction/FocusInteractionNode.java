/*
 * Node that holds focus, hover and press flags for an interaction source and draws an overlay from
 * them, with focus taking precedence.
 */
package app.ui.interaction;

import f0.i_2;
import g2.e_2;
import ui.layout.h0_2;

public final class FocusInteractionNode extends x1.p_2 implements x2.m {
    public boolean isFocused;
    public boolean isHovered;
    public boolean isPressed;
    public final i_2 interactionSource;

    public FocusInteractionNode(i_2 interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public final void Y0() {
        kotlinx.coroutines.BuildersKt.launch(O0(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.room.d1_2(this, null, 3));
    }

    @Override
    public final void p0(h0_2 scope) {
        scope.a();
        e_2 drawScope = scope.b;
        // Focus draws with 0.3f and returns, so hover and press add nothing; either of those alone
        // draws with 0.1f, and with no flag set nothing is drawn.
        if (this.isFocused) {
            float f = 0.3f;
            e_2.J(scope, e2.v_2.b(f, e2.v_2.b), drawScope.f(), 0.0f, 0, 122);
            return;
        }
        if (!this.isHovered && !this.isPressed) {
            return;
        }
        float f2 = 0.1f;
        e_2.J(scope, e2.v_2.b(f2, e2.v_2.b), drawScope.f(), 0.0f, 0, 122);
    }
}
