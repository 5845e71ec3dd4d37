/*
 * Applies a rating result pushed through a flow to the recipe store. Null results are ignored, and
 * a result changes the state only when its material id equals the current recipe id and its type
 * is the recipe content type.
 */
package ru.x5.feature_recipe.mvi

import app.article.ContentType
import kotlinx.coroutines.flow.FlowCollector
import rating.RatingResult

private class RatingResultCollector<T>(val input: RecipeStore) :
    FlowCollector<RatingResult?> {
    override suspend fun emit(value: RatingResult?) {
        value?.let { ratingResult ->
            input.getState().value.let { state ->
                if (state.recipeInfo.id == ratingResult.materialId && ratingResult.materialType == ContentType.RECIPE.value) {
                    // Clearing the loading flag here ends any loading display for the rating.
                    input.applyEmitState {
                        it.copy(
                            userInteraction = it.userInteraction.copy(
                                // Takes the received rating but keeps the current votes
                                rating = ratingResult.rating.copy(
                                    isLoading = false,
                                    votes = it.userInteraction.rating.votes
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
