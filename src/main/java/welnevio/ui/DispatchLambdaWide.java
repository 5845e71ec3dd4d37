/*
 * Replays a composable call made of two ints around a Function1, routing by kind to one of five
 * static functions. All five share the (int, Function1, int, Composer, int) shape, and invoke
 * returns whatever the chosen function returns.
 */
package welnevio.ui;

import app.rating.ui.RatingCards;
import app.cartui.ActionButtonsKt;
import app.recipe.ui.IngredientsSheetKt;
import shoppinglist.addition.ShoppingListAdditionKt;

public final class DispatchLambdaWide implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int first;
    public final kotlin.jvm.functions.Function1 factory;
    public final int second;

    public DispatchLambdaWide(int first, kotlin.jvm.functions.Function1 factory, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.factory = factory;
        this.second = second;
    }

    /**
     * Mirrors the first constructor with factory moved to the front; the stored fields end up the
     * same either way.
     */
    public DispatchLambdaWide(kotlin.jvm.functions.Function1 factory, int first, int second, int kind) {
        this.kind = kind;
        this.factory = factory;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Unboxing throws NullPointerException on a null changed value before the switch is
        // reached.
        int changed = (Integer) changedObject;
        switch (kind) {
            case 0:
                return WelneVioAddWidgetKt.WelneVioAddWidgetCardWithArgs(first, factory, second, composer, changed);
            case 1:
                return RatingCards.ratingItem(first, factory, second, composer, changed);
            case 2:
                return ActionButtonsKt.onFirstActionWrapper(first, factory, second, composer, changed);
            case 3:
                return IngredientsSheetKt.renderIngredients(first, factory, second, composer, changed);
            // Any kind outside 0 to 3, negatives included, lands on quantityCounter.
            default:
                return ShoppingListAdditionKt.quantityCounter(first, factory, second, composer, changed);
        }
    }
}
