package app.ui5;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * This adapts the untyped (composer, changed) pair of Function2.invoke to showDialogContent with the
 * stored flag, label and colour.
 */
public final class TextInvoker implements Function2 {
    public final boolean enabled;
    public final String label;
    public final long color;

    public TextInvoker(String label, long color, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer.
        int changed = (Integer) changedArg;
        DialogContent.showDialogContent(this.enabled, this.label, this.color, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
