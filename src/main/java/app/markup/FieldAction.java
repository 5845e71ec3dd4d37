/*
 * Defers a call to one of two layout renderers that take the same two mutable values, label and
 * action, and passes them the composer and changed flags when invoked; the constructor used fixes
 * which renderer that is.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import app.core.MutableValue;
import kotlin.jvm.functions.Function2;

public final class FieldAction implements Function2 {

    public final int kind;
    public final MutableValue left;
    public final MutableValue right;
    public final String label;
    public final Function2 action;

    /**
     * Label in the middle selects kind 0, the horizontal layout; both constructors take the same
     * types, so argument order alone decides the renderer.
     */
    public FieldAction(MutableValue left, String label, MutableValue right, Function2 action) {
        this.kind = 0;
        this.left = left;
        this.label = label;
        this.right = right;
        this.action = action;
    }

    /**
     * Label last selects kind 1, the sized video container.
     */
    public FieldAction(MutableValue left, MutableValue right, String label, Function2 action) {
        this.kind = 1;
        this.left = left;
        this.right = right;
        this.label = label;
        this.action = action;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0 -> {
                return EmbedEvmeVioViewKt.renderHorizontalLayout(
                        this.left,
                        this.right,
                        this.label,
                        this.action, (Composer) composer, (Integer) changed);
            }
            default -> {
                // changed is unboxed explicitly here, so a null changed fails with
                // NullPointerException in this branch.
                return EmbedEvmeVioViewKt.renderVideoContainerWithSize(
                        this.left,
                        this.right,
                        this.label,
                        this.action,
                        (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }

}
