/*
 * Packs a modifier, a flag, a callback and two int masks into one Function2, so a composable body
 * can be called later with a Composer and an int. On invoke, kind picks one of nine targets that
 * share the same parameter shape, and every captured value plus both arguments is forwarded
 * unchanged and in the same order.
 */
package app.content;

import app.combinators.Modifier2;

import app.components.ClickableOptionButton;

import app.components.RepeatActionButton;

import app.components.RepeatButtonHost;

import app.components.RepeatIconButton;

import app.core.Composer;

import app.food.FoodScreen;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import app.mysales.AdMobMySalesViewKt;

import feature.marketing.ui.RefreshErrorKt;

public final class SwitchedFunction2Wide implements Function2 {
    // Selects which target the invocation forwards the captured values to.
    public final int kind;
    public final Modifier2 modifier;
    public final boolean flag;
    public final Function0 callback;
    public final int changed;
    public final int defaults;

    /**
     * Argument order differs from field order: changed and defaults come first, kind third, then
     * callback, modifier and flag; swapping the two ints still compiles but passes the wrong
     * masks.
     */
    public SwitchedFunction2Wide(int changed, int defaults, int kind, Function0 callback, Modifier2 modifier, boolean flag) {
        this.kind = kind;
        this.modifier = modifier;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        // Kinds 0 to 7 are matched exactly; every other value, including 8 and negatives, reaches
        // RefreshErrorContent.
        switch (this.kind) {
            case 0:
                return UnderConstructionScreenKt.showScreenBodyFlagged(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 1:
                return UnderConstructionScreenKt.showScreenBody(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 2:
                return FoodScreen.show(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 3:
                return AdMobMySalesViewKt.AdMobMySalesView(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 4:
                return RepeatActionButton.show(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 5:
                return RepeatButtonHost.show(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 6:
                return RepeatIconButton.show(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 7:
                return ClickableOptionButton.show(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            default:
                return RefreshErrorKt.RefreshErrorContent(this.modifier, this.flag, this.callback, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
        }
    }
}
