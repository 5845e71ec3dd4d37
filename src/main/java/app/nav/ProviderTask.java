/*
 * Defers one call behind a no-argument function: $case 0 treats arg as a Context2 for
 * ButtonState.launch, and any other case treats it as a Gallery for ZoomableGalleryKt.pageCount.
 */
package app.nav;

import d.Context2;
import gallery.Gallery;
import kotlin.jvm.functions.Function0;

public final class ProviderTask implements Function0 {
    public final int $case;
    public final Object arg;

    public ProviderTask(int i, Object obj) {
        this.$case = i;
        // arg is typed Object, so a mismatch with $case shows up only as a ClassCastException when
        // invoked.
        this.arg = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$case;
        switch (i) {
            case 0:
                return ButtonState.launch((Context2) this.arg);
            default:
                return ZoomableGalleryKt.pageCount((Gallery) this.arg);
        }
    }
}
