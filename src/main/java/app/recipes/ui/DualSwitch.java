package app.recipes.ui;

import filters.FilterState;
import app.core.p_2;
import mp.d_2;
import mp.f_2;

// Composable content with a callback, selected by kind.
public final class DualSwitch implements f_2 {
    public final int kind;
    public final FilterState source;
    public final d_2 delegate;

    public DualSwitch(FilterState source, d_2 delegate, int kind) {
        this.kind = kind;
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        p_2 composer = (p_2) p1;
        int changed = ((Integer) p2).intValue();
        // Only kind 0 picks the primary price action; any other value picks the secondary one.
        switch (i) {
            case 0:
                return PriceUtils.primaryPriceAction(this.source, this.delegate, composer, changed);
            default:
                return PriceUtils.secondaryPriceAction(this.source, this.delegate, composer, changed);
        }
    }
}
