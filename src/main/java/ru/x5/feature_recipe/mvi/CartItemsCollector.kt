/*
 * Reconciles the recipe's favourite flag with each page of favourite materials it receives. It
 * looks up the current recipe id among the page's entities and, when the stored flag disagrees
 * with that membership, rewrites the flag, its intent copy and the total. All reads and writes go
 * through the private RecipeStore extensions at the bottom.
 */
package ru.x5.feature_recipe.mvi

import kotlinx.coroutines.flow.FlowCollector
import app.article.model.Material
import app.network4.PageState
import app.recipe.details.RecipeState
import app.toggle.ToggleState

// Keeps the favourite flag and counter of the recipe in sync with the favourites list.
internal class CartItemsCollector<T>(val input: RecipeStore) :
    FlowCollector<PageState<Material>> {
    override suspend fun emit(value: PageState<Material>) {
        val entities = value.entities
        val entity = entities.find { it.id == input.getState().value.recipeInfo.id }
        val isFavorite = input.getState().value.uiState.isFavorite
        // A recipe marked favourite but missing from the list is unmarked, and an unmarked one
        // found in it is marked. When the flag and the list agree, nothing changes.
        when (isFavorite) {
            true -> if (entity == null) {
                input.applyEmitState {
                    val totalFavorite = it.uiState.totalFavorite
                    // The total drops by one only for a signed-in user, so 5 stays 5 when signed
                    // out, while the false branch always adds one.
                    val total = if (input.authStore.isAuthorized) totalFavorite.dec() else totalFavorite
                    it.copy(
                        uiState = it.uiState.copy(
                            totalFavoriteIntent = total,
                            totalFavorite = total,
                            isFavoriteIntent = false,
                            isFavorite = false
                        )
                    )
                }
            }
            false -> if (entity != null) {
                input.applyEmitState {
                    val totalFavorite = it.uiState.totalFavorite.inc()
                    it.copy(
                        uiState = it.uiState.copy(
                            totalFavoriteIntent = totalFavorite,
                            totalFavorite = totalFavorite,
                            isFavoriteIntent = true,
                            isFavorite = true
                        )
                    )
                }
            }
        }
    }
}

/** The store's state, its update and the user's sign-in, under the names this collector reads them by. */
private fun RecipeStore.getState() = state.stateFlow
private fun RecipeStore.applyEmitState(reducer: (RecipeState) -> RecipeState) = state.updateState(reducer)
private val ToggleState.isAuthorized get() = isEnabled()
