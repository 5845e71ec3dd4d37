/*
 * Applies shopping-list updates from a flow to the recipe's userInteraction.shoppingListState.
 * Null values and updates for another recipe are ignored. The constructor's RecipeState is a fixed
 * snapshot, used for the recipe id and the previous button state, while the copy is applied to the
 * store's current state.
 */
package ru.x5.feature_recipe.mvi

import kotlinx.coroutines.flow.FlowCollector
import app.recipe.details.RecipeState
import shopping.ButtonState
import app.shopping.RecipeShoppingListState

internal class SelectionCollector(
    private val store: RecipeStore,
    private val state: RecipeState
) : FlowCollector<RecipeShoppingListState?> {

    override suspend fun emit(value: RecipeShoppingListState?) {
        selectionChanged(value)
    }

    private fun selectionChanged(value: RecipeShoppingListState?) {
        value
            ?.takeIf { it.recipeId == state.recipeInfo.recipeId }
            ?.let {
                // The dialog is shown only when the button switches from disabled to enabled
                val showDlg = it.btnState == ButtonState.Enabled
                    && state.userInteraction.shoppingListState.buttonState == ButtonState.Disabled

                // Example: snapshot Disabled and incoming Enabled gives showDialog = true;
                // snapshot Enabled and incoming Enabled gives false, because the comparison is
                // made with the snapshot, not with the current state.
                val reducer = { currentState: RecipeState ->
                    applyFilter(
                        selection = it,
                        showDialog = showDlg,
                        state = currentState
                    )
                }

                store.getState().reduce(reducer)
            }
    }
    private companion object {
        private fun applyFilter(
            selection: RecipeShoppingListState,
            showDialog: Boolean,
            state: RecipeState
        ): RecipeState = state.copy(
            userInteraction = state.userInteraction.copy(
                shoppingListState = state.userInteraction.shoppingListState.copy(
                    showDialog = showDialog,
                    buttonState = selection.btnState
                )
            )
        )
    }
}
