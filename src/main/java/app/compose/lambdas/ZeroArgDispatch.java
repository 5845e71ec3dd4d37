/*
 * Turns a stored Function1 into a no-argument callback that hands it to one of thirty event
 * helpers chosen by selector, returning whatever that helper returns. Each helper receives only
 * the stored function; the dispatcher adds no data of its own. Selectors 0 to 28 each name one
 * helper, and every other value reaches MaterialRecipeScreenKt.dispatchDefaultRequest.
 */
package app.compose.lambdas;

import app.dispatch3.ImpressionFlowKt;
import app.dispatch3.IngredientsSectionKt;
import app.dispatch3.MaterialRecipeScreenKt;
import app.dispatch3.RecipeScreenKt;
import app.kitchen.KitchenScreensKt;
import app.language.LanguageScreenKt;
import app.language.ScaffoldScreenKt;

public final class ZeroArgDispatch implements kotlin.jvm.functions.Function0 {
    /**
     * The only value passed to the helpers; it is final, so one instance always hands over the
     * same function.
     */
    public final kotlin.jvm.functions.Function1 arg;
    public final int selector;

    /**
     * Parameters come as (arg, selector), the reverse of the field assignment order, which has no
     * effect because neither field depends on the other.
     */
    public ZeroArgDispatch(kotlin.jvm.functions.Function1 arg, int selector) {
        this.selector = selector;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Example: selector 15 calls ScaffoldScreenKt.emitSave(arg), and selector 16 calls the
        // neighbouring emitBack(arg) in the same class.
        switch (this.selector) {
            case 0:
                return MaterialStateViewKt.emitCloseEvent(this.arg);
            case 1:
                return MaterialStateViewKt.emitRetry(this.arg);
            case 2:
                return MaterialStateViewKt.emitOpenEvent(this.arg);
            case 3:
                return MaterialStateViewKt.emitEmptyEvent(this.arg);
            case 4:
                return MaterialStateViewKt.emitRefresh(this.arg);
            case 5:
                return MaterialStateViewKt.emitNoneEvent(this.arg);
            case 6:
                // Cases 0 to 5 reach MaterialStateViewKt, 6 and 7 PickerScreens, 8 and 9
                // FilterTabs, and 10 to 12 FavoriteViewKt.
                return PickerScreens.sendRefreshEvent(this.arg);
            case 7:
                return PickerScreens.dispatchDefaultEvent(this.arg);
            case 8:
                return FilterTabs.allTabClick(this.arg);
            case 9:
                return FilterTabs.foldersTabClick(this.arg);
            case 10:
                return FavoriteViewKt.dismissSearchHandler(this.arg);
            case 11:
                return FavoriteViewKt.clearSearchHandler(this.arg);
            case 12:
                return FavoriteViewKt.navigateToMainHandler(this.arg);
            case 13:
                return KitchenScreensKt.invokeCallback(this.arg);
            case 14:
                return LanguageScreenKt.emitEvent(this.arg);
            case 15:
                return ScaffoldScreenKt.emitSave(this.arg);
            case 16:
                return ScaffoldScreenKt.emitBack(this.arg);
            case 17:
                return ImpressionFlowKt.closeScreen(this.arg);
            case 18:
                return ImpressionFlowKt.navigateBack(this.arg);
            case 19:
                return IngredientsSectionKt.emitSecondaryAction(this.arg);
            case 20:
                return IngredientsSectionKt.emitPrimaryAction(this.arg);
            case 21:
                return RecipeScreenKt.onClearClick(this.arg);
            case 22:
                return RecipeScreenKt.onDismissClick(this.arg);
            case 23:
                return RecipeScreenKt.onFavoriteClick(this.arg);
            case 24:
                return RecipeScreenKt.onTitleActionClick(this.arg);
            case 25:
                // Cases 25 to 28 and the default all reach MaterialRecipeScreenKt, so a selector
                // past 28 or below 0 still lands in that class.
                return MaterialRecipeScreenKt.dispatchClearIndex(this.arg);
            case 26:
                return MaterialRecipeScreenKt.dispatchResetAction(this.arg);
            case 27:
                return MaterialRecipeScreenKt.dispatchFavoriteRequest(this.arg);
            case 28:
                return MaterialRecipeScreenKt.dispatchDismissAction(this.arg);
            default:
                return MaterialRecipeScreenKt.dispatchDefaultRequest(this.arg);
        }
    }
}
