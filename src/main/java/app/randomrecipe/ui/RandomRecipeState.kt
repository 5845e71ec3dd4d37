/*
 * Holds the random-recipe screen state; initial() starts with no recipe, loading on and
 * shouldRandomRecipeLoad true, so the first composition requests a recipe, with only the hint flag
 * supplied.
 */
package app.randomrecipe.ui

import app.error.AppError
import app.randomrecipe.RandomRecipe

data class RandomRecipeState(
    val randomRecipe: RandomRecipe?,
    val shouldShowHint: Boolean = false,
    val isLoading: Boolean,
    val hasPreviousRecipe: Boolean = false,
    val isRecipeOpened: Boolean = false,
    val shouldRandomRecipeLoad: Boolean = true,
    val error: AppError? = null
) {
    companion object {
        fun initial(shouldShowHint: Boolean) = RandomRecipeState(
            randomRecipe = null,
            shouldShowHint = shouldShowHint,
            isLoading = true
        )
    }
}
