/*
 * Puts four composable filter pieces behind one Function2. Kind 0 adds a divider item, and kinds 1
 * and 2 draw the price header and price body. Every other kind draws the price footer. Each call
 * receives the stored filter state, the composer and the changed flags.
 */
package app.recipes.ui;

import filters.FilterState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

// Composable content whose target is selected by kind.
public final class SwitchFunction2 implements Function2 {
    public final int kind;
    public final FilterState source;

    public SwitchFunction2(FilterState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        // For example, kind 2 calls priceBody. Kind 3, or any larger or negative value, calls
        // priceFooter.
        switch (i) {
            case 0:
                return RecipeFilterItems.addDividerItem(this.source, composer, changed);
            case 1:
                return PriceUtils.priceHeader(this.source, composer, changed);
            case 2:
                return PriceUtils.priceBody(this.source, composer, changed);
            default:
                return PriceUtils.priceFooter(this.source, composer, changed);
        }
    }
}
