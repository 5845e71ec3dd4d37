/*
 * Binds a callback, an item and a state into a no-argument action. invoke hands all three to the
 * confirm handler for variant 0 and to the dismiss handler for any other value.
 */
package app.shopping.ui;

import app.shopping.ShoppingListItem;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Item callback shared by list entries; {@code variant} selects confirm or dismiss. */
public final class ProviderThunk implements Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final ShoppingListItem item;
    public final MutableState state;

    /**
     * variant is stored as given, so any non-zero value, not only 1, yields the dismiss action.
     */
    public ProviderThunk(kotlin.jvm.functions.Function1 callback, ShoppingListItem item, MutableState state, int variant) {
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
