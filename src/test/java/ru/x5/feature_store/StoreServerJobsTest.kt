/*
 * Runs the store's screens' logic against the local recipe server, with the app's real Koin
 * modules. Each test gets a fresh Koin from the default modules, resolves one store or view model,
 * drives it with actions, and polls with waitFor until the server's answer has reached its state.
 * Setup order matters: the server and the online network come first, then Koin. Only Koin is
 * stopped between tests, so server-side data such as carts carries over from earlier tests. That
 * is why the cart tests empty the cart before they add anything.
 */
package ru.x5.feature_store

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import app.content.DefaultItems
import app.delivery.DeliveryLocation
import app.delivery.DeliveryState
import app.delivery.FullLocation
import app.location.LocationStorage
import app.location2.AddressListener
import app.location3.LocationSuggesterState
import app.productcard.ProductCardState
import app.productcard.WeldaToEvent
import app.recipe.order.VelmeZaProduct
import app.router.StoreCartRouter
import app.store.category.CategoryState
import app.store.subcategory.SubCategoryState
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import router.RecipeOrderRouter
import ru.x5.feature_location.location_suggester.mvi.LocationSuggesterAction
import ru.x5.feature_location.location_suggester.mvi.LocationSuggesterStore
import ru.x5.feature_recipe_order.order.mvi.VelmeZaEvent
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState
import ru.x5.feature_recipe_order.order.mvi.VelmeZaStore
import ru.x5.feature_store.category.mvi.CategoryStore
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState
import ru.x5.feature_store.main_catalog.mvi.MainCatalogStore
import ru.x5.feature_store.subcategory.mvi.SubCategoryStore
import ru.x5.feature_store_cart.mvi.StoreCartAction
import ru.x5.feature_store_cart.mvi.StoreCartStore
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel
import ru.x5.food.DeviceTestRunner

/**
 * The store's jobs against the API server's stand-in (stubs/recipeserver, seeded from its data
 * files): the app's own stores and real Retrofit services, no fakes.
 */
@RunWith(DeviceTestRunner::class)
class StoreServerJobsTest {
    /**
     * Rebuilt in every setUp. Tests resolve their stores from it rather than from the global
     * context.
     */
    private lateinit var koin: Koin
    /**
     * The Tverskaya address served by shop 1. It is used as the saved location for cart work and
     * as the expected result of picking "тверская 1".
     */
    private val tverskaya = FullLocation(DeliveryLocation("Москва, Тверская улица, 1", "55.7570", "37.6140", true), 1)

