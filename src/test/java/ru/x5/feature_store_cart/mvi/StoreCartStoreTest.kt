/*
 * Runs the store cart through Koin's default modules with a fake StoreApi and a recording router,
 * saving a delivery location with store 42 before the store is resolved. The fake appends each
 * request it serves to calls, so the tests check both which requests reached the API and in what
 * order. Setting offline makes the two used calls throw before recording, so a failure leaves
 * calls empty. send dispatches an optional action and then drains the Robolectric main looper
 * until a condition on the state holds.
 */
package ru.x5.feature_store_cart.mvi

import android.os.Looper
import app.content.DefaultItems
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.error.AppError
import app.location.LocationStorage
import app.router.StoreCartRouter
import app.storecart.StoreCartState
import app.storeapi.StoreApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner
import store.models.CartDto
import store.models.CartItemDTO

/** The store cart: the saved store's cart on opening, goods added to it, and failures. */
@RunWith(DeviceTestRunner::class)
class StoreCartStoreTest {
    /**
     * Requests the fake served and navigations the router received, in order; the tests assert it
     * as a whole list.
     */
    private val calls = mutableListOf<String>()
    /**
     * When true, getCart and addGoods throw before logging anything.
     */
    private var offline = false
    /**
     * The cart's contents: it starts with goods 1 and grows by one line per successful addGoods,
     * so adding 7 gives the ids 1 and 7.
     */
    private val items = mutableListOf(item(1))

    /**
     * Builds a cart line whose id is the given number and whose text fields derive from it; for
     * example, 7 gives the name goods 7 and the code plu7.
     */
    private fun item(id: Int) = CartItemDTO(id, "goods $id", "pcs", "g$id", false, "plu$id", 10.0, true, 1.0, isWeight = false, weight = 0.0, isLiquid = false)

    private val fakes = module {
        single<StoreApi> {
            object : StoreApi {
                override suspend fun getCart(restaurantId: Int): CartDto {
                    // Suspends once so the answer comes later, as a network call would, letting
                    // the store show its loading state first.
                    yield()
                    // The message names a 404, and the second test expects the store to turn it
                    // into AppError.NotFoundFailure.missing.
                    if (offline) error("HTTP 404")
                    calls += "cart $restaurantId"
                    // toList hands back a new list, so later additions to items do not change an
                    // answer already returned.
                    return CartDto("c1", storeId = restaurantId, items = items.toList())
                }
                override suspend fun addGoods(goodsId: Int, quantity: Int): CartDto {
                    yield()
                    if (offline) error("offline")
                    calls += "add $goodsId"
                    items += item(goodsId)
                    // Always reports store 42, the id saved as the location in open.
                    return CartDto("c1", storeId = 42, items = items.toList())
                }
                /**
                 * Members the tests never reach throw, so an unexpected call fails the test.
                 */
                override suspend fun addRecipeProducts(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used")
                override suspend fun deleteCart(restaurantId: Int) = error("not used")
                override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used")
                override suspend fun getProductCard(productCode: Int) = error("not used")
                override suspend fun searchStores(request: store.models.SearchRequest, restaurantId: Int) = error("not used")
                override suspend fun makeOrder() = error("not used")
                override suspend fun getCategories(store: String) = error("not used")
                override suspend fun searchProducts(sortField: String?, page: Int, query: String, limit: Int, metadataStoreId: Int?) = error("not used")
                override suspend fun getSubCategories(categoryId: Int, storeId: Int?) = error("not used")
            }
        }
    }
    private val router = object : StoreCartRouter {
        override fun openChooseDeliveryAddress() { calls += "choose address" }
        override fun openCheckout(externalUserId: String) = Unit
    }

    private fun open(): StoreCartStore {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // Saved before the store is resolved; the first test expects the cart request to use this
        // store id, 42.
        runBlocking { koin.get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), 42)) }
        // The router is passed as a Koin parameter when the store is built.
        return koin.get { parametersOf(router) }
    }

    /**
     * Polls at most 200 times with 10 ms sleeps, about two seconds, and returns as soon as done
     * holds. If it never holds, it returns silently and the next assertion reports the failure.
     */
    private fun StoreCartStore.send(action: StoreCartAction?, done: (StoreCartState) -> Boolean) {
        action?.let(::dispatch)
        repeat(200) {
            // Runs the main looper's queued tasks so coroutines posted there make progress.
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSavedStoresCartIsShownAndGoodsAreAdded() {
        val store = open()
        // A null action only waits for the initial load that opening the store starts.
        store.send(null) { it.isSuccess && !it.loading }
        assertEquals(listOf("cart 42"), calls)
        assertEquals(setOf(1), store.state.value.cartModel?.items?.keys)

        store.send(StoreCartAction.AddGoods(7)) { it.cartModel?.items?.size == 2 }
        assertEquals("add 7", calls.last())
        assertEquals(setOf(1, 7), store.state.value.cartModel?.items?.keys)
    }

    @Test
    fun aFailedCartIsShownAsAnErrorAndAFailedAddAsAWarning() {
        offline = true
        val store = open()
        // With offline set, the load fails, and the state must show the mapped error with loading
        // off.
        store.send(null) { it.error != null }
        assertEquals(listOf(AppError.NotFoundFailure.missing, false), listOf(store.state.value.error, store.state.value.loading))

        store.send(StoreCartAction.AddGoods(7)) { it.storeCartWarning != null }
        assertEquals(true, store.state.value.storeCartWarning != null)
        // Empty because the fake throws before logging and the router was never asked to choose an
        // address.
        assertEquals(emptyList<String>(), calls)
    }
}
