/*
 * Turns one of four random-recipe click handlers into a no-argument Kotlin function. Each handler
 * is called with the interaction and the one-argument function captured at construction.
 */
package app.recipe.random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.interaction.Interaction;

public final class SupplierDispatch implements Function0 {

    public final Interaction callback;
    public final Function1 factory;

    public final int kind;

    public SupplierDispatch(Interaction interaction, Function1 unaryFunction, int i) {
        this.kind = i;
        this.callback = interaction;
        this.factory = unaryFunction;
    }

    @Override
    public final Object invoke() {
        // 0 is swipe right, 1 the left arrow and 2 the right arrow; every other kind, negatives
        // included, reaches onRecipeClicked.
        switch (this.kind) {
            case 0:
                return RandomRecipeScreenKt.onSwipeRightClicked(this.callback, this.factory);
            case 1:
                return RandomRecipeScreenKt.onLeftArrowClicked(this.callback, this.factory);
            case 2:
                return RandomRecipeScreenKt.onRightArrowClicked(this.callback, this.factory);
            default:
                return RandomRecipeScreenKt.onRecipeClicked(this.callback, this.factory);
        }
    }
}
