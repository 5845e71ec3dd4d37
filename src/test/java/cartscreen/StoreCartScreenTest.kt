/*
 * Runs the store cart screen over a real Koin graph with StoreApi replaced by an in-memory fake,
 * then checks what the user sees and which API calls follow. The fake records its calls in calls,
 * counts cart reads and fails addGoods while offline is set. items is the shared cart content:
 * every answer copies it and deleteCart empties it. Each test must call open first, which starts
 * Koin, saves a delivery location, dispatches Load and waits for the first item. tearDown then
 * stops Koin so the next test's open can start it again.
 */
package cartscreen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import app.cartui.CartScreen
import app.content.DefaultItems
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.navigation2.Route2
import app.settings2.LocalSupportShareSender
import app.storeapi.StoreApi
import history.HistoryBuffer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.x5.feature_store_cart.mvi.StoreCartAction
import ru.x5.feature_store_cart.mvi.StoreCartStore
import ru.x5.feature_store_cart.mvi.handle
import ru.x5.food.DeviceTestRunner
import ru.x5.network.store.models.order.OrderDTO
import ru.x5.network.store.models.order.StoreOrderAnalyticsDTO
import screentest.ScreenNodes
import store.models.CartDto
import store.models.CartItemDTO

/**
 * The store cart screen (CartScreen joined to its store as its route joins them) as a user meets
 * it: a failed change shows a warning until it is closed; the order is placed; changing the
 * address of a filled cart asks first and its confirmation clears the cart.
 */
@RunWith(DeviceTestRunner::class)
class StoreCartScreenTest {
    /**
     * The fake's calls in order, such as "add 1", "order" or "delete 42"; the order test compares
     * the whole list.
     */
    private val calls = mutableListOf<String>()
    /**
     * Counts getCart calls; it is used only in open's failure message.
     */
    private var cartReads = 0
    /**
     * When true, addGoods throws before it records anything.
     */
    private var offline = false
    /**
     * Starts with item 1; deleteCart clears it, so every later cart() has no items.
     */
    private val items = mutableListOf(item(1))

    /**
     * Each item is named "goods <id>", which open waits for, and has quantity 2 and the warning
     * "only 1 left" that the order test finds on screen.
     */
    private fun item(id: Int) = CartItemDTO(
        id, "goods $id", "pcs", "g$id", false, "plu$id", 10.0, true, 5.0, quantity = 2.0, isWeight = false,
        weight = 0.0, isLiquid = false, warningMessage = "only 1 left",
    )

    /**
     * items.toList() copies the list, so a cart returned earlier keeps its items after deleteCart
     * clears the shared list.
     */
    private fun cart() = CartDto("c1", storeId = 42, items = items.toList(), cartCost = 20.0, cartSaleCost = 15.0, saleAmount = 5.0)

