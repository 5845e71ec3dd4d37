package app.dispatch;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 needs a Function1 target; every other kind falls to the default branch and needs a
 * MutableState target. A wrong pairing throws ClassCastException on invoke.
 */
public final class UriRoute implements Function1 {
    public final int kind;
    public final Object target;

    public UriRoute(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImagePickerKt.createUriCallback((Function1) this.target, (Uri) obj);
            default:
                return TransformSwitchMap.confirmCropping((MutableState) this.target, (Uri) obj);
        }
    }
}
