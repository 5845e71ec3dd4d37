/*
 * Wraps one MutableState as a no-argument function; $case picks which ZoomableGalleryKt or
 * ZoomableImageViewKt helper runs on that state when it is invoked.
 */
package app.nav;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    /**
     * Set once in the constructor; 0 and 1 reach the gallery helpers and 2 and 3 reach the image
     * helpers.
     */
    public final int $case;
    public final MutableState state;

    public DelegatingSupplier(MutableState mutableValue, int i) {
        this.$case = i;
        this.state = mutableValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$case;
        switch (i) {
            case 0:
                return ZoomableGalleryKt.dismissGallery(this.state);
            case 1:
                return ZoomableGalleryKt.openGallery(this.state);
            case 2:
                return ZoomableImageViewKt.clearFlag(this.state);
            case 3:
                return ZoomableImageViewKt.showFlag(this.state);
            // Any other $case, such as 4 or a negative value, ends up calling hideFlag.
            default:
                return ZoomableImageViewKt.hideFlag(this.state);
        }
    }
}
