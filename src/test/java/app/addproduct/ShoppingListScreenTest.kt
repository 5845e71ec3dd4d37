/*
 * Runs the shopping list route in a Robolectric activity with the app's default Koin modules plus
 * fakes for ShoppingListApi and ToggleState. The fake api serves one list, id 42, holding one
 * product named Milk. It writes each mark request into calls before throwing while failing is set.
 * The test turns failing on, taps the product's toggle and waits for the snackbar's Повторить
 * action. It then turns failing off, taps that action and expects the same mark request twice.
 */
package app.addproduct

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.content.DefaultItems
import app.navigation2.Route
import app.network.api.ShoppingListApi
import app.toggle.ToggleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner
import screentest.ScreenNodes
import shopping.list.model.OkShoppingList
import shopping.list.model.ProductItem
import shopping.list.model.ProductsShoppingList
import shopping.list.model.ShoppingListMarkProduct
import shopping.list.model.ShoppingListResponse
import shopping.list.model.ShoppingLists

/** The shopping list screen (Route.ShoppingList): a failed mark shows the error snackbar, whose retry marks the product again. */
@RunWith(DeviceTestRunner::class)
class ShoppingListScreenTest {
    private val calls = mutableListOf<String>()
    private var failing = false

    /**
     * Added after the default modules, so its ShoppingListApi and ToggleState replace the default
     * ones.
     */
    private val fakes = module {
        single<ShoppingListApi> {
            object : ShoppingListApi {
                override suspend fun getShoppingLists(authMode: AuthMode): ShoppingListResponse {
                    yield()
                    return ShoppingListResponse(10, 1, listOf(ShoppingLists("", 42, 1)), 1)
                }
                override suspend fun getProductsShoppingListById(authMode: AuthMode, shoppingListId: String) =
                    ProductsShoppingList("", 42, listOf(ProductItem(1, false, 100, 7, "Milk", 0.5, type = "product")), 1)
                override suspend fun markProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: ShoppingListMarkProduct): OkShoppingList {
                    yield()
                    // The call is recorded before the failure is thrown, so the failed attempt is
                    // one of the two calls the test waits for.
                    calls += "mark $listId ${shoppingListMarkProduct.itemIds}"
                    if (failing) error("offline")
                    return OkShoppingList()
                }
                override suspend fun createShoppingList(authMode: AuthMode) = error("not used")
                override suspend fun addCustomProducts(authMode: AuthMode, request: shopping.list.model.AddCustomProductToShoppingListRequest, shoppingListId: Int) = error("not used")
                override suspend fun editCustomProduct(authMode: AuthMode, customItem: shopping.list.model.ShoppingCustomItem, shoppingListId: Int, itemId: Int) = error("not used")
                override suspend fun deleteShoppingList(authMode: AuthMode, listId: String) = error("not used")
                override suspend fun deleteProduct(authMode: AuthMode, listId: Int, productId: Int) = error("not used")
                override suspend fun addProductsFromRecipe(authMode: AuthMode, request: shopping.list.model.RecipeShoppingProductsRequest, shoppingListId: Int) = error("not used")
                override suspend fun unmarkProduct(authMode: AuthMode, listId: String, shoppingListMarkProduct: ShoppingListMarkProduct) = error("not used")
            }
        }
        // Always enabled, with a flow that stays true.
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
    }

    @After
    fun tearDown() {
        // Navigation the screen left queued is drained before Koin stops.
        ScreenNodes.drainNavigation()
        stopKoin()
    }

    @Test
    fun aFailedMarkIsRetriedFromTheSnackbar() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // KoinContext hands this test's Koin to the composition, so the route's lookups
            // resolve to the fakes.
            KoinContext(koin) {
                NavHost(rememberNavController(), startDestination = Route.ShoppingList.path) { addShoppingListRoute() }
            }
        }
        val screen = ScreenNodes(activity)
        // Milk shows once the list and its products have loaded.
        screen.waitFor("Milk")
        // Set only after loading, so only the mark call fails.
        failing = true
        screen.tapToggle("ShoppingListItem1")
        screen.waitFor("Повторить")
        failing = false
        screen.tap("Повторить")
        // Waits for the retry's call; the first entry is the failed mark.
        screen.idleUntil { calls.size == 2 }
        // Both requests name list 42 and item [1], so the retry repeats the same mark.
        assertEquals(listOf("mark 42 [1]", "mark 42 [1]"), calls)
    }
}
