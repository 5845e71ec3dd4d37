/*
 * Builds ShoppingListStore from ShoppingModules.module, with the test's own ShoppingListApi,
 * analytics tracker, ToggleState and SearchRepository in Koin, then drives it with actions and
 * reads state.value. send() dispatches and idles the main looper, so the store's work has finished
 * before each assertion. signedIn and failing choose what the ToggleState and the API answer, and
 * calls logs each successful API request in order. signedIn must be set before open(), since the
 * ToggleState's flow takes its value when it is built.
 */
package ru.x5.shopping_list.impl.presentation.list.mvi

import android.os.Looper
import app.analytics2.ErrorReporter
import app.analytics2.ShoppingListEvent
import app.analytics2.ShoppingListEventLogger
import app.analytics3.AnalyticsTracker
import app.error.AppError
import app.navigation2.NavGraph
import app.network.api.ShoppingListApi
import app.search.SearchRepository
import app.search.SearchState
import app.shopping.di.ShoppingModules
import app.toggle.ToggleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.auth.AuthMode
import shopping.list.model.OkShoppingList
import shopping.list.model.ProductItem
import shopping.list.model.ProductsShoppingList
import shopping.list.model.ShoppingListMarkProduct
import shopping.list.model.ShoppingListResponse
import shopping.list.model.ShoppingLists

