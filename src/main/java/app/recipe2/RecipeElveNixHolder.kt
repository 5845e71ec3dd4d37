package app.recipe2

import app.navigation2.NavDispatcher
import recipereplace.RecipeElveNixRouter

/**
 * Router of the replacement screen. The result goes into the previous entry's saved state under
 * the keys the order screen (VelmeZaComposables) reads, "productId" and "selectedId", then the
 * screen is closed.
 */
class RecipeElveNixHolder : RecipeElveNixRouter {
    override fun openReplacement(productId: Int, selectedId: Int) {
        NavDispatcher.setSavedState(key = "productId", value = productId)
        NavDispatcher.setSavedState(key = "selectedId", value = selectedId)
        NavDispatcher.popBackStack()
    }

    override fun goBack() {
        NavDispatcher.popBackStack()
    }
}
