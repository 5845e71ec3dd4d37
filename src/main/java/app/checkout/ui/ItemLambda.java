/*
 * Defers one of two list composables behind a Function2 of a Composer and an int, capturing the
 * modifier, text, product list and two int flags. The constructor used decides the target: only
 * the parameter order tells the two apart, and both targets receive the arguments in the same
 * order.
 */
package app.checkout.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.products.ProductList;

public final class ItemLambda implements Function2 {
    // Selects the composable this lambda forwards to.
    public final int variant;
    public final Modifier modifier;
    public final String text;
    public final ProductList items;
    public final int changed;
    public final int defaults;

    public ItemLambda(Modifier modifier, String text, ProductList items, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.text = text;
        this.items = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The swapped ProductList/String order selects variant 1; fields are stored by name, so the
     * order of arguments sent to the target does not change.
     */
    public ItemLambda(Modifier modifier, ProductList items, String text, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.items = items;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return ListSectionKt.listSectionWithDefaults(this.modifier, this.text, this.items, this.changed, this.defaults, composer, intValue);
            // Only variant 1 reaches here, since the constructors set no other value.
            default:
                return OptionListKt.OptionList(this.modifier, this.text, this.items, this.changed, this.defaults, composer, intValue);
        }
    }
}
