/*
 * Adapts nine composable entry points to one two-argument function that takes a Composer and an
 * int, so a single class can stand in for many call sites. Each instance captures a subject, an
 * extra value and a boolean, and variant picks which target receives them. The Object-typed fields
 * are cast in invoke to the types the chosen target needs. Any variant outside 0–7 falls through
 * to the last target.
 */
package app.checkout.ui;

import androidx.compose.runtime.Composer;

import app.filter.SearchFilterGroupUiKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.graphics.FadeEffect;

import app.main.MainState;

import app.mysales.MySalesScreenKt;

import app.painter.Painter;

import app.products.ProductSource;

import app.promocode.UgcPromoCode;
import app.promocode.event.PromocodeBottomSheetContent;

import app.search.FilterGroup;

import app.ui.core.FoodTopAppBarScope;
import app.ui.core.PaddingValues;

import main.ui.MainTabsKt;

import profile.ui.ProfileScreenKt;
import profile.ui.ProfileScreenKt2;

import ru.x5.food.MainActivity;
import ru.x5.food.mvi.ActivityStore;

import shoppinglist.addition.ShoppingListAdditionKt;

public final class ClickLambda implements Function2 {
    // Selects the composable this lambda forwards to.
    public final int variant;
    /**
     * Cast in invoke to the type of the chosen variant's main argument, so it must match that
     * variant or the cast throws ClassCastException.
     */
    public final Object subject;
    /**
     * Second captured argument; its runtime type depends on variant: FadeEffect, Function1,
     * ActivityStore, Function0 or ProductSource.
     */
    public final Object extra;
    public final boolean enabled;

    /**
     * Takes extra already typed as Function1, which fits variants 1, 3 and 6 and the default; the
     * caller still supplies the variant.
     */
    public ClickLambda(Object subject, Function1 extra, boolean enabled, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.extra = extra;
        this.enabled = enabled;
    }

    /**
     * Fills the same fields in another parameter order, with extra untyped, for variants whose
     * second value is not a Function1.
     */
    public ClickLambda(Object subject, boolean enabled, Object extra, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.enabled = enabled;
        this.extra = extra;
    }

    /**
     * Fixes variant 0, the faded-icon target, with a Painter subject and a FadeEffect extra.
     */
    public ClickLambda(boolean enabled, Painter painter, FadeEffect fadeEffect) {
        this.variant = 0;
        this.enabled = enabled;
        this.subject = painter;
        this.extra = fadeEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument arrives boxed; it is unboxed here and passed unchanged as the last
        // argument of every target.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return QuantityViews.drawFadedIconEntry(this.enabled, (Painter) this.subject, (FadeEffect) this.extra, composer, intValue);
            case 1:
                return PromocodeBottomSheetContent.renderCheckSection((UgcPromoCode) this.subject, this.enabled, (Function1) this.extra, composer, intValue);
            case 2:
                return MainActivity.handleBooleanEvent((MainActivity) this.subject, this.enabled, (ActivityStore) this.extra, composer, intValue);
            case 3:
                return MainTabsKt.tabsContentEntry((MainState.Tab) this.subject, (Function1) this.extra, this.enabled, composer, intValue);
            case 4:
                return ProfileScreenKt.ProfileMenuScreen((Function1) this.subject, this.enabled, (Function0) this.extra, composer, intValue);
            case 5:
                return ProfileScreenKt2.ProfileMenu((Function1) this.subject, this.enabled, (ProductSource) this.extra, composer, intValue);
            case 6:
                return SearchFilterGroupUiKt.filterContentEntry((FilterGroup) this.subject, (Function1) this.extra, this.enabled, composer, intValue);
            case 7:
                return MySalesScreenKt.MySalesBannerEntry((PaddingValues) this.subject, this.enabled, (Function0) this.extra, composer, intValue);
            // Reached for variant 8 and for any other value not listed above.
            default:
                return ShoppingListAdditionKt.markProductCheckBox((FoodTopAppBarScope) this.subject, this.enabled, (Function1) this.extra, composer, intValue);
        }
    }
}
