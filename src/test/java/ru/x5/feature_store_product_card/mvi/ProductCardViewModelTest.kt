/*
 * Drives the product card view model for product 7 through Koin's default modules with a fake
 * StoreApi and a recording router, optionally saving a delivery location before the model is
 * built. The fake blocks getProductCard on the deferred held, so a test can keep the product
 * loading while it acts on the model. Setting missing makes the product request fail. calls
 * records added goods and address requests, which is how the tests tell a cart request from a
 * redirect to the address chooser.
 */
package ru.x5.feature_store_product_card.mvi

import android.os.Looper
import app.content.DefaultItems
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.error.AppError
import app.location.LocationStorage
import app.productcard.ProductCardState
import app.productcard.WeldaToEvent
import app.storeapi.StoreApi
import kotlinx.coroutines.CompletableDeferred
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
import store.models.ProductCardDTO

/** The product card: the product of the saved store, put into the cart; a missing product; no address. */
@RunWith(DeviceTestRunner::class)
class ProductCardViewModelTest {
    private val calls = mutableListOf<String>()
    private var missing = false
    /**
     * Already completed by default, so await returns at once; the third test swaps in an
     * incomplete one before open to hold the load.
     */
    private var held = CompletableDeferred(Unit)

    private val fakes = module {
        single<StoreApi> {
            object : StoreApi {
                override suspend fun getProductCard(productCode: Int): ProductCardDTO {
                    yield()
                    // Held here until the test completes the deferred; the field is read at call
                    // time, so reassigning it before open takes effect.
                    held.await()
                    // Expected to surface as AppError.NotFoundFailure.missing with isLoading
                    // false.
                    if (missing) error("HTTP 404")
                    return ProductCardDTO(productCode, "Milk", "pcs", "milk", false, "plu", 80.0, true, 0.0)
                }
                override suspend fun addGoods(goodsId: Int, quantity: Int): CartDto {
                    yield()
                    calls += "add $goodsId"
                    // Answers with a single line whose id is the requested goods id, which the
                    // first test reads back as cartItem id 7.
                    return CartDto("c1", storeId = 42, items = listOf(CartItemDTO(goodsId, "Milk", "pcs", "milk", false, "plu", 80.0, true, 1.0, isWeight = false, weight = 0.0, isLiquid = false)))
                }
                override suspend fun getCart(restaurantId: Int) = error("not used")
                override suspend fun addRecipeProducts(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used")
                override suspend fun deleteCart(restaurantId: Int) = error("not used")
                override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used")
                override suspend fun searchStores(request: store.models.SearchRequest, restaurantId: Int) = error("not used")
                override suspend fun makeOrder() = error("not used")
                override suspend fun getCategories(store: String) = error("not used")
                override suspend fun searchProducts(sortField: String?, page: Int, query: String, limit: Int, metadataStoreId: Int?) = error("not used")
                override suspend fun getSubCategories(categoryId: Int, storeId: Int?) = error("not used")
            }
        }
    }
    private val router = object : WeldaToEvent {
        // The only router call that is logged; the second test expects it when goods are added
        // with no saved location.
        override fun onMissingLocation() { calls += "choose address" }
        override fun openCart() = Unit
        override fun goBack() = Unit
        override fun close() = Unit
    }

    private fun open(location: FullLocation?): ProductCardViewModel {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // Saving is skipped for a null location, so the model starts with no address.
        location?.let { runBlocking { koin.get<LocationStorage>().saveLocation(it) } }
        // The card state names product 7, which the fake echoes as the product code and the first
        // test expects as the goods id of the add request.
        return koin.get { parametersOf(ProductCardState(productId = 7, fromBs = true), router) }
    }

    /**
     * Same polling as the cart test: up to 200 rounds of idling the main looper and sleeping 10
     * ms, returning early when done holds and falling through silently otherwise.
     */
    private fun ProductCardViewModel.send(action: ProductCardAction?, done: (ProductCardState) -> Boolean) {
        action?.let(::dispatch)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProductIsShownAndPutIntoTheCart() {
        val card = open(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), 42))
        card.send(null) { it.isLoaded }
        assertEquals("Milk", card.state.value.product?.name)
        assertEquals(null, card.state.value.cartItem)

        // Waits until the answer is in the state and the updating flag has dropped again.
        card.send(ProductCardAction.AddGoods) { it.cartItem != null && !it.isCartUpdating }
        assertEquals(listOf("add 7"), calls)
        assertEquals(7, card.state.value.cartItem?.id)
    }

    @Test
    fun aMissingProductIsAnErrorAndWithoutAnAddressTheAddressIsAskedFor() {
        missing = true
        val card = open(null)
        card.send(null) { it.error != null }
        assertEquals(listOf(AppError.NotFoundFailure.missing, false), listOf(card.state.value.error, card.state.value.isLoading))

        // Waits on the log, not the state, because without a location the router call is the only
        // expected sign.
        card.send(ProductCardAction.AddGoods) { calls.isNotEmpty() }
        assertEquals(listOf("choose address"), calls)
        // The flag must not stay raised when the add turned into an address request.
        assertEquals(false, card.state.value.isCartUpdating)
    }

    @Test
    fun anAgeConfirmedWhileTheProductLoadsIsKept() {
        held = CompletableDeferred()
        val card = open(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), 42))
        // Waits until the load is under way and suspended on held before the age is confirmed.
        card.send(null) { it.isLoading }
        // Confirms the age through the model's flag provider while the product request is still
        // blocked.
        card.dependencies.flagProvider.confirmAge()
        card.send(null) { it.isFlagged }
        // Releasing the request lets the load finish; the test expects the flag set earlier to
        // survive into the loaded state.
        held.complete(Unit)
        card.send(null) { it.isLoaded }
        assertEquals(listOf("Milk", true), listOf(card.state.value.product?.name, card.state.value.isFlagged))
    }
}
