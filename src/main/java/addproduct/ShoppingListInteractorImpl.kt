/*
 * Turns shopping-list API calls into new ShoppingListState values: each suspend method takes the
 * current state, performs the remote call and returns a copy with the list id, item lists and
 * flags updated. Loading fetches the first list and splits its items into products and custom
 * items, each sorted with items not in the cart first and then by title. Marking and unmarking
 * call the API before editing the in-memory lists, so an error from the call propagates before any
 * state changes. Mark, unmark and delete need the listId that getShoppingList, createShoppingList
 * or addProducts stores.
 */
package addproduct

import app.network.api.ShoppingListApi
import shopping.list.model.RecipeShoppingProductsRequest
import shopping.list.model.ShoppingListMarkProduct
import shopping.list.model.OkShoppingList as ShoppingListProductsChange
import app.error.mapError
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shopping.ButtonState
import app.shopping.ShoppingItemType.CUSTOM
import app.shopping.ShoppingItemType.PRODUCT
import app.shopping.ShoppingItemsMerger
import app.shopping.ShoppingListItem
import repository.ShoppingListRepository
import app.analytics2.ShoppingListEvent
import app.analytics2.ShoppingListEvent.Interaction
import app.core3.isTrue

/**
 * Holds no state of its own; every result is derived from the state passed in plus API responses,
 * and ioDispatcher is used only by addProducts.
 */
