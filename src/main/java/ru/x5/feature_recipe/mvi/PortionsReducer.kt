/*
 * Handles portion increase and decrease for the recipe ingredients, keeping the count between 1
 * and 50. An accepted change is first forwarded to the recipe store as ChangePortions, then the
 * state is rebuilt with every ingredient group rescaled by IngredientScaler. A rejected change, or
 * any other action, returns the same state with no dispatch.
 */
package ru.x5.feature_recipe.mvi

import kotlinx.collections.immutable.persistentListOf
import app.edge.IngredientsBlock as IngredientGroup
import ingredients.IngredientScaler
import app.edge.OptionalIngredients
import app.recipe.details.PortionsIngredientsState
import app.ui4.MviViewModel

/**
 * Reducer for portion changes.
 *
 * Scales the ingredients to the new number of portions and notifies
 * the recipe store via RecipeStore.dispatch.
 */
class PortionsReducer(
    private val recipeStore: RecipeStore,
    initialState: PortionsIngredientsState,
) : MviViewModel<PortionsIngredientsState, PortionsIngredientsAction>(initialState) {

    override fun reduce(state: PortionsIngredientsState, action: PortionsIngredientsAction): PortionsIngredientsState =
        when (action) {
            is PortionsIngredientsAction.OnPortionsIncrease -> {
                // At 50 portions an increase returns the same state and dispatches nothing; at 49
                // it yields 50.
                if (state.portions < 50) {
                    val newPortions = (state.portions + 1).coerceIn(1, 50)
                    postAndReturn(state, newPortions)
                } else state
            }
            is PortionsIngredientsAction.OnPortionsDecrease -> {
                // At 1 portion a decrease is ignored, so the count never drops to zero.
                if (state.portions > 1) {
                    val newPortions = (state.portions - 1).coerceIn(1, 50)
                    postAndReturn(state, newPortions)
                } else state
            }
            else -> state
        }

    /**
     * Notifies the recipe store and returns the state scaled to the new portions.
     */
    private fun postAndReturn(state: PortionsIngredientsState, newPortions: Int): PortionsIngredientsState {
        // The store hears the new count before the scaled state is returned, so both see the same
        // value.
        recipeStore.dispatch(RecipeAction.IngredientsAction.ChangePortions(newPortions))
        return state.applyPortions(newPortions)
    }

    private fun PortionsIngredientsState.applyPortions(newPortions: Int): PortionsIngredientsState {
        // If there is no main group, the result is a group with an empty title and an empty
        // ingredient list.
        val main = mainIngredients
        return copy(
            portions = newPortions,
            mainIngredients = (
                IngredientGroup(
                    title = main?.title ?: "",
                    ingredients = main?.ingredients?.let { IngredientScaler.forPortions(it, newPortions) }
                        ?: persistentListOf(),
                )
            ),
            optionalIngredients = OptionalIngredients(
                optionalIngredients.groups.map { group ->
                    IngredientGroup(
                        title = group.title,
                        ingredients = IngredientScaler.forPortions(group.ingredients, newPortions)
                            .toList(),
                    )
                }
            ),
        )
    }
}
