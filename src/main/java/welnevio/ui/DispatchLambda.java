/*
 * Replays a composable call that needs only a modifier and one int, chosen by kind among
 * EmptyViewKt.EmptyView, h0.t_2.a and q0.a_2.b; each branch returns Unit.
 */
package welnevio.ui;

import kotlin.Unit;

public final class DispatchLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final int arg;

    /**
     * The middle int is discarded and kind is fixed at 2, so instances built here always take the
     * default branch.
     */
    public DispatchLambda(androidx.compose.ui.Modifier modifier, int ignored, int arg) {
        kind = 2;
        this.modifier = modifier;
        this.arg = arg;
    }

    public DispatchLambda(androidx.compose.ui.Modifier modifier, int arg, int kind, byte marker) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        Integer changed = (Integer) changedObject;
        switch (kind) {
            case 0:
                {
                    int changedValue = changed;
                    EmptyViewKt.EmptyView(this.modifier, composer, changedValue);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // This branch ignores the changed value passed in and builds its flags from
                    // the stored arg with bit 0 forced on.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(arg | 1);
                    h0.t_2.a(this.modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // Here the stored arg is passed as the fourth argument, and the flags come
                    // from the constant 1 alone.
                    q0.a_2.b(this.modifier, flags, composer, arg);
                    return Unit.INSTANCE;
                }
        }
    }
}
