package app.recipe.details;

import app.storecart2.StoreCartRepository;

import app.coroutines7.e0_2;

/**
 * Suspend-style contract: every method takes a continuation as its last parameter and returns
 * Object.
 */
public interface RecipeMviHandler {
    Object handleAction(RecipeState recipeState, int i, bp.c_2<? super e0_2> continuation);

    Object loadRecipe(RecipeState recipeState, bp.c_2<? super xo.n_2> continuation);

    Object reduceState(RecipeState recipeState, StoreCartRepository storeCartRepository, bp.c_2<? super RecipeState> continuation);
}
