/*
 * Forwards each authorization flag from a flow to the store as a HandleAuth action.
 */
package ru.x5.feature_recipe.mvi

import kotlinx.coroutines.flow.FlowCollector

internal class RecipeAuthCollector(
    private val store: RecipeStore
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        store.dispatch(RecipeAction.HandleAuth(value))
    }
}
