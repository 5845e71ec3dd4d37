/*
 * Builds AddCustomProductStore from Koin and drives it with ProductEvents. Koin holds the app's
 * and shopping modules plus a module with a fake ShoppingListApi and an event logger over a
 * recording tracker. The fake api writes each call into calls and throws while failing is set. The
 * tracker writes event titles into events. Each test checks the store's state, the calls made and
 * the next effect, then sets failing and saves again to reach the error path.
 */
package addproduct

import android.os.Looper
import app.analytics2.ErrorReporter
import app.analytics2.ShoppingListEvent
import app.analytics2.ShoppingListEventLogger
import app.analytics3.AnalyticsTracker
import app.di9.AppModule
import app.network.api.ShoppingListApi
import app.shopping.di.ShoppingModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.auth.AuthMode
import shopping.list.model.AddCustomProductToShoppingListRequest
import shopping.list.model.CreateShoppingListResponse
import shopping.list.model.OkShoppingList
import shopping.list.model.ShoppingCustomItem

/** Adding own products to the shopping list, and renaming one, through the module the app loads. */
@RunWith(RobolectricTestRunner::class)
class AddCustomProductStoreTest {
    /**
     * Each api call that gets past the failing check, as "create", "add <listId> <titles>" or
     * "edit <listId> <itemId> <title>"; tests compare the whole list, so order and count matter.
     */
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * Set partway through a test to make createShoppingList and editCustomProduct throw;
     * addCustomProducts never checks it.
     */
    private var failing = false
    private val api = object : ShoppingListApi {
        // A new list always gets id 42, so the add that follows must name list 42.
        override suspend fun createShoppingList(authMode: AuthMode) = if (failing) error("offline") else CreateShoppingListResponse(42).also { calls += "create" }
        override suspend fun addCustomProducts(authMode: AuthMode, request: AddCustomProductToShoppingListRequest, shoppingListId: Int): OkShoppingList {
            calls += "add $shoppingListId ${request.customItems?.map { it.title }}"
            return OkShoppingList()
        }
        override suspend fun editCustomProduct(authMode: AuthMode, customItem: ShoppingCustomItem, shoppingListId: Int, itemId: Int): OkShoppingList {
            if (failing) error("offline")
            calls += "edit $shoppingListId $itemId ${customItem.title}"
            return OkShoppingList()
        }
        override suspend fun deleteShoppingList(authMode: AuthMode, listId: String) = error("not used")
        override suspend fun deleteProduct(authMode: AuthMode, listId: Int, productId: Int) = error("not used")
        override suspend fun getShoppingLists(authMode: AuthMode) = error("not used")
        override suspend fun getProductsShoppingListById(authMode: AuthMode, shoppingListId: String) = error("not used")
        override suspend fun addProductsFromRecipe(authMode: AuthMode, request: shopping.list.model.RecipeShoppingProductsRequest, shoppingListId: Int) = error("not used")
        override suspend fun unmarkProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: shopping.list.model.ShoppingListMarkProduct) = error("not used")
        override suspend fun markProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: shopping.list.model.ShoppingListMarkProduct) = error("not used")
    }
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(title: String, params: Map<String, Any>) { events += title }
        override fun clearUserProfileID() = Unit
        override fun setUserProfileID(x5id: String) = Unit
        override fun recordException(throwable: Throwable, params: Map<String, Any?>) = Unit
        override fun trackPushLinkOpen(uri: android.net.Uri, params: MutableMap<String, Any>, title: String, isLinkValid: Boolean) = Unit
    }

    /**
     * Starts a fresh Koin for each store, so tearDown must stop it before the next test, since
     * startKoin throws when Koin is already started. The store takes productId and name as
     * parameters: -1 with an empty name opens it for new products, and a product's id and name
     * open it to edit that product.
     */
    private fun open(productId: Int, name: String): AddCustomProductStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            AppModule.getModule(), ShoppingModules.module,
            module {
                single<ShoppingListApi> { api }
                factory<ShoppingListEvent> { ShoppingListEventLogger(listOf(tracker), ErrorReporter { _, _ -> }) }
            },
        )
    }.koin.get { parametersOf(productId, name) }

    /**
     * Dispatches the events in order, then runs what is queued on the main looper, so the store's
     * work has finished before the test reads calls or state.
     */
    private fun AddCustomProductStore.send(vararg sent: ProductEvent) {
        sent.forEach(::dispatch)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits at most a second for the next effect and gives null if none comes, so a missing effect
     * fails the assertion instead of blocking the test.
     */
    private fun AddCustomProductStore.nextEffect() = runBlocking { withTimeoutOrNull(1_000) { effects.eventFlow.first() } }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newProductsGoToANewListWhenThereIsNone() {
        val store = open(-1, "")
        assertEquals(EditMode.NEW_PRODUCT, store.state.state.mode)
        store.send(
            ProductEvent.AddNewProduct, ProductEvent.AddNewProduct,
            ProductEvent.ProductNameChanged(0, "Milk"), ProductEvent.ProductNameChanged(2, "Bread"),
            ProductEvent.SaveProduct(-1),
        )
        // Saving with list id -1 creates a list and then adds to it. Only named rows are sent, so
        // the row at index 1, which was never named, is left out.
        assertEquals(listOf("create", "add 42 [Milk, Bread]"), calls)
        assertEquals(AddCustomProductEffect.Success, store.nextEffect())
        // A successful add tracks exactly one analytics event.
        assertEquals(1, events.size)

        // The list cannot be created: the error is shown and the screen leaves loading.
        failing = true
        store.send(ProductEvent.SaveProduct(-1))
        assertEquals(false, store.state.state.isLoading)
        assertEquals(true, store.nextEffect() is AddCustomProductEffect.Error)
    }

    @Test
    fun anEditedProductIsRenamedTrimmedAndAFailureIsShown() {
        val store = open(5, "Milk")
        assertEquals(EditMode.EDIT, store.state.state.mode)
        // The trailing space is trimmed. The request takes the list id from SaveProduct (7) and
        // the item id from the product id the store was opened with (5).
        store.send(ProductEvent.EditProduct("Oat milk "), ProductEvent.SaveProduct(7))
        assertEquals(listOf("edit 7 5 Oat milk"), calls)
        assertEquals(AddCustomProductEffect.Success, store.nextEffect())

        failing = true
        store.send(ProductEvent.SaveProduct(7))
        assertEquals(false, store.state.state.isLoading)
        assertEquals(true, store.nextEffect() is AddCustomProductEffect.Error)
        // Neither the rename nor its failure tracks any event.
        assertEquals(emptyList<String>(), events)
    }
}
