/*
 * Defers rendering of either a blockquote's children or an image block, each paired with the
 * markup config.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class ModelAction implements Function2 {
    public final int kind;
    /**
     * Typed as the common Markup type so one field can hold either node; invoke downcasts it
     * according to kind.
     */
    public final Markup model;
    public final MarkupConfig presenter;

    /**
     * Blockquote first sets kind 0, and config first with an image sets kind 1, so the constructor
     * keeps kind and model type in step.
     */
    public ModelAction(Markup.MarkupBlockquote model, MarkupConfig presenter) {
        this.kind = 0;
        this.model = model;
        this.presenter = presenter;
    }

    public ModelAction(MarkupConfig presenter, Markup.MarkupImage model) {
        this.kind = 1;
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public Object invoke(Object composer, Object changed) {

        switch(kind){
            case 0 -> {
                return MarkupChildren2.renderChildren(
                        (Markup.MarkupBlockquote) this.model,
                        this.presenter,
                        (Composer) composer, (Integer) changed
                );
            }
            default -> {
                return MarkupBlocks.renderContent((MarkupConfig) presenter, (Markup.MarkupImage) model,
                        (Composer) composer, ((Integer) changed));
            }
        }
    }
}
