/*
 * Captures a VideoCoverState and a Function1 so that one of two VideoCoverViewKt2 composable
 * entries can be run later with a Composer and an int mask.
 */
package app.videocover;

import androidx.compose.runtime.Composer;

import app.flow.callback.VideoCoverState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class SwitchedEvaluator implements Function2 {
    // Selects which target the invocation forwards the captured values to.
    public final int kind;
    public final VideoCoverState state;
    public final Function1 callback;

    public SwitchedEvaluator(VideoCoverState state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        // Kind 0 renders the error banner entry and any other value the footer entry; flags must
        // be a non-null Integer or unboxing fails.
        switch (this.kind) {
            case 0:
                return VideoCoverViewKt2.ErrorBannerEntry(this.state, this.callback, (Composer) arg, ((Integer) flags).intValue());
            default:
                return VideoCoverViewKt2.CoverFooterEntry(this.state, this.callback, (Composer) arg, ((Integer) flags).intValue());
        }
    }
}
