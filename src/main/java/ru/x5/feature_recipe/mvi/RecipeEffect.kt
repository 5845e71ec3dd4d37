package ru.x5.feature_recipe.mvi

import app.error.AuthResult

/**
 * Side effects of the recipe details screen.
 */
sealed interface RecipeEffect {
    /**
     * Two Error effects are equal when their AuthResult values are equal.
     */
    data class Error(val type: AuthResult) : RecipeEffect
    data object BlockingError : RecipeEffect
    data object ShowInAppNotification : RecipeEffect
}
