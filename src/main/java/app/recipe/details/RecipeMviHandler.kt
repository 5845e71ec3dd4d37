package app.recipe.details

import app.storecart2.StoreCartRepository

/**
 * The recipe interactor (RecipeInteractorImpl): comments sync, favourite toggle and the full
 * recipe load.
 */
interface RecipeMviHandler {
    suspend fun handleAction(state: RecipeState, commentPage: Int)

    suspend fun switchFavourite(state: RecipeState): Result<RecipeState>

    suspend fun loadRecipe(state: RecipeState, storeCart: StoreCartRepository): RecipeState
}
