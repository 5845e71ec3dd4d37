/*
 * Binds a markup text node, its config and an index for a later Compose call to one of two text
 * renderers.
 */
package app.markup;

import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class IndexedAction implements Function2 {

    /**
     * 0 picks renderMarkup; any other value picks renderMarkupDefault, with identical arguments.
     */
    public final int kind;
    public final Markup.MarkupText holder;
    public final MarkupConfig presenter;
    public final int index;

    /**
     * kind comes after index; mixing up the two integers changes both the index and the renderer.
     */
    public IndexedAction(Markup.MarkupText holder, MarkupConfig presenter, int index, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.presenter = presenter;
        this.index = index;
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        switch(kind){
            case 0 -> {
                return MarkupText.renderMarkup(
                        this.holder,
                        this.presenter,
                        this.index, (Composer) composer, (Integer) changed
                );
            }
            default -> {
                return MarkupText.renderMarkupDefault(
                        this.holder, this.presenter, this.index,
                        (Composer) composer, (Integer) changed);
            }
        }
    }
}
