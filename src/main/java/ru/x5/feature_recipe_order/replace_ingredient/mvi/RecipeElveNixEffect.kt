/*
 * Effects that each run one side effect through dispatch, given both the router and the store:
 * OpenReplacement and GoBack navigate, while IngredientSelected feeds an action back into the
 * store.
 */
package ru.x5.feature_recipe_order.replace_ingredient.mvi

import recipereplace.RecipeElveNixRouter

sealed interface RecipeElveNixEffect {

    fun dispatch(router: RecipeElveNixRouter, store: RecipeElveNixStore)

    class OpenReplacement(val ingredientId: Int, val replacementId: Int) : RecipeElveNixEffect {
        override fun dispatch(router: RecipeElveNixRouter, store: RecipeElveNixStore) {
            router.openReplacement(replacementId, ingredientId)
        }
    }

    object GoBack : RecipeElveNixEffect {
        override fun dispatch(router: RecipeElveNixRouter, store: RecipeElveNixStore) {
            router.goBack()
        }
    }

    class IngredientSelected(val index: Int) : RecipeElveNixEffect {
        override fun dispatch(router: RecipeElveNixRouter, store: RecipeElveNixStore) {
            // The selection change goes through the store, so it reaches the state only by way of
            // the store's reduce.
            store.dispatch(RecipeElveNixAction.SelectedChanged(index))
        }
    }

}
