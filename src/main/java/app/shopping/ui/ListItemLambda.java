/*
 * Wraps one of two item label composables as a Function2 so it can be passed as content. The
 * modifier, item and both bit masks are captured once, and invoke adds the composer and flags it
 * receives.
 */
package app.shopping.ui;

import app.shopping.ShoppingListItem;

import kotlin.jvm.functions.Function2;

/** Composable lambda for a list item's labels; {@code variant} selects the call. */
public final class ListItemLambda implements Function2 {
    /**
     * 0 renders the quantity label; every other value renders the name text.
     */
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final ShoppingListItem item;
    public final int changed;
    public final int defaults;

    public ListItemLambda(androidx.compose.ui.Modifier modifier, ShoppingListItem item, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.item = item;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Unboxes the flags, so a null flagsArg throws here before any label is
                    // called.
                    int flags = (Integer) flagsArg;
                    return ShoppingListKt.showItemQuantityLabel(this.modifier, this.item, this.changed, this.defaults, composer, flags);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return ShoppingListKt.showItemNameText(this.modifier, this.item, this.changed, this.defaults, composer, flags);
                }
        }
    }
}
