/*
 * Adapts a three-argument call into one of two lazy-list item renderers, forwarding the captured
 * recipe state and one-argument factory.
 */
package app.cooking;

import androidx.compose.runtime.Composer;
import app.recipe.details.RecipeState;
import app.ui.lazy.LazyItemScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

public final class LambdaHolderB implements Function3 {
    public final int mode;
    public final RecipeState content;
    public final Function1 factory;

    public LambdaHolderB(RecipeState content, Function1 factory, int mode) {
        this.mode = mode;
        this.content = content;
        this.factory = factory;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Mode 0 renders the start-cooking step item and any nonzero mode renders the ingredients
        // item; the mode is fixed at construction.
        return this.mode != 0 ? CookingModeViewKt.addIngredientsItem(this.content, this.factory, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3) : CookingModeViewKt.addStartCookingStepItem(this.content, this.factory, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
    }
}
