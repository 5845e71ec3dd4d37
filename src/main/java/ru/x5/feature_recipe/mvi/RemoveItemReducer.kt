/*
 * Reducer function object that runs clearItemFlags on the comment at index and clears
 * selectedComment, keeping the rest of the state; RecipeExceptionHandler applies it when a
 * coroutine fails.
 */
package ru.x5.feature_recipe.mvi

import items.clearItemFlags
import me.J
import app.recipe.details.RecipeState

internal class RemoveItemReducer(
    private val index: Int
) : (RecipeState) -> RecipeState {

    override operator fun invoke(previousState: RecipeState): RecipeState =
        reduce(previousState)

    private fun reduce(previousState: RecipeState): RecipeState = previousState.copy(
        userInteraction = previousState.userInteraction.copy(
            comments = previousState
                .userInteraction
                .comments
                .clearItemFlags(index)
                .J(),
            selectedComment = null
        )
    )
}
