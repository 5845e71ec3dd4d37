/*
 * Submits the user's rating for the current recipe and handles both outcomes. On success it
 * reports an event with the new value, then stores the returned rating. On failure it reports an
 * event with the current value and dispatches an error action.
 */
package ru.x5.feature_recipe.mvi

import analytics.NewsItem
import app.article.ContentKeys
import app.article.ContentType
import app.screens.Screen

private suspend fun RecipeStore.setupUserRate(rating: Int) {

    // Any throwable from the block, including one from reading state, is captured rather than
    // rethrown, so exactly one of the two branches below runs.
    runCatching {
        val interactor = ratingMaterialInteractor
        val recipeId = getState().value.recipeInfo.id
        val prevRating = getState().value.userInteraction.rating
        interactor.rate(prevRating, recipeId, ContentType.RECIPE, rating)
    }.apply {
        // Both branches send the same event shape. They differ in the second argument, which is
        // the new value here and the stored value below, and in the third flag, which is true here
        // and false below.
        getOrNull()?.let { newRating ->
            dependency.itemListener().onItemClick(
                NewsItem(
                    rating,
                    newRating.value,
                    true,
                    ContentKeys.keyFor(
                        ContentType.RECIPE,
                        this@setupUserRate.getState().value.recipeInfo.id
                    ),
                    NewsItem.Kind.BLOCK,
                    Screen.RECIPE
                )
            )
            this@setupUserRate.applyEmitState {
                it.copy(
                    userInteraction = it.userInteraction.copy(
                        rating = newRating
                    )
                )
            }
        }
        exceptionOrNull()?.let {
            dependency.itemListener().onItemClick(
                NewsItem(
                    rating,
                    this@setupUserRate.getState().value.userInteraction.rating.value,
                    false,
                    ContentKeys.keyFor(
                        ContentType.RECIPE,
                        this@setupUserRate.getState().value.recipeInfo.id
                    ),
                    NewsItem.Kind.BLOCK,
                    Screen.RECIPE
                )
            )
            dispatch(RecipeAction.RatingAction.ErrorRating(it))
        }
    }
}
