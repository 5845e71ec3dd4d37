package app.dispatch;

import androidx.compose.runtime.MutableState;

import app.functions.ClickCallback;

import app.picker.PickLauncher;

/**
 * Kinds 0 and 1 need a MutableState target. Any other kind needs a PickLauncher, and a mismatch
 * throws ClassCastException on invoke.
 */
public final class ThunkSupplier implements ClickCallback {
    public final int kind;
    public final Object target;

    public ThunkSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.functions.ClickCallback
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
