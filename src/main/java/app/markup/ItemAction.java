/*
 * Holds a blockquote with its modifier, config and two integers. When Compose invokes it, it
 * renders either the blockquote's children with that modifier or the panel with defaults.
 */
package app.markup;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.markup.config.MarkupConfig;
import kotlin.jvm.functions.Function2;
import markup.Markup;

public final class ItemAction implements Function2 {
    /**
     * 0 renders the children with the modifier; any other value renders the panel defaults.
     */
    public final int kind;

    public final Markup.MarkupBlockquote item;
    public final Modifier session;
    public final MarkupConfig presenter;
    public final int indexA;
    public final int indexB;

    /**
     * Both targets receive the same stored values in the same order, so only kind decides which
     * one runs.
     */
    public ItemAction(Markup.MarkupBlockquote item,
                      Modifier session,
                      MarkupConfig presenter,
                      int index1, int index2, final int kind) {
        this.kind = kind;
        this.item = item;
        this.session = session;
        this.presenter = presenter;
        this.indexA = index1;
        this.indexB = index2;
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        switch(kind){
            case 0 -> {
                return MarkupChildren2.renderChildrenWithModifier(
                        this.item,
                        this.session,
                        this.presenter,
                        this.indexA, this.indexB, (Composer) composer, (Integer) changed);
            }
            default -> {
                return MarkupPanel.renderPanelDefaults(
                        this.item,
                        this.session,
                        this.presenter,
                        this.indexA, this.indexB, (Composer) composer, (Integer) changed
                );
            }
        }
    }
}
