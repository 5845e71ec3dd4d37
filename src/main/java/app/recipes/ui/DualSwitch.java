/*
 * Gives two composable price actions a single Function2 shape. Kind 0 calls primaryPriceAction,
 * and every other kind calls secondaryPriceAction. Both receive the stored filter state and
 * callback, together with the composer and the changed flags taken from the arguments.
 */
package app.recipes.ui;

import filters.FilterState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable content with a callback, selected by kind.
public final class DualSwitch implements Function2 {
    public final int kind;
    public final FilterState source;
    public final Function1 delegate;

    public DualSwitch(FilterState source, Function1 delegate, int kind) {
        this.kind = kind;
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Composer composer = (Composer) p1;
        // The second argument must be a non-null Integer. A null value makes unboxing throw.
        int changed = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return PriceUtils.primaryPriceAction(this.source, this.delegate, composer, changed);
            default:
                return PriceUtils.secondaryPriceAction(this.source, this.delegate, composer, changed);
        }
    }
}
