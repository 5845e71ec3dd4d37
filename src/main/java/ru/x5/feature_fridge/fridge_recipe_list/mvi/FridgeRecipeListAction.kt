/*
 * Actions for the fridge recipe list screen: load, search toggle, loaded state, errors, product
 * removal and author subscription. Data carries a whole FridgeRecipeListState, and
 * LoadMoreMaterialsError keeps its throwable private, so handlers can only match on its type.
 */
package ru.x5.feature_fridge.fridge_recipe_list.mvi

import app.author.FollowingState
import app.error.AppError
import app.ui4.MviAction
import fridge.FridgeProduct
import fridge.recipelist.FridgeRecipeListState

sealed class FridgeRecipeListAction: MviAction {

    object Load: FridgeRecipeListAction()

    class Search(val searchEnabled: Boolean) : FridgeRecipeListAction()

    class Data(val state: FridgeRecipeListState) : FridgeRecipeListAction()

    class LoadMoreMaterialsError(private val error: Throwable) : FridgeRecipeListAction()

    class Error(val error: AppError) : FridgeRecipeListAction()

    class RemoveProduct(val product: FridgeProduct): FridgeRecipeListAction()

    class SubscribeToAuthor(
        val author: FollowingState,
        val authorId: Int?,
        val message: String?
    ) : FridgeRecipeListAction()
}
