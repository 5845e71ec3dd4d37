package app.ui5;

import app.core.p_2;
import mp.f_2;

/**
 * This adapts the untyped (composer, changed) pair of f_2.invoke to showDialogContent with the
 * stored flag, label and colour.
 */
public final class TextInvoker implements f_2 {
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
        p_2 composer = (p_2) composerArg;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer.
        int changed = (Integer) changedArg;
        return DialogContent.showDialogContent(this.enabled, this.label, this.color, composer, changed);
    }
}
