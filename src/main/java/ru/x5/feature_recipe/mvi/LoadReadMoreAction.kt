/*
 * Loads the read-more block for the current recipe and stores it in uiState.readMoreState,
 * replacing the previous value whole.
 */
package ru.x5.feature_recipe.mvi

import app.article.ContentType
import app.readmore.ReadMoreState
import app.recipe.details.RecipeState

internal suspend fun RecipeStore.loadReadMore() {
    // An exception from reading the config or from loading yields the default error state, and the
    // config's title overrides the loaded one.
    val reducer = runCatching {
        val params = recipeDependency.config().readMoreParams()
        readMoreInteractor.load (
            id = getState().current().recipeInfo.recipeId,
            contentType = ContentType.RECIPE,
            contentSource = params.contentSource
        ).copy(title = params.title)
    }.getOrDefault(ReadMoreState(isLoading = false, isError = true))

    applyEmitState { state -> withReadMore(reducer, state) }
}

internal fun RecipeStore.withReadMore(
    readMoreState: ReadMoreState,
    state: RecipeState
): RecipeState {
    return state.copy(
        uiState = state.uiState.copy(
            readMoreState = readMoreState
        )
    )
}