    @Before
    fun setUp() {
        // Starts the server only once per process, so later tests find the data that earlier tests
        // left behind.
        recipeserver.RecipeServer.startOnce()
        online()
        // Koin refuses a second startKoin while one is running, so stopKoin in tearDown must run
        // before the next test's setUp.
        koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(DefaultItems.defaultItems()) }.koin
    }

    @After
    fun tearDown() = stopKoin()

    /** The device is online: Robolectric's default network lacks the validated capability that the app checks before each request. */
    private fun online() {
        // The shadow ConnectivityManager comes from Robolectric's application. Its active network
        // is the one given the new capabilities.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Without this call the active network keeps its default capabilities, and every request
        // would see the device as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Lets the main looper run until [done] holds (the server answers on its own thread). */
    private fun waitFor(done: () -> Boolean) {
        // Waits at most 1500 × 10 ms, about 15 seconds. On timeout it returns quietly and the
        // following assertion reports the failure.
        repeat(1500) {
            // Runs the work the store posted to the main looper, so state updates from the
            // finished request are applied before done is checked.
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theCatalogACategoryAndAProductOpen() {
        val catalog = koin.get<MainCatalogStore>()
        // The catalog store starts loading as soon as it is created; no action is dispatched.
        waitFor { catalog.state.value.result is MainCatalogState.Result.Categories }
        val categories = (catalog.state.value.result as MainCatalogState.Result.Categories).categories
        assertEquals(listOf("Молоко, сыр, яйца", "Овощи, фрукты, зелень", "Бакалея", "Мясо и птица"), categories.map { it.title })

        // The title is passed empty, so the "Молоко, сыр, яйца" asserted below must come from the
        // server's answer.
        val category = koin.get<CategoryStore> { parametersOf(CategoryState(categories.first().id, "", isAgeConfirmed = false)) }
        waitFor { category.getState().state.isSuccess }
        val shown = category.getState().state
        assertEquals("Молоко, сыр, яйца", shown.catTitle)
        assertEquals(listOf("Молоко и сливки", "Сыр", "Яйца, масло, сметана, творог"), shown.subCategoryList.map { it.title })
        // The first product of the first subcategory. Its id later opens the product card.
        val milk = shown.subCategoryList.first().products.first()
        assertEquals("Молоко 3,2%, 1 л", milk.name)

        // The subcategory's page of goods (its service declared the path after the queries, which Retrofit refuses).
        val subcategory = koin.get<SubCategoryStore> { parametersOf(SubCategoryState(subCatId = shown.subCategoryList.first().id, subCatTitle = "", isAgeConfirmed = false)) }
        // Success alone is not enough here: the state also has to stop loading, so the page of
        // entities is complete.
        waitFor { subcategory.state.value.isSuccess && !subcategory.state.value.loading }
        assertEquals("Молоко и сливки", subcategory.state.value.subCatTitle)
        assertEquals(listOf("Молоко 3,2%, 1 л", "Молоко 2,5%, 930 мл", "Сливки 20%, 200 мл"), subcategory.state.value.pageState.entities.map { it.name })

        // Every navigation callback does nothing, because the test only reads the loaded product.
        val card = koin.get<ProductCardViewModel> { parametersOf(ProductCardState(productId = milk.id, fromBs = true), object : WeldaToEvent {
            override fun onMissingLocation() = Unit
            override fun openCart() = Unit
            override fun goBack() = Unit
            override fun close() = Unit
        }) }
        waitFor { card.state.value.isLoaded }
        // A missing product gives null instead of a list, which fails the comparison.
        assertEquals(listOf<Any?>("Молоко 3,2%, 1 л", "Пастеризованное молоко"), card.state.value.product?.let { listOf(it.name, it.description) })
    }

    @Test
    fun twoGoodsGoIntoTheCartWithTheirTotalAndTheCartIsOrdered() {
        // Saves shop 1's address so the cart store works on that shop's cart.
        runBlocking { koin.get<LocationStorage>().saveLocation(tverskaya) }
        val checkedOut = mutableListOf<String>()
        // The router records each externalUserId handed to openCheckout, to count how often the
        // checkout is opened.
        val cart = koin.get<StoreCartStore> { parametersOf(object : StoreCartRouter {
            override fun openChooseDeliveryAddress() = Unit
            override fun openCheckout(externalUserId: String) { checkedOut += externalUserId }
        }) }
        // Waits for the first load, then empties the cart, because earlier tests may have left
        // goods in it on the server.
        waitFor { cart.state.value.isSuccess && !cart.state.value.loading }
        cart.dispatch(StoreCartAction.DeleteCart)
        waitFor { !cart.state.value.loading }

        // Milk 89.99 and flour 109.99 (data.json).
        cart.dispatch(StoreCartAction.AddGoods(51001))
        // The size counts distinct goods, so each add is awaited by the number of entries it
        // should give.
        waitFor { cart.state.value.cartModel?.items?.size == 1 }
        cart.dispatch(StoreCartAction.AddGoods(53101))
        waitFor { cart.state.value.cartModel?.items?.size == 2 }
        // 89.99 + 109.99 = 199.98. toPlainString compares the exact decimal text with no exponent.
        assertEquals("199.98", cart.state.value.cartModel?.cartCost?.toPlainString())

        cart.dispatch(StoreCartAction.Checkout)
        waitFor { checkedOut.isNotEmpty() }
        // Checkout must open the checkout screen exactly once.
        assertEquals(1, checkedOut.size)
        // The order empties the cart on the server.
        cart.dispatch(StoreCartAction.Load)
        // The reload must finish, not merely start, before the empty cart can be read.
        waitFor { !cart.state.value.loading && cart.state.value.cartModel?.items?.isEmpty() == true }
        assertEquals(emptySet<Int>(), cart.state.value.cartModel?.items?.keys)
    }

    @Test
    fun aRecipesIngredientsAreOrderedIntoTheCart() {
        val routed = mutableListOf<String>()
        // Empties shop 1's cart through the repository, so the keys checked at the end come only
        // from this order.
        runBlocking { koin.get<StoreCartRepository>().deleteCart(1) }
        // Recipe 105 for 10 servings in shop 1. The store loads its ingredients when created.
        val order = koin.get<VelmeZaStore> { parametersOf(VelmeZaState(serving = 10, recipeId = 105, storeId = 1)) }
        waitFor { order.state.value.data != null }
        val data = order.state.value.data!!
        // The pancakes' ingredients (data.json), for 10 portions instead of 5; each matched to the shop's goods.
        assertEquals(listOf("Молоко", "Яйцо куриное", "Мука пшеничная", "Сахар", "Масло сливочное", "Соль"), data.products.map { it.title })
        assertEquals(listOf(true, true, true, true, true, true), data.products.map { it.isMatched })
        // The first ingredient, milk, scaled to 10 servings, must weigh exactly 1000.
        assertEquals(1000.0, data.products.first().weight.toDouble(), 0.0)
        assertTrue(data.totalWeight.signum() > 0)

        // The order finishes by calling dismiss, which is recorded and awaited as the sign that
        // the goods went into the cart.
        VelmeZaEvent.AddToCart.dispatch(order, object : RecipeOrderRouter {
            override fun goBack() = Unit
            override fun openProduct(data: VelmeZaProduct) = Unit
            override fun dismiss() { routed += "dismiss" }
            override fun openProductCard() = Unit
        })
        waitFor { routed.isNotEmpty() }
        // Read from the repository's own flow, which must hold a cart by the time dismiss was
        // called.
        val inCart = koin.get<StoreCartRepository>().cartFlow().value!!
        // Every ingredient was matched above, so each one has a selected product whose goodsId
        // should be a cart key.
        val chosen = data.products.map { it.selectedSuggestedProduct!!.goodsId }
        assertEquals(chosen.toSet(), inCart.items.keys)
        // Each cart item must list recipe 105 among its recipes. A null list counts as empty and
        // fails.
        assertTrue(inCart.items.values.all { item -> item.recipes.orEmpty().any { it.id == 105 } })
    }

    @Test
    fun aDeliveryAddressIsPickedByTypingIt() {
        val closed = mutableListOf<Boolean>()
        // The last parameter records each value passed to the AddressListener, which is how the
        // picker reports that it closes.
        val picker = koin.get<LocationSuggesterStore> {
            parametersOf(LocationSuggesterState(), SavedStateHandle(mapOf("analyticsFeedId" to "f1")), { _: Any? -> }, AddressListener { closed += it })
        }
        picker.dispatch(LocationSuggesterAction.EditAddress("тверская 1"))
        waitFor { picker.state.value.suggestions.isNotEmpty() && !picker.state.value.loading }
        // The query matches two Tverskaya addresses; the first one is picked.
        assertEquals(listOf("Москва, Тверская улица, 1", "Москва, Тверская улица, 12"), picker.state.value.suggestions.map { it.address })

        picker.dispatch(LocationSuggesterAction.SelectSuggestion(picker.state.value.suggestions.first()))
        waitFor { closed.isNotEmpty() }
        // The shop nearest to it serves it.
        assertEquals(tverskaya, runBlocking { koin.get<LocationStorage>().getLocation() })

        // An address no shop reaches shows the server's refusal and stays open.
        picker.dispatch(LocationSuggesterAction.EditAddress("Владивосток Светланская"))
        // Waits for the old suggestions to be replaced by a single Vladivostok one and for loading
        // to end.
        waitFor { picker.state.value.suggestions.singleOrNull()?.address?.startsWith("Владивосток") == true && !picker.state.value.loading }
        picker.dispatch(LocationSuggesterAction.SelectSuggestion(picker.state.value.suggestions.single()))
        // The refusal is expected in the state's error as a DeliveryState.Failure carrying the
        // server's message.
        waitFor { picker.state.value.error != null }
        assertEquals("По этому адресу пока нет доставки", (picker.state.value.error as DeliveryState.Failure).errorMessage)
        // Only the first, successful pick closed the picker; the refused one added nothing.
        assertEquals(listOf(true), closed)
    }
}
