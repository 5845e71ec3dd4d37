/*
 * Holds the replace-ingredient state and reduces actions into it.
 */
package ru.x5.feature_recipe_order.replace_ingredient.mvi

import app.ui4.MviViewModel
import app.recipe2.RecipeElveNixState

class RecipeElveNixStore(
    initialState: RecipeElveNixState
) : MviViewModel<RecipeElveNixState, RecipeElveNixAction>(
    initialState
) {

    /**
     * Only SelectedChanged changes state, copying its selectedIndex() into newSelectedId; every
     * other action returns the state unchanged.
     */
    override fun reduce(
        state: RecipeElveNixState,
        action: RecipeElveNixAction
    ) = when (action) {
        is RecipeElveNixAction.SelectedChanged -> state.copy(
            newSelectedId = action.selectedIndex()
        )
        else -> state
    }

}
