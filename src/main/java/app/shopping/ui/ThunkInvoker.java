/*
 * Wraps a zero-argument callback so it can be passed wherever a Function0 is expected, while
 * routing it through a static helper picked by kind. invoke hands the stored delegate to that
 * helper and returns the helper's result, except kind 5, which calls the delegate directly. Both
 * fields are final, so an instance always routes the same way.
 */
package app.shopping.ui;

import app.recipe.ui.CookingStepKt;
import app.recipe.ui.ErrorState;

import app.search2.SearchBarComposables;

import app.snackbar.BottomSheetSnackbarViewKt;
import app.snackbar.SnackbarKt;
import app.snackbar.SnackbarMessageKt;

import app.ui.ingredient.IngredientActions;

import rating.RatingComponentsKt;

import kotlin.Unit;

public final class ThunkInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 delegate;

    /**
     * Parameter order is delegate then kind, the reverse of the field order. The delegate is
     * stored as given, without a null check.
     */
    public ThunkInvoker(kotlin.jvm.functions.Function0 thunk, int kind) {
        this.kind = kind;
        this.delegate = thunk;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Kinds 0–15 have explicit cases. Kinds 16 and above, and negative kinds, reach
        // SnackbarKt.runAction in the default branch.
        switch (this.kind) {
            case 0:
                result = AddCustomProductViewKt.runActionDefault(this.delegate);
                break;
            case 1:
                result = ShoppingListScreenKt.invokeCallback(this.delegate);
                break;
            case 2:
                result = ShoppingListScreenKt.invokeAction(this.delegate);
                break;
            case 3:
                result = ShoppingListScreenKt.invokeSecondAction(this.delegate);
                break;
            case 4:
                result = RatingComponentsKt.invokeBlock(this.delegate);
                break;
            case 5:
                // Kind 5 calls the delegate directly and discards its result, always returning
                // Unit.INSTANCE.
                this.delegate.invoke();
                result = Unit.INSTANCE;
                break;
            case 6:
                result = IngredientActions.openIngredient(this.delegate);
                break;
            case 7:
                result = IngredientActions.closeIngredient(this.delegate);
                break;
            case 8:
                result = SearchBarComposables.triggerBack(this.delegate);
                break;
            case 9:
                result = ErrorState.runSecondAction(this.delegate);
                break;
            case 10:
                result = ErrorState.runFirstAction(this.delegate);
                break;
            case 11:
                result = CookingStepKt.invokeStepSkip(this.delegate);
                break;
            case 12:
                result = CookingStepKt.invokeStepAction(this.delegate);
                break;
            case 13:
                result = BottomSheetSnackbarViewKt.runAction(this.delegate);
                break;
            case 14:
                result = SnackbarMessageKt.invokeAction(this.delegate);
                break;
            case 15:
                result = SnackbarKt.runActionOnly(this.delegate);
                break;
            default:
                result = SnackbarKt.runAction(this.delegate);
        }

        return result;
    }
}
