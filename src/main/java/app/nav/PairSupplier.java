/*
 * Captures two MutableStates as a no-argument function that hands them to
 * ZoomableGalleryKt.closeAndShowNext when $case is 0, or to advancePage for any other value.
 */
package app.nav;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class PairSupplier implements Function0 {
    public final int $case;
    public final MutableState first;
    public final MutableState second;

    /**
     * Both states have the same type, so the compiler will not catch them being swapped; first is
     * always passed before second.
     */
    public PairSupplier(MutableState mutableValue, MutableState mutableValue2, int i) {
        this.$case = i;
        this.first = mutableValue;
        this.second = mutableValue2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$case;
        switch (i) {
            case 0:
                return ZoomableGalleryKt.closeAndShowNext(this.first, this.second);
            default:
                return ZoomableGalleryKt.advancePage(this.first, this.second);
        }
    }
}
