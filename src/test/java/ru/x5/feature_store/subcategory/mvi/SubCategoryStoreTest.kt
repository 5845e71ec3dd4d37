/*
 * Opens subcategory 3 with the real subCategoryStoreModule and the test's own cart repository,
 * products API, router, location storage, age state, cart storage and analytics. Every call the
 * store makes that matters here is appended to one calls list, so the assertions check both which
 * calls were made and their order. The location flow starts empty. Setting it moves the delivery
 * address, and idle() then runs whatever the store queued on the main looper.
 */
package ru.x5.feature_store.subcategory.mvi

import android.os.Looper
import app.cart2.CartModel
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.pelnefen.subCategoryStoreModule
import app.preferences.StateHolder
import app.screens.Screen
import app.storeapi.SubCategoryProductsApi
import app.store.subcategory.SubCategoryRouter
import app.store.subcategory.SubCategoryState
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage
import belrodex.StoreAnalytics
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.network.store.models.StoreProductsTilesDTO

/** A store catalog subcategory: its products page in the chosen store, and adding goods (address first). */
@RunWith(RobolectricTestRunner::class)
class SubCategoryStoreTest {
    /**
     * Shared by the cart, page, router and analytics objects. Their entries interleave in the
     * order the store makes the calls.
     */
    private val calls = mutableListOf<String>()
    /**
     * Once true, each later addGoods throws instead of recording.
     */
    private var failing = false
    /**
     * The address the store observes. Null means no delivery address has been chosen yet.
     */
    private val location = MutableStateFlow<FullLocation?>(null)
    private val carts = object : StoreCartRepository {
        // Returns a new flow on each call that always holds null.
        override fun cartFlow() = MutableStateFlow<CartModel?>(null)
        // Never emits; it only suspends until cancelled.
        override suspend fun observeCartModel(collector: FlowCollector<CartModel?>): Nothing = awaitCancellation()
        override suspend fun initCartIfNeed(restaurantId: Int) = Unit
        override suspend fun addGoods(goodsId: Int, quantity: Int) {
            // Suspends first, so the add completes on a later looper pass.
            yield()
            if (failing) error("offline")
            // Records the goods id and the second argument the store passed.
            calls += "add $goodsId $quantity"
        }
        override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used")
        override suspend fun getCart(restaurantId: Int): CartModel = error("not used")
        override suspend fun addRecipeProductsToCart(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used")
        override suspend fun deleteCart(restaurantId: Int) = error("not used")
        override suspend fun makeOrder(): app.cart2.StoreOrder = error("not used")
    }
    private val api = object : SubCategoryProductsApi {
        override suspend fun getProductsPage(subcategory: Int, sort: String?, offset: Int, limit: Int, storeId: Int?): StoreProductsTilesDTO {
            // Suspends first, so the page arrives on a later looper pass.
            yield()
            calls += "page $subcategory $storeId"
            // Gives the title "Dairy" and no products, whatever the arguments are.
            return StoreProductsTilesDTO(subcategory, "Dairy", "dairy", 1, 20, 0, emptyList())
        }
    }

    /**
     * Starts Koin on each call, so each test may open only one store; tearDown stops Koin.
     */
    private fun open(): SubCategoryStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            subCategoryStoreModule,
            module {
                single<SubCategoryProductsApi> { api }
                single<StoreCartRepository> { carts }
                single<SubCategoryRouter> {
                    object : SubCategoryRouter {
                        /**
                         * Recorded so a test can see that adding goods without an address opens
                         * the address picker.
                         */
                        override fun openLocation() { calls += "open location" }
                        override fun openCart() = error("not used")
                    }
                }
                single<LocationStorage> {
                    object : LocationStorage {
                        override fun getState() = location
                        override suspend fun getLocation() = location.value
                        override suspend fun saveLocation(location: FullLocation) = error("not used")
                        override suspend fun clearLocation() = error("not used")
                    }
                }
                single<StateHolder> {
                    object : StateHolder {
                        /**
                         * Age is never confirmed.
                         */
                        override fun observeAgeConfirmation() = MutableStateFlow(false)
                        override fun isAgeConfirmed() = false
                        override fun confirmAge() = Unit
                    }
                }
                single<StoreCartStorage> {
                    object : StoreCartStorage {
                        override val value: CartModel? = null
                        override fun update(cart: CartModel?) = Unit
                        override fun stateFlow() = MutableStateFlow<CartModel?>(null)
                    }
                }
                single<StoreAnalytics> {
                    object : StoreAnalytics {
                        override fun addToCart(cart: CartModel?, velmeZa: app.recipe.VelmeZaBody?, goodsId: Int?, analyticsScreen: Screen, cartChangeSource: String?) {
                            calls += "tracked $goodsId"
                        }
                        override fun trackCartButtonClick(analyticsScreen: Screen, clickSource: String?) = Unit
                        override fun buildUtmUrl(urlBuilder: okhttp3.HttpUrl.Builder, utmAnalyticsModel: app.analytics4.InstallationAuthRequest, utmSource: String, utmMedium: String, utmContent: String, utmCampaign: String) = error("not used")
                        override fun trackCartView(cart: CartModel?, analyticsScreen: Screen, clickSource: String?) = Unit
                        override fun sendUrlEvent(url: String, referrerType: Int) = Unit
                        override fun removeFromCart(cart: CartModel?, products: List<app.cart2.CartItem?>) = Unit
                    }
                }
            },
        )
    }.koin.get { parametersOf(SubCategoryState(subCatId = 3, subCatTitle = "", isAgeConfirmed = false)) }

    /**
     * Runs every task queued on the main looper, including the suspended calls resumed above.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A fixed address that differs only in the store it goes to.
     */
    private fun at(storeId: Int) = FullLocation(DeliveryLocation("Main st 1", "55.7", "37.6", true), storeId)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSubcategoryPageIsLoadedAgainForEachChosenStore() {
        val store = open()
        // The first page loads while there is no address, so it is requested with store id null.
        idle()
        assertEquals("Dairy", store.state.value.subCatTitle)
        assertEquals(true, store.state.value.isSuccess)

        // A new address makes the store request the page again, now for store 5.
        location.value = at(5)
        idle()
        assertEquals(listOf("page 3 null", "page 3 5"), calls)
        assertEquals(5, store.state.value.location?.storeId)
        // After the reload the state shows the new store and is no longer loading.
        assertEquals(false, store.state.value.loading)
    }

    @Test
    fun goodsNeedADeliveryAddressAndAFailedAddIsAWarningNotAnError() {
        val store = open()
        idle()
        // Drops the page-load entries, so only the calls made by adding goods remain.
        calls.clear()
        store.dispatch(SubCategoryAction.AddGoods(11))
        idle()
        // With no address, adding goods only opens the location picker; nothing is added or
        // tracked.
        assertEquals(listOf("open location"), calls)

        location.value = at(5)
        idle()
        calls.clear()
        store.dispatch(SubCategoryAction.AddGoods(11))
        idle()
        // The add comes first and analytics are tracked after it, both for goods 11.
        assertEquals(listOf("add 11 5", "tracked 11"), calls)

        failing = true
        store.dispatch(SubCategoryAction.AddGoods(11))
        idle()
        // A failing add is expected to leave a warning and no error.
        assertEquals(true, store.state.value.warning != null)
        assertEquals(null, store.state.value.error)
    }
}
