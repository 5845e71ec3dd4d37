/*
 * Forwards each non-null AppConfig from a flow to the store as a HandleConfig action; null values
 * are dropped.
 */
package ru.x5.feature_recipe.mvi

import app.config2.AppConfig
import kotlinx.coroutines.flow.FlowCollector

internal class RecipeConfigCollector(
    private val store: RecipeStore
) : FlowCollector<AppConfig?> {
    override suspend fun emit(value: AppConfig?) {
        if (value != null) {
            store.dispatch(RecipeAction.HandleConfig(value))
        }
    }
}
