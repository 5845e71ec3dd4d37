package app.shopping.ui;

import app.shopping.ShoppingListItem;

import app.core.g1_2;

import kotlin.jvm.functions.Function0;

/** Item callback shared by list entries; {@code variant} selects confirm or dismiss. */
public final class ProviderThunk implements Function0 {
    public final int variant;
    public final mp.d_2 callback;
    public final ShoppingListItem item;
    public final g1_2 state;

    /**
     * Variant 0 confirms. Any other value dismisses.
     */
    public ProviderThunk(mp.d_2 callback, ShoppingListItem item, g1_2 state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ShoppingListKt.confirmItemCallback(this.callback, this.item, this.state);
            default:
                return ShoppingListKt.access$dismissItemCallback(this.callback, this.item, this.state);
        }
    }
}
