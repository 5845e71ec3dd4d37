/*
 * Defines the actions for the fridge recipe list: loading, data and error results, search
 * toggling, product removal and author subscription.
 */
package ru.fendatra.feature_fridge.fridge_recipe_list.mvi

import authors.Author
import fridge.Product
import fridgerecipes.FridgeRecipeListState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class FridgeRecipeListAction : MviAction {

    object Load : FridgeRecipeListAction()

    class Error(
        val error: ExceptionType
    ) : FridgeRecipeListAction()

    /**
     * This class has no properties, so every instance is distinct and compares by identity, unlike
     * the Load object.
     */
    class LoadMoreMaterialsError: FridgeRecipeListAction()

    class Search(
        val enabled: Boolean
    ) : FridgeRecipeListAction()

    /**
     * This action carries a Product, not the FridgeProduct used by the fridge screen's actions.
     */
    class RemoveProduct(
        val product: Product
    ) : FridgeRecipeListAction()

    class Data(
        val state: FridgeRecipeListState
    ) : FridgeRecipeListAction()

    /**
     * All three fields are nullable, so a subscription can name the author by object, by id, or by
     * neither.
     */
    class SubscribeToAuthor(
        val author: Author?,
        val authorId: Int?,
        val source: String?
    ) : FridgeRecipeListAction()
}
