/*
 * A Function1 over RecipeState with no captured value. Its kind picks one of two RecipeStore
 * reducers, each of which takes only the state.
 */
package ru.x5.feature_recipe.mvi;

import kotlin.jvm.functions.Function1;

import app.recipe.details.RecipeState;

public final class RecipeIngredientFunction implements Function1 {
    public final int kind;

    public RecipeIngredientFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        RecipeState recipeState = (RecipeState) obj;
        // Kind 0 selects reduceReset, and any other value selects incrementPortionsState.
        switch (kind) {
            case 0:
                return RecipeStore.AuthEventCollector.Reducer.reduceReset(recipeState);
            default:
                return RecipeStore.CartItemsCollector.Reducer.incrementPortionsState(recipeState);
        }
    }
}