/** The shopping list tab: the user's first list, same products merged, unchecked first, and marking one. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListStoreTest {
    /**
     * Entries are added only after the failure check, so a failed request leaves no trace here.
     */
    private val calls = mutableListOf<String>()
    private var signedIn = true
    private var failing = false
    private val api = object : ShoppingListApi {
        override suspend fun getShoppingLists(authMode: AuthMode): ShoppingListResponse {
            // yield lets the call suspend once before answering, as a network call would.
            yield()
            if (failing) error("HTTP 404")
            calls += "lists"
            // Two lists, 42 and 43; the assertions expect the store to load only the first.
            return ShoppingListResponse(10, 1, listOf(ShoppingLists("", 42, 1), ShoppingLists("", 43, 1)), 2)
        }
        override suspend fun getProductsShoppingListById(authMode: AuthMode, shoppingListId: String): ProductsShoppingList {
            calls += "items $shoppingListId"
            // Items 1 and 3 share the title, the flag false and the third value 100, and merge
            // into one Milk row of 0.5 + 1.5 = 2.0. Apples has the flag true and sorts after the
            // rest. Candles is of type custom and lands in otherItems.
            return ProductsShoppingList("", 42, listOf(
                ProductItem(1, false, 100, 7, "Milk", 0.5, type = "product"),
                ProductItem(2, true, 200, 7, "Apples", 1.0, type = "product"),
                ProductItem(3, false, 100, 8, "Milk", 1.5, type = "product"),
                ProductItem(4, false, null, null, "Candles", null, type = "custom"),
                ProductItem(5, false, 300, null, "Bread", 1.0, type = "product"),
            ), 1)
        }
        override suspend fun markProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: ShoppingListMarkProduct): OkShoppingList {
            yield()
            if (failing) error("offline")
            calls += "mark $listId ${shoppingListMarkProduct.itemIds}"
            return OkShoppingList()
        }
        // Endpoints this test does not reach throw, so an unexpected request fails it.
        override suspend fun createShoppingList(authMode: AuthMode) = error("not used")
        override suspend fun addCustomProducts(authMode: AuthMode, request: shopping.list.model.AddCustomProductToShoppingListRequest, shoppingListId: Int) = error("not used")
        override suspend fun editCustomProduct(authMode: AuthMode, customItem: shopping.list.model.ShoppingCustomItem, shoppingListId: Int, itemId: Int) = error("not used")
        override suspend fun deleteShoppingList(authMode: AuthMode, listId: String) = error("not used")
        override suspend fun deleteProduct(authMode: AuthMode, listId: Int, productId: Int) = error("not used")
        override suspend fun addProductsFromRecipe(authMode: AuthMode, request: shopping.list.model.RecipeShoppingProductsRequest, shoppingListId: Int) = error("not used")
        override suspend fun unmarkProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: ShoppingListMarkProduct) = error("not used")
    }
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(title: String, params: Map<String, Any>) = Unit
        override fun clearUserProfileID() = Unit
        override fun setUserProfileID(x5id: String) = Unit
        override fun recordException(throwable: Throwable, params: Map<String, Any?>) = Unit
        override fun trackPushLinkOpen(uri: android.net.Uri, params: MutableMap<String, Any>, title: String, isLinkValid: Boolean) = Unit
    }

    private fun open(): ShoppingListStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            ShoppingModules.module,
            module {
                single<ShoppingListApi> { api }
                // The ErrorReporter lambda drops every report.
                factory<ShoppingListEvent> { ShoppingListEventLogger(listOf(tracker), ErrorReporter { _, _ -> }) }
                single<ToggleState> {
                    object : ToggleState {
                        override fun setEnabled(enabled: Boolean) = error("not used")
                        override fun isEnabled() = signedIn
                        /**
                         * A new flow holding signedIn as it is at this call.
                         */
                        override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(signedIn)
                    }
                }
                single<SearchRepository> {
                    object : SearchRepository {
                        override fun getFilters(tab: NavGraph) = error("not used")
                        override fun getState(tab: NavGraph): SearchState = error("not used")
                        override fun setState(tab: NavGraph, newValue: SearchState) = error("not used")
                        override fun resetState(tab: NavGraph) = error("not used")
                    }
                }
            },
        )
    }.koin.get()

    /**
     * Idling the main looper runs what the dispatch queued, so state.value is settled when this
     * returns.
     */
    private fun ShoppingListStore.send(action: ShoppingListAction) = dispatch(action).also { shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFirstListIsShownMergedAndSortedAndAMarkedProductMovesDown() {
        val store = open()
        store.send(ShoppingListAction.Start())
        val shown = store.state.value
        assertEquals(listOf("lists", "items 42"), calls)
        assertEquals(42, shown.listId)
        // Same product and cart state merge (weights add up); not-in-cart first, then by title.
        assertEquals(listOf("Bread", "Milk", "Apples"), shown.items.map { it.title })
        // The merged row keeps both source ids, which marking later sends together.
        assertEquals(listOf(1, 3), shown.items[1].ids)
        assertEquals("2.0", shown.items[1].weight.toString())
        assertEquals(listOf("Candles"), shown.otherItems.map { it.title })
        assertEquals(true, shown.isContentLoaded)

        store.send(ShoppingListAction.MarkProduct(shown.items[1]))
        assertEquals("mark 42 [1, 3]", calls.last())
        // Milk is now in the cart, so it moves below Bread, and among carted items, sorted by
        // title, it comes after Apples.
        assertEquals(listOf("Bread", "Apples", "Milk"), store.state.value.items.map { it.title })
        // The selection is cleared once marking succeeds.
        assertEquals(null, store.state.value.selectedProduct)
    }

    @Test
    fun failuresAreShownAndSignedOutUsersFetchNothing() {
        signedIn = false
        val signedOut = open()
        signedOut.send(ShoppingListAction.Start())
        // A signed-out start still marks the store as started but makes no request.
        assertEquals(true, signedOut.state.value.isStarted)
        assertEquals(emptyList<String>(), calls)
        // Stopped here because open() starts Koin again, which fails while one is running.
        stopKoin()

        signedIn = true
        val store = open()
        store.send(ShoppingListAction.Start())
        val item = store.state.value.items.first()
        // Set after the load, so only the mark request and the next Start fail.
        failing = true
        store.send(ShoppingListAction.MarkProduct(item))
        assertEquals(AppError.GeneralFailure.UnknownReason, store.state.value.addShoppingListError)
        assertEquals(null, store.state.value.selectedProduct)
        // A failed mark goes to addShoppingListError and leaves error, the load failure field,
        // null.
        assertEquals(null, store.state.value.error)

        store.send(ShoppingListAction.Start())
        // The list request's exception, with message "HTTP 404", ends in NotFoundFailure.missing,
        // and loading is switched off again.
        assertEquals(AppError.NotFoundFailure.missing, store.state.value.error)
        assertEquals(false, store.state.value.isLoading)
    }
}
