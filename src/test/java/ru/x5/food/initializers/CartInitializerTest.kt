/*
 * Checks that CartInitializer.create requests the cart of the store saved in LocationStorage and
 * requests nothing when no address is saved. startWith saves the location through the real
 * storage, starts Koin with that storage and a recording cart repository, and registers an
 * unconfined scope in WebViewRefHolder for the initializer to launch on. Because that scope runs
 * coroutines straight away on the calling thread, the request is recorded before create returns
 * and the assert needs no waiting. tearDown cancels the scope, which ends the suspended getCart,
 * and then clears the holder and Koin.
 */
package ru.x5.food.initializers

import app.cart2.CartModel
import app.cart2.StoreOrder
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.location.LocationStorageImpl
import app.settings2.WebViewRefHolder
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** At start the cart of the selected store is fetched, on the scope App registers. */
@RunWith(RobolectricTestRunner::class)
class CartInitializerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs a launched coroutine on the caller's thread until its first suspension, here
     * the awaitCancellation in getCart.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val requestedStores = mutableListOf<Int>()

    /** Records the carts asked for; the other calls are not part of the start. */
    private val cartRepository = object : StoreCartRepository {
        // Records the store id and then suspends until the scope is cancelled, so no CartModel has
        // to be built.
        override suspend fun getCart(restaurantId: Int): CartModel {
            requestedStores += restaurantId
            awaitCancellation()
        }
        // Any of the calls below throws IllegalStateException, so an unexpected call would surface
        // as an error.
        override suspend fun observeCartModel(collector: FlowCollector<CartModel?>): Nothing = error("not used")
        override suspend fun addRecipeProductsToCart(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used")
        override suspend fun deleteCart(restaurantId: Int) = error("not used")
        override suspend fun addGoods(goodsId: Int, quantity: Int) = error("not used")
        override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used")
        override suspend fun makeOrder(): StoreOrder = error("not used")
        override suspend fun initCartIfNeed(restaurantId: Int) = error("not used")
        override fun cartFlow(): StateFlow<CartModel?> = error("not used")
    }

    private fun startWith(location: FullLocation?) {
        // The real storage, run on the unconfined dispatcher so that saving completes inside
        // runBlocking.
        val storage = LocationStorageImpl(context, Dispatchers.Unconfined)
        // The location is saved before Koin starts, so the initializer finds it already in place
        // when it reads the storage.
        if (location != null) runBlocking { storage.saveLocation(location) }
        startKoin {
            modules(module {
                single<LocationStorage> { storage }
                single<StoreCartRepository> { cartRepository }
            })
        }
        // The initializer launches its work on the scope found in this holder.
        WebViewRefHolder.setWebRef(scope)
    }

    @After
    fun tearDown() {
        // Cancelling ends the getCart that is still suspended.
        scope.cancel()
        WebViewRefHolder.setWebRef(null)
        stopKoin()
    }

    @Test
    fun cartOfTheSavedStoreIsFetched() {
        // An address together with store 42 gives exactly one request, for 42.
        startWith(FullLocation(DeliveryLocation("Тверская, 1", "55.75", "37.61", true), storeId = 42))
        CartInitializer().create(context)
        assertEquals(listOf(42), requestedStores)
    }

    @Test
    fun nothingIsFetchedWithoutASavedAddress() {
        // A store id without a delivery location is not restored, so there is nothing to refresh.
        startWith(FullLocation(storeId = 7))
        CartInitializer().create(context)
        // The repository was never asked for any cart.
        assertEquals(emptyList<Int>(), requestedStores)
    }
}
