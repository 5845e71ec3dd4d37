/*
 * Zero-argument callback that captures only an event sink. Its tag picks one of sixteen helpers
 * spread across recipe, order, measure, shopping list, page and sheet code, and each helper
 * receives the sink. One class can therefore back many no-argument click, retry or dismiss actions
 * that differ only in which helper forwards to onEvent.
 */
package app.recipe.ui;

import app.cooking.CookingModeViewKt;
import events.EventForwarderKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.measure.MeasureContent;
import app.myorders.ui.MyOrdersScreenKt;
import app.pages.ui.PageGridKt;
import app.pages.ui.PageStateKt;
import ui.recipe.sheet.RecipeSheetScreen;
import shoppinglist.addition.ShoppingListAdditionKt;

public final class CookingSupplierLambda implements Function0 {
    public final int tag;
    /**
     * The only captured value; every branch passes it on unchanged.
     */
    public final Function1 onEvent;

    public CookingSupplierLambda(Function1 onEvent, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                // Tags 1 to 3 route to the order screen helpers, 4 to measure content, 5 and 6 to
                // shopping list addition, 7 to 9 to page helpers, and 11 to 13 to cooking-mode
                // view handlers.
                return SourceLinkKt.forwardViewEvent(this.onEvent);
            case 1:
                return MyOrdersScreenKt.toMyOrdersActionWrapper(this.onEvent);
            case 2:
                return MyOrdersScreenKt.toStoreActionWrapper(this.onEvent);
            case 3:
                return MyOrdersScreenKt.backActionWrapper(this.onEvent);
            case 4:
                return MeasureContent.sendEvent(this.onEvent);
            case 5:
                return ShoppingListAdditionKt.confirmAddition(this.onEvent);
            case 6:
                return ShoppingListAdditionKt.dismissAddition(this.onEvent);
            case 7:
                return PageGridKt.retryAction(this.onEvent);
            case 8:
                return PageStateKt.dispatchRetry(this.onEvent);
            case 9:
                return PageStateKt.dispatchDismiss(this.onEvent);
            case 10:
                return EventForwarderKt.forwardEvent(this.onEvent);
            case 11:
                return CookingModeViewKt.onBackPressed(this.onEvent);
            case 12:
                return CookingModeViewKt.onIngredientsClick(this.onEvent);
            case 13:
                return CookingModeViewKt.onStartCookingClick(this.onEvent);
            case 14:
                return RecipeSheetScreen.sendBackEvent(this.onEvent);
            // Tag 15 and any tag not listed above, including negative ones, dismiss the recipe
            // sheet.
            default:
                return RecipeSheetScreen.dismissSheet(this.onEvent);
        }
    }
}
