package app.dispatch;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import app.picker.PickLauncher;

/**
 * Kinds 0 and 1 need a MutableState target. Any other kind needs a PickLauncher, and a mismatch
 * throws ClassCastException on invoke.
 */
public final class ThunkSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImagePickerKt.createResetCallback((MutableState) this.target);
            case 1:
                return TransformSwitchMap.hideDialog((MutableState) this.target);
            default:
                return ImagePickerKt.createPickOptionsCallback((PickLauncher) this.target);
        }
    }
}
