/*
 * Removes the current recipe's rating through ratingMaterialInteractor and stores the returned
 * Rating in userInteraction.rating. Any Throwable from the call or the state update is dispatched
 * as ErrorRating instead of propagating.
 */
package ru.x5.feature_recipe.mvi

import app.article.ContentType
import rating.Rating
import app.recipe.details.RecipeState

internal suspend fun RecipeStore.removeRate() {
    try {
        val rating = ratingMaterialInteractor.removeRating(
            id = getState().current().recipeInfo.recipeId,
            contentType = ContentType.RECIPE
        )

        applyEmitState { state -> withRate(rating, state) }
    } catch (e: Throwable) {
        dispatch(RecipeAction.RatingAction.ErrorRating(e))
    }
}

internal fun RecipeStore.withRate(rating: Rating, state: RecipeState): RecipeState {
    return state.copy(
        userInteraction = state.userInteraction.copy(
            rating = rating
        )
    )
}
