/*
 * Wraps a MutableState as a one-argument function; $case chooses handleTap,
 * ButtonState.updateEntry, offsetProvider or updateFlag, and each one receives the state and the
 * cast argument.
 */
package app.nav;

import ui.geometry.b_2;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import w3.c_2;

public final class StatefulFunction implements Function1 {
    public final int $case;
    public final MutableState state;

    public StatefulFunction(MutableState mutableValue, int i) {
        this.$case = i;
        this.state = mutableValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$case;
        switch (i) {
            case 0:
                return ZoomableGalleryKt.TapToggleHandler.handleTap(this.state, (b_2) obj);
            case 1:
                return ButtonState.updateEntry(this.state, obj);
            case 2:
                return ZoomableImageViewKt.offsetProvider(this.state, (c_2) obj);
            default:
                // Any $case from 3 up unboxes the argument as a Boolean, so a null or non-Boolean
                // argument throws here.
                return ZoomableImageViewKt.updateFlag(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
