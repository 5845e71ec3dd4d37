/*
 * Immutable state of the recipe details screen, grouping UI flags with default ad config, recipe
 * info, ingredients, preparation and user interaction; only recipeInfo needs a value.
 */
package app.recipe.details

import app.ads.AdConfig
import app.ui4.MviState

data class RecipeState(
    val uiState: UiState = UiState(advertisementParams = AdConfig.getDefault()),
    val recipeInfo: RecipeInfo,
    val ingredients: Ingredients = Ingredients(),
    val preparation: Preparation = Preparation(),
    val userInteraction: UserInteraction = UserInteraction(currentUserId = null)
) : MviState {
    /** RecipeStore's name for [recipeInfo]. */
    val recipe: RecipeInfo get() = recipeInfo

    companion object {
    }
}
