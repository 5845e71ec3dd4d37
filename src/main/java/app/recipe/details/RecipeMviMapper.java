/*
 * Function that turns an incoming RecipeState into the result of a RecipeStore portions operation,
 * passing the captured state, the captured int value and the incoming state.
 */
package app.recipe.details;

import ru.x5.feature_recipe.mvi.RecipeStore;

public final class RecipeMviMapper implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final RecipeState recipeState;
    public final int value;

    public RecipeMviMapper(RecipeState recipeState, int value, int selector) {
        this.selector = selector;
        this.recipeState = recipeState;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        RecipeState recipeState = this.recipeState;
        int value = this.value;
        RecipeState state = (RecipeState) obj;
        // Selector 0 applies applyPortionsUpdate; every other selector value, including negatives,
        // falls through to applyPortionsChange.
        switch (this.selector) {
            case 0:
                return RecipeStore.applyPortionsUpdate(recipeState, value, state);
            default:
                return RecipeStore.applyPortionsChange(recipeState, value, state);
        }
    }
}
