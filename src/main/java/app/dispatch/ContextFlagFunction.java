/*
 * Holds one of two Boolean-taking callbacks over a captured Context, Function1 and MutableState:
 * kind 0 passes them with the unboxed flag to createPickResultCallback, and any other kind passes
 * them to showCropDialog.
 */
package app.dispatch;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ContextFlagFunction implements Function1 {
    public final int kind;
    public final Context context;
    public final Function1 callback;
    public final MutableState state;

    /**
     * The constructor takes its arguments in a different order from the fields, with kind last.
     */
    public ContextFlagFunction(Function1 unaryFunction, MutableState mutableValue, Context context, int i) {
        this.kind = i;
        this.callback = unaryFunction;
        this.state = mutableValue;
        this.context = context;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImagePickerKt.createPickResultCallback(this.context, this.callback, ((Boolean) obj).booleanValue(), this.state);
            default:
                return TransformSwitchMap.showCropDialog(this.context, this.callback, ((Boolean) obj).booleanValue(), this.state);
        }
    }
}
