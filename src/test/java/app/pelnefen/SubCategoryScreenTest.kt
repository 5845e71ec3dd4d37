/*
 * Shows a store subcategory's product list through a real NavHost, with Koin fakes standing in for
 * the product page and cart APIs. Before any screen exists, the test saves a delivery location for
 * store 42 and loads the cart through StoreCartRepository, so the list can read cart amounts as
 * soon as it draws. The fake page holds products 7 and 8, and the fake cart holds only product 7,
 * with a quantity of 2. The assertions then check that each product shows its cart amount or the
 * add button.
 */
package app.pelnefen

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
import app.storeapi.StoreApi
import app.storeapi.SubCategoryProductsApi
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.x5.food.DeviceTestRunner
import ru.x5.network.store.models.StoreProductDTO
import ru.x5.network.store.models.StoreProductsTilesDTO
import screentest.ScreenNodes
import store.models.CartDto
import store.models.CartItemDTO

/**
 * A store product list (the subcategory route, Route2.Subcategory) shows each product's amount in
 * the cart, and "add" for the products that are not in it, whatever the store's stock.
 */
@RunWith(DeviceTestRunner::class)
class SubCategoryScreenTest {
    /**
     * Test doubles, listed after the default items in the module list so that Koin's default
     * overriding replaces the real APIs with these.
     */
    private val fakes = module {
        single<SubCategoryProductsApi> {
            object : SubCategoryProductsApi {
                override suspend fun getProductsPage(subcategory: Int, sort: String?, offset: Int, limit: Int, storeId: Int?): StoreProductsTilesDTO {
                    // yield() gives up the thread once before answering, so the page arrives in a
                    // later dispatch than its request, as a network answer would.
                    yield()
                    // Products 7 and 8 get the same fields apart from their ids; each has 40.0 as
                    // its last argument.
                    val products = listOf(7, 8).map { StoreProductDTO(it, "goods $it", "pcs", "g$it", false, "plu$it", 10.0, true, 40.0) }
                    // The page echoes back the requested subcategory and carries both products.
                    return StoreProductsTilesDTO(subcategory, "Dairy", "dairy", 1, 20, 2, products)
                }
            }
        }
        // Only getCart is used by this screen; every other member throws, so any unexpected call
        // fails the test.
        single<StoreApi> {
            object : StoreApi {
                override suspend fun getCart(restaurantId: Int): CartDto {
                    yield()
                    // Product 7 is in the cart with quantity 2.0 and unit "pcs", which the screen
                    // shows as "2 pcs".
                    val milk = CartItemDTO(7, "goods 7", "pcs", "g7", false, "plu7", 10.0, true, 40.0, quantity = 2.0, isWeight = false, weight = 0.0, isLiquid = true)
                    // The cart carries the store id it was asked for, 42 here, as its storeId.
                    return CartDto("c1", storeId = restaurantId, items = listOf(milk))
                }
                override suspend fun addGoods(goodsId: Int, quantity: Int) = error("not used")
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

    @After
    fun tearDown() {
        // Drains the navigation before Koin is stopped, while the test's graph is still running.
        ScreenNodes.drainNavigation()
        stopKoin()
    }

    @Test
    fun eachProductShowsItsAmountInTheCart() {
        // Each test starts its own Koin, which tearDown stops, so no definitions leak between
        // tests.
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        runBlocking {
            // Store 42 is saved with the location; the cart is then asked for the same id.
            koin.get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), 42))
            // The cart the app holds, loaded as the store screens load it.
            koin.get<StoreCartRepository>().getCart(42)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext(koin) {
                val nav = rememberNavController()
                // The empty "start" destination lets the subcategory route be pushed on top of it,
                // as happens in the app.
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    addPelneFenRoute()
                }
                // The navigation runs from LaunchedEffect, after the NavHost has set its graph;
                // subcategory 5 goes to the fake, which ignores it apart from echoing it back.
                LaunchedEffect(Unit) { nav.navigate(Route2.Subcategory.buildRoute(5, "Dairy")) }
            }
        }
        val screen = ScreenNodes(activity)
        // Waiting for the cart amount of product 7 also confirms that both the page and the cart
        // have loaded.
        screen.waitFor("2 pcs")
        // goods 8 is not in the cart: "add" (its stock of 40 is not an amount in the cart).
        assertEquals(1, screen.texts().count { it == "В корзину" })
        assertEquals(0, screen.texts().count { it == "40 pcs" })
    }
}