internal class ShoppingListInteractorImpl(
    private val foodContentShoppingListApi: ShoppingListApi,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val analytics: ShoppingListEvent,
        private val shoppingListRepository: ShoppingListRepository
) {

    suspend fun getShoppingList(state: ShoppingListState): ShoppingListState {
        val shoppingLists = foodContentShoppingListApi.getShoppingLists()
        // Only the first list returned is used; with no lists, listId stays null and both item
        // lists end up empty.
        val listId = shoppingLists.shoppingLists.firstOrNull()?.id?.toString()
        val items = listId?.let { id ->
            ShoppingItemsMerger(
                foodContentShoppingListApi
                        .getProductsShoppingListById(shoppingListId = id)
                        .productItems
                        .toMutableList()
            )
        }

        // compareBy puts false before true, so items not in the cart come first and then titles
        // alphabetically; for example Milk (in cart), Bread and Apple sort to Apple, Bread, Milk.
        // Items whose type is neither PRODUCT nor CUSTOM appear in neither list.
        val uncheckedProducts =
                items?.filter { it.type == PRODUCT }
                        ?.sortedWith(compareBy({ it.isInCart }, { it.title }))?.toImmutableList()
        val uncheckedOtherItems =
                items?.filter { it.type == CUSTOM }
                        ?.sortedWith(compareBy({ it.isInCart }, { it.title }))
                        ?.toImmutableList()

        // hasUncheckedItems is computed over products and custom items together.
        return state.copy(
                isLoading = false,
                listId = listId?.toInt(),
                error = null,
                otherItems = uncheckedOtherItems ?: persistentListOf(),
                items = uncheckedProducts ?: persistentListOf(),
                hasUncheckedItems = items?.any { !it.isInCart }.isTrue()
        )
    }

    suspend fun markProduct(item: ShoppingListItem, state: ShoppingListState): ShoppingListState {
        // Without a list id there is nothing to update remotely, so only the selection is cleared
        // and no API call is made.
        val listId = state.listId ?: return state.copy(selectedProduct = null)
        val listIdString = listId.toString()
        // The request carries all of item.ids, while the local update below matches on the single
        // item.id.
        val markProduct = ShoppingListMarkProduct(itemIds = item.ids)
        foodContentShoppingListApi.markProduct(
                listId = listIdString,
                shoppingListMarkProduct = markProduct
        )

        // Both lists are merged so the item is found whichever one holds it, then split and
        // re-sorted, which moves the marked item behind the unchecked items of its type.
        val items =
                (state.otherItems + state.items).map {
                    if (item.id == it.id) {
                        it.copy(isInCart = true)
                    } else {
                        it
                    }
                }
        val uncheckedProducts =
                items.filter { it.type == PRODUCT }.sortedWith(compareBy({ it.isInCart }, { it.title })).toImmutableList()
        val uncheckedOtherItems =
                items.filter { it.type == CUSTOM }
                        .sortedWith(compareBy({ it.isInCart }, { it.title }))
                        .toImmutableList()

        return state.copy(
                items = uncheckedProducts,
                otherItems = uncheckedOtherItems,
                selectedProduct = null,
                hasUncheckedItems = items.any { !it.isInCart }.isTrue()
        )
    }

    suspend fun unMarkProduct(item: ShoppingListItem, state: ShoppingListState): ShoppingListState {
        val listId = state.listId ?: return state.copy(selectedProduct = null)
        val listIdString = listId.toString()
        val unMarkProduct = ShoppingListMarkProduct(itemIds = item.ids)
        foodContentShoppingListApi.unmarkProduct(
                listId = listIdString,
                shoppingListMarkProduct = unMarkProduct
        )

        val itemsInCart =
                (state.otherItems + state.items).map {
                    if (item.id == it.id) {
                        it.copy(isInCart = false)
                    } else {
                        it
                    }
                }
        val uncheckedProducts =
                itemsInCart
                        .filter { it.type == PRODUCT }
                        .sortedWith(compareBy({ it.isInCart }, { it.title }))
                        .toImmutableList()
        val uncheckedOtherItems =
                itemsInCart
                        .filter { it.type == CUSTOM }
                        .sortedWith(compareBy({ it.isInCart }, { it.title }))
                        .toImmutableList()
        // hasUncheckedItems is set to true without scanning, since the item just taken out of the
        // cart counts as unchecked.
        return state.copy(
                otherItems = uncheckedOtherItems,
                items = uncheckedProducts,
                selectedProduct = null,
                hasUncheckedItems = true
        )
    }

    suspend fun clearShoppingList(state: ShoppingListState): ShoppingListState {
        foodContentShoppingListApi.deleteShoppingList(listId = state.listId.toString())
        // The event is sent only after the delete call returns without throwing.
        analytics.onEvent(Interaction.ClearShoppingList)
        // Only recipe ids from product items are collected; toSet means a recipe that contributed
        // several products gets one repository update, resetting its button to AddToList.
        val recipeIds = state.items.mapNotNull { it.recipeId }.toSet()
        recipeIds.forEach { recipeId ->
            shoppingListRepository.updateListState(
                listId = recipeId,
                state = ButtonState.AddToList
            )
        }
        val noItems = persistentListOf<ShoppingListItem>()
        // listId becomes null, so later mark, unmark and delete calls return early until a list
        // exists again.
        return state.copy(
                listId = null,
                otherItems = noItems,
                items = noItems,
                hasUncheckedItems = false
        )
    }

    /**
     * Only listId changes; the items and flags are kept as they were.
     */
    suspend fun createShoppingList(state: ShoppingListState): ShoppingListState =
        state.copy(
            listId = foodContentShoppingListApi.createShoppingList().id
        )

    suspend fun addProducts(
        state: ShoppingListState,
        recipeShoppingProductsRequest: RecipeShoppingProductsRequest
    ): ShoppingListState =
      withContext(ioDispatcher) {
        // A list is created first when the state has none yet
        val updatedState = if (state.listId == null) {
          state.copy(
            listId = foodContentShoppingListApi.createShoppingList().id
          )
        } else {
          state
        }

        // If the created list has no id, the products are not sent and the flag is recomputed from
        // the original state's items instead.
        val listId = updatedState.listId

        if (listId != null) {
          val shoppingListProductsChange: ShoppingListProductsChange =
                  foodContentShoppingListApi.addProductsFromRecipe(
                          request = recipeShoppingProductsRequest, shoppingListId = listId)

          // Either way the result marks the list as having unchecked items, since products were
          // just added, and the item lists themselves are not reloaded here.
          shoppingListProductsChange.detail?.let { updatedState.copy(isLoading = false, hasUncheckedItems = true) }
                  ?: updatedState.copy(isLoading = false, hasUncheckedItems = true)
        } else {
          val items = state.otherItems + state.items
          state.copy(
                  isLoading = false,
                  hasUncheckedItems = items.any { !it.isInCart }.isTrue()
          )
        }
      }

    suspend fun deleteProduct(state: ShoppingListState, item: ShoppingListItem): ShoppingListState {
        // Any failure other than cancellation, including one from the delete call, is stored in
        // error instead of being thrown. removedItemId is cleared on every returned path.
        return try {
            // The early return sits inside try, so this path also yields a state with
            // deletedProduct cleared.
            val listId = state.listId ?: return state.copy(deletedProduct = null)
            foodContentShoppingListApi.deleteProduct(listId = listId, productId = item.id)

            // Every item sharing the id is removed; the remaining items keep their existing sorted
            // order, so no re-sort is done.
            val items = (state.otherItems + state.items).filterNot { it.id == item.id }
            val uncheckedProducts =
                    items.filter { it.type == PRODUCT }
                    .toImmutableList()
            val uncheckedOtherItems =
                    items.filter { it.type == CUSTOM }
                    .toImmutableList()
            state.copy(
                    deletedProduct = null,
                    hasUncheckedItems = items.any { !it.isInCart }.isTrue(),
                    otherItems = uncheckedOtherItems,
                    items = uncheckedProducts
            )
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of the cancel being
            // recorded as an error.
            throw exception
        } catch (exception: Exception) {
            state.copy(error = exception.mapError(), deletedProduct = null)
        }
    }
}
