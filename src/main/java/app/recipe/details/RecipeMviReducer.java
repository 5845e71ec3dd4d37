/*
 * Function that passes the captured RecipeState and the incoming one to a RecipeStore operation
 * chosen by selector.
 */
package app.recipe.details;

import ru.x5.feature_recipe.mvi.RecipeStore;

public final class RecipeMviReducer implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final RecipeState recipeState;

    public RecipeMviReducer(int selector, RecipeState recipeState) {
        this.selector = selector;
        this.recipeState = recipeState;
    }

    @Override
    public final Object invoke(Object obj) {
        RecipeState recipeState = this.recipeState;
        RecipeState state = (RecipeState) obj;
        // Only selector 0 selects keepFirstState; any other value, including negatives, selects
        // applyRatingCount.
        switch (this.selector) {
            case 0:
                return RecipeStore.keepFirstState(recipeState, state);
            default:
                return RecipeStore.applyRatingCount(recipeState, state);
        }
    }
}