    /**
     * In open this module is listed after DefaultItems' modules, so Koin resolves StoreApi to this
     * fake.
     */
    private val fakes = module {
        single<StoreApi> {
            object : StoreApi {
                override suspend fun getCart(restaurantId: Int): CartDto {
                    // Each fake call yields once before answering, so the result never comes back
                    // in the same step as the request.
                    cartReads++
                    yield()
                    return cart()
                }
                override suspend fun addGoods(goodsId: Int, quantity: Int): CartDto {
                    yield()
                    // With offline set, the add fails and calls stays empty for it.
                    if (offline) error("offline")
                    calls += "add $goodsId"
                    return cart()
                }
                override suspend fun deleteCart(restaurantId: Int) {
                    yield()
                    calls += "delete $restaurantId"
                    items.clear()
                }
                override suspend fun makeOrder(): OrderDTO {
                    yield()
                    calls += "order"
                    return OrderDTO("o1", "u1", 15.0, "new", "", "", "", emptyList(), analytics = StoreOrderAnalyticsDTO("15", null))
                }
                /**
                 * The API methods the screen should not reach throw, so a test that reached one
                 * would fail.
                 */
                override suspend fun addRecipeProducts(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used")
                override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used")
                override suspend fun getProductCard(productCode: Int) = error("not used")
                override suspend fun searchStores(request: store.models.SearchRequest, restaurantId: Int) = error("not used")
                override suspend fun getCategories(store: String) = error("not used")
                override suspend fun searchProducts(sortField: String?, page: Int, query: String, limit: Int, metadataStoreId: Int?) = error("not used")
                override suspend fun getSubCategories(categoryId: Int, storeId: Int?) = error("not used")
            }
        }
    }

    /**
     * Builds the cart screen the way its route does and returns once "goods 1" is on screen.
     */
    private fun open(): ScreenNodes {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // Stores an address for store 42 before the store is created; runBlocking is needed
        // because saveLocation suspends and open is not a coroutine.
        runBlocking { koin.get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), 42)) }
        // The route's parts (registerStoreCartRoute): the store with the session's router, Load on
        // opening, and each intent handled by CartIntent.handle.
        val store: StoreCartStore = koin.get { parametersOf(StoreCartSessionSender()) }
        // Load is dispatched before the activity exists, so the first getCart may already be
        // running while the screen composes.
        store.dispatch(StoreCartAction.Load)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext(koin) {
                val sender = LocalSupportShareSender.current
                // The screen shows the store's current state, and each intent goes to handle with
                // the store, objects from Koin and the composition's share sender.
                CartScreen(state = store.state.collectAsState().value) {
                    it.handle(store, koin.get(), koin.get(), sender, koin.get())
                }
            }
        }
        return ScreenNodes(activity).apply {
            try {
                // If the first item never appears, the error is rethrown with the number of
                // getCart calls and the store's state, to show how far loading got.
                waitFor("goods 1")
            } catch (e: AssertionError) {
                throw AssertionError("cart reads $cartReads, state ${store.state.value}", e)
            }
        }
    }

    @After
    fun tearDown() {
        // Drains ScreenNodes' navigation before Koin stops; startKoin would throw on the next test
        // if Koin were still running.
        ScreenNodes.drainNavigation()
        stopKoin()
    }

    @Test
    fun aFailedChangeIsShownAsAWarningUntilClosed() {
        // Set before open, so the first tap on "+" already fails.
        offline = true
        val screen = open()
        screen.tap("+")
        // The failed add shows the "try again" warning.
        screen.waitFor("Попробуйте ещё раз")
        screen.tap("Понятно")
        // After the close button is tapped, the warning text is gone.
        assertTrue("Попробуйте ещё раз" !in screen.texts())
    }

    @Test
    fun theOrderIsPlacedAndClearingTheCartIsConfirmedFirst() {
        val screen = open()
        // The cart's discount and the item's warning are shown.
        assertTrue(screen.texts().containsAll(listOf("Скидка", "\u22125 \u20bd", "only 1 left")))

        screen.tap("Оформить заказ")
        // Runs until the fake has recorded the order call.
        screen.idleUntil { "order" in calls }
        // The last history entry is the checkout route built from "u1", the second field of the
        // OrderDTO that makeOrder returns.
        assertEquals(Route2.Checkout.buildRoute("u1"), HistoryBuffer().entries().last())

        // Changing the address of a filled cart asks first; cancelling keeps the cart.
        screen.tap("Tverskaya 1")
        // Cancelling closes the address dialog without any API call.
        screen.tap("Отмена")
        assertTrue("Изменить адрес доставки?" !in screen.texts())
        screen.tap("Tverskaya 1")
        screen.waitFor("Товары в корзине будут удалены")
        // Confirming calls deleteCart, and the empty-cart text follows.
        screen.tap("Очистить корзину")
        screen.waitFor("В корзине пока пусто")
        // Exactly two calls, so the cancelled dialog deleted nothing and the delete used store 42.
        assertEquals(listOf("order", "delete 42"), calls)
    }
}
