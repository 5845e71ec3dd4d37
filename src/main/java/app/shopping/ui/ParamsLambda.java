/*
 * Packages the arguments of either a shopping item row or a banner as one Function2, so the
 * composable can later be called with only a composer and flags. The two constructors share the
 * same fields but fill them with different types, and each fixes variant to match. invoke then
 * casts every field back to the type its variant stored there. Because variant is set only by the
 * constructors, it is always 0 or 1.
 */
package app.shopping.ui;

import addproduct.ShoppingListState;
import app.search2.ComposeWidgets;
import app.shopping.ShoppingListItem;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda shared by several screens; {@code variant} selects the call. */
public final class ParamsLambda implements Function2 {
    /**
     * 0 means the item row built by the second constructor, and 1 means the banner built by the
     * first.
     */
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Holds a String for the banner and the ShoppingListState for the row.
     */
    public final Object firstValue;
    public final boolean firstFlag;
    public final Function firstCallback;
    public final Function secondCallback;
    /**
     * Holds banner text in variant 1, but the row's third callback in variant 0.
     */
    public final Object secondValue;
    public final boolean secondFlag;
    /**
     * Holds the third banner callback, or the row's fourth callback.
     */
    public final Function thirdCallback;
    /**
     * Holds the third banner text, or the row's item.
     */
    public final Object thirdValue;
    public final int changed;
    public final int defaults;

    /**
     * Banner constructor: each argument goes to the field of the same name, and variant is fixed
     * at 1.
     */
    public ParamsLambda(androidx.compose.ui.Modifier modifier, String firstValue, boolean firstFlag, Function0 firstCallback, Function0 secondCallback, String secondValue, boolean secondFlag,
            Function0 thirdCallback, String thirdValue, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.firstFlag = firstFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondValue = secondValue;
        this.secondFlag = secondFlag;
        this.thirdCallback = thirdCallback;
        this.thirdValue = thirdValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Row constructor, with variant fixed at 0. The third callback lands in secondValue and the
     * fourth in thirdCallback, one field later than their names suggest, so that all four
     * callbacks and the item fit the shared fields. Case 0 undoes exactly this mapping.
     */
    public ParamsLambda(androidx.compose.ui.Modifier modifier, ShoppingListState state, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function1 thirdCallback, kotlin.jvm.functions.Function1 fourthCallback,
            ShoppingListItem item, boolean firstFlag, boolean secondFlag, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.firstValue = state;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondValue = thirdCallback;
        this.thirdCallback = fourthCallback;
        this.thirdValue = item;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                {
                    ShoppingListState state = (ShoppingListState) this.firstValue;
                    kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.firstCallback;
                    kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.secondCallback;
                    // Read from secondValue, where the row constructor put it, not from a callback
                    // field.
                    kotlin.jvm.functions.Function1 thirdCallback = (kotlin.jvm.functions.Function1) this.secondValue;
                    kotlin.jvm.functions.Function1 fourthCallback = (kotlin.jvm.functions.Function1) this.thirdCallback;
                    ShoppingListItem item = (ShoppingListItem) this.thirdValue;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return ShoppingListKt.shoppingItemRow(modifier, state, firstCallback, secondCallback, thirdCallback, fourthCallback, item, firstFlag, secondFlag,
                            changed, defaults, composer, flags);
                }
            // Only variant 1 reaches here, since the constructors set no other value.
            default:
                {
                    String firstText = (String) this.firstValue;
                    Function0 firstCallback = (Function0) this.firstCallback;
                    Function0 secondCallback = (Function0) this.secondCallback;
                    String secondText = (String) this.secondValue;
                    Function0 thirdCallback = (Function0) this.thirdCallback;
                    String thirdText = (String) this.thirdValue;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    return ComposeWidgets.renderBanner(modifier, firstText, firstFlag, firstCallback, secondCallback, secondText, secondFlag, thirdCallback, thirdText,
                            changed, defaults, composer, flags);
                }
        }
    }
}
