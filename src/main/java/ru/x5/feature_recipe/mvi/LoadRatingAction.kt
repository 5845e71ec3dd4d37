package ru.x5.feature_recipe.mvi

import app.article.ContentType
import rating.Rating
import app.recipe.details.RecipeState

internal suspend fun RecipeStore.loadRating() {
    // Any failure while loading falls back to Rating(false), so the rating field is always
    // updated.
    val rating = runCatching {
        ratingMaterialInteractor.load(
            id = getState().current().recipeInfo.recipeId,
            contentType = ContentType.RECIPE
        )
    }.getOrDefault(Rating(false))

    applyEmitState { state -> withRating(rating, state) }
}

internal fun RecipeStore.withRating(rating: Rating, state: RecipeState): RecipeState {
    return state.copy(
        userInteraction = state.userInteraction.copy(
            rating = rating
        )
    )
}
