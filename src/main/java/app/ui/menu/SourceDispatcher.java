package app.ui.menu;

import app.ui.layout.i_2;
import app.ui.layout.t_2;

import app.widget3.WidgetRecipe;

import app.core.p_2;

import mp.g_2;

/**
 * Kind 0 shows the description item and kind 1 the text item, both with an i_2 scope. Any other
 * kind shows the weekly row and needs a t_2 scope.
 */
public final class SourceDispatcher implements g_2 {
    public final int kind;
    public final WidgetRecipe source;

    public SourceDispatcher(WidgetRecipe widgetRecipe, int kind) {
        this.kind = kind;
        this.source = widgetRecipe;
    }

    @Override
    public final Object j(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            default: {
                return WelneVioWidgetKt.showWelneVioRow(this.source, (t_2) scope, (p_2) composer, (Integer) changed);
            }
            case 1: {
                return WelneVioWidgetKt.showTextItem(this.source, (i_2) scope, (p_2) composer, (Integer) changed);
            }
            case 0:
        }
        return WelneVioWidgetKt.showDescriptionItem(this.source, (i_2) scope, (p_2) composer, (Integer) changed);
    }
}
