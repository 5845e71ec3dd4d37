/*
 * Adapts a callout and its config to a three-argument composable body whose first argument is a
 * flow row scope, and dispatches to slot or item rendering.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import app.ui.core.FlowRowScope;
import kotlin.jvm.functions.Function3;
import markup.Markup;

public final class ItemResolver implements Function3 {

    /**
     * 0 calls flowRowSlots; anything else calls flowRowItems.
     */
    public final int kind;

    public final Markup.MarkupCallout item;
    public final MarkupConfig presenter;

    public ItemResolver(Markup.MarkupCallout item, MarkupConfig presenter, int kind) {
        this.kind = kind;
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // scope must be a FlowRowScope; the cast runs only on invoke, so a wrong scope fails
        // during composition, not at construction.
        switch (kind) {
            case 0 -> {
                return MarkupBlocksKt.flowRowSlots(
                        (Markup.MarkupCallout) this.item,
                        (MarkupConfig) this.presenter,
                        (FlowRowScope) scope, (Composer) composer, (Integer) changed
                );
            }
            default -> {
                return MarkupBlocksKt.flowRowItems(
                        (Markup.MarkupCallout) this.item,
                        (MarkupConfig) this.presenter,
                        (FlowRowScope) scope, (Composer) composer, (Integer) changed
                );
            }
        }
    }
}
