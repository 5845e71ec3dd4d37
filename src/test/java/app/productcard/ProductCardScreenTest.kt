/*
 * Opens the product card route in a NavHost backed by a fake StoreApi, whose cart lives in this
 * class's cart list. open() follows a fixed order: start Koin, save the store 42 location, load
 * the cart into StoreCartRepository, optionally confirm the age, then set the content and
 * navigate. Cart items added before open() are therefore seen on the first draw. addGoods changes
 * the same list, so later cart answers show the added item. The tests use calls, the started
 * intents and the navigation history to check what the card's buttons did.
 */
package app.productcard

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.content.DefaultItems
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.navigation2.Route2
import app.preferences.StateHolder
import app.snackbar.GlobalSnackbarHost
import app.storeapi.StoreApi
import history.HistoryBuffer
import java.net.URLDecoder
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner
import screentest.ScreenNodes
import store.models.CartDto
import store.models.CartItemDTO
import store.models.ProductCardDTO

/**
 * The product card (its route, Route2.ProductCard) as a user meets it: the amount in the cart;
 * adding an adult product once the age is confirmed; sharing the product's page and opening its
 * composition.
 */
@RunWith(DeviceTestRunner::class)
class ProductCardScreenTest {
    /**
     * Each addGoods call records "add <id>", so the tests can check how many adds were sent and
     * for which products.
     */
    private val calls = mutableListOf<String>()
    /**
     * The fake's backing cart; tests may fill it before open(), and addGoods appends to it.
     */
    private val cart = mutableListOf<CartItemDTO>()

    /**
     * toList() copies the items, so a cart already returned is not changed by later adds.
     */
    private fun cartDto() = CartDto("c1", storeId = 42, items = cart.toList())

    private val fakes = module {
        single<StoreApi> {
            object : StoreApi {
                /**
                 * Every product code gets a "Wine" card with the same description and composition;
                 * only code 9 has its fifth flag set, and 9 is the product the age-confirmation
                 * test adds.
                 */
                override suspend fun getProductCard(productCode: Int): ProductCardDTO {
                    yield()
                    return ProductCardDTO(
                        productCode, "Wine", "pcs", "wine", productCode == 9, "plu", 80.0, true, 40.0,
                        cost = 80.0, description = "Dry red wine", composition = "Grapes, 100%",
                    )
                }
                override suspend fun getCart(restaurantId: Int): CartDto {
                    yield()
                    return cartDto()
                }
                /**
                 * The quantity argument is ignored: each call appends one item with quantity 1.0
                 * and returns the whole cart, so a single add shows as "1 pcs".
                 */
                override suspend fun addGoods(goodsId: Int, quantity: Int): CartDto {
                    yield()
                    calls += "add $goodsId"
                    cart += CartItemDTO(goodsId, "Wine", "pcs", "wine", true, "plu", 80.0, true, 40.0, quantity = 1.0, isWeight = false, weight = 0.0, isLiquid = true)
                    return cartDto()
                }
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

    /**
     * Set by open() and read by the share test to get the activity's started intents.
     */
    private lateinit var activity: ComponentActivity

    /**
     * Each call starts Koin again, so it can be made only once per test; it returns after the
     * title "Wine" is shown, which means the card has loaded.
     */
    private fun open(productId: Int, ageConfirmed: Boolean = false): ScreenNodes {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        runBlocking {
            koin.get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), 42))
            // The cart the app holds, loaded as the store screens load it.
            koin.get<app.storecart2.StoreCartRepository>().getCart(42)
        }
        // Confirmed before the content is set, so the card finds the age already confirmed when it
        // first reads it.
        if (ageConfirmed) koin.get<StateHolder>().confirmAge()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext(koin) {
                GlobalSnackbarHost {
                    val nav = rememberNavController()
                    NavHost(nav, startDestination = "start") {
                        composable("start") {}
                        addProductDetailsDestination()
                    }
                    LaunchedEffect(Unit) { nav.navigate(Route2.ProductCard.buildRoute(productId)) }
                }
            }
        }
        return ScreenNodes(activity).apply { waitFor("Wine") }
    }

    @After
    fun tearDown() {
        // Drains the navigation before Koin is stopped, while the test's graph is still running.
        ScreenNodes.drainNavigation()
        stopKoin()
    }

    @Test
    fun theAmountInTheCartIsShown() {
        // Put in the cart before open(), so the repository load inside open() already holds
        // quantity 2.0.
        cart += CartItemDTO(7, "Wine", "pcs", "wine", false, "plu", 80.0, true, 40.0, quantity = 2.0, isWeight = false, weight = 0.0, isLiquid = true)
        val screen = open(7)
        screen.waitFor("2 pcs")
    }

    @Test
    fun anAdultProductIsAddedOnceTheAgeIsConfirmed() {
        val screen = open(9, ageConfirmed = true)
        screen.tap("Добавить в корзину")
        // Waits for the add to reach the fake, then checks that exactly one add, for product 9,
        // was sent.
        screen.idleUntil { calls.isNotEmpty() }
        assertEquals(listOf("add 9"), calls)
        screen.waitFor("1 pcs")
    }

    @Test
    fun theProductIsSharedAndItsCompositionOpens() {
        val screen = open(7)
        assertTrue("Dry red wine" in screen.texts())

        screen.tap("Поделиться")
        // The share button starts an activity whose data is the product's page URL for code 7.
        val shared: Intent? = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.store.example/shop/samplemart/products/7", shared?.data?.toString())

        screen.tap("Состав")
        // A new HistoryBuffer reads the recorded navigation, and its last entry is the route the
        // composition button pushed.
        val route = HistoryBuffer().entries().last()
        assertTrue(route.startsWith("composition_sheet/"))
        // The navigation decodes the path segment, the sheet URL-decodes the description.
        assertEquals("Grapes, 100%", URLDecoder.decode(Uri.decode(route.substringAfterLast('/')), "UTF-8"))
    }
}
