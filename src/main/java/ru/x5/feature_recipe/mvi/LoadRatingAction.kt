package ru.x5.feature_recipe.mvi

import app.article.ContentType
import rating.Rating
import kotlin.coroutines.cancellation.CancellationException
import app.recipe.details.RecipeState

internal suspend fun RecipeStore.loadRating() {
    // Any failure other than cancellation while loading falls back to Rating(false), so the rating field is always
    // updated.
    val rating = runCatching {
        ratingMaterialInteractor.load(
            id = getState().current().recipeInfo.recipeId,
            contentType = ContentType.RECIPE
        )
    }.onFailure { if (it is CancellationException) throw it }.getOrDefault(Rating(false))

    applyEmitState { state -> withRating(rating, state) }
}

internal fun RecipeStore.withRating(rating: Rating, state: RecipeState): RecipeState {
    return state.copy(
        userInteraction = state.userInteraction.copy(
            rating = rating
        )
    )
}
