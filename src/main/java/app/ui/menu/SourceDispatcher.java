/*
 * Binds one WidgetRecipe to one of three WelneVioWidgetKt composables and exposes the pair as a
 * Kotlin Function3 of scope, composer and changed flags. Kind 0 renders a description item and
 * kind 1 a text item, both with an i_2 scope. Any other kind renders a row with a t_2 scope.
 */
package app.ui.menu;

import app.ui.layout.i_2;
import app.ui.layout.t_2;

import app.widget3.WidgetRecipe;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SourceDispatcher implements Function3 {
    public final int kind;
    public final WidgetRecipe source;

    public SourceDispatcher(WidgetRecipe widgetRecipe, int kind) {
        this.kind = kind;
        this.source = widgetRecipe;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            default: {
                return WelneVioWidgetKt.showWelneVioRow(this.source, (t_2) scope, (Composer) composer, (Integer) changed);
            }
            case 1: {
                return WelneVioWidgetKt.showTextItem(this.source, (i_2) scope, (Composer) composer, (Integer) changed);
            }
            // Kind 0 leaves the switch and reaches showDescriptionItem below.
            case 0:
        }
        return WelneVioWidgetKt.showDescriptionItem(this.source, (i_2) scope, (Composer) composer, (Integer) changed);
    }
}
