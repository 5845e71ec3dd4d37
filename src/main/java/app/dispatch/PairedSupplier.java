/*
 * A zero-argument callback that passes its captured PermissionState and MutableState to
 * createDenyCallback when kind is 0, and to correctPermissionError for any other kind, returning
 * that call's result.
 */
package app.dispatch;

import androidx.compose.runtime.MutableState;

import com.google.accompanist.permissions.PermissionState;

import kotlin.jvm.functions.Function0;

public final class PairedSupplier implements Function0 {
    public final int kind;
    public final PermissionState permissionState;
    public final MutableState mutableValue;

    /**
     * Kind is the last constructor argument; both captured values stay fixed for the instance.
     */
    public PairedSupplier(PermissionState permissionState, MutableState mutableValue, int i) {
        this.kind = i;
        this.permissionState = permissionState;
        this.mutableValue = mutableValue;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImagePickerKt.createDenyCallback(this.permissionState, this.mutableValue);
            default:
                return TransformSwitchMap.correctPermissionError(this.permissionState, this.mutableValue);
        }
    }
}
