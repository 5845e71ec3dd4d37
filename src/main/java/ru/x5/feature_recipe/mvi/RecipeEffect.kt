package ru.x5.feature_recipe.mvi

import app.error.AppError

/**
 * Side effects of the recipe details screen.
 */
sealed interface RecipeEffect {
    /**
     * Two Error effects are equal when their AppError values are equal.
     */
    data class Error(val type: AppError) : RecipeEffect
    data object BlockingError : RecipeEffect
    data object ShowInAppNotification : RecipeEffect
}
