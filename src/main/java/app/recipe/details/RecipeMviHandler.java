package app.recipe.details;

import app.storecart2.StoreCartRepository;

import kotlin.Unit;

/**
 * Suspend-style contract: every method takes a continuation as its last parameter and returns
 * Object.
 */
public interface RecipeMviHandler {
    Object handleAction(RecipeState recipeState, int i, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object loadRecipe(RecipeState recipeState, kotlin.coroutines.Continuation<? super xo.n_2> continuation);

    Object reduceState(RecipeState recipeState, StoreCartRepository storeCartRepository, kotlin.coroutines.Continuation<? super RecipeState> continuation);
}
