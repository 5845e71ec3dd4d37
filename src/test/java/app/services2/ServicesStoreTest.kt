/*
 * Builds a ServicesStore through Koin from servicesStoreModule and test bindings: a
 * ConfigRepositoryImpl reading config JSON stored in SharedPreferences, a cart repository backed
 * by a MutableStateFlow, an always-on FeatureToggle and an AIChatbotConfig. A test sets the cart
 * flow, calls open, and reads shopServices and weeklyServices from the store's state. The badge is
 * the route of the single Cart destination in shopServices. Koin is started inside every open
 * call, so a second open in the same test must come after stopKoin.
 */
package app.services2

import android.content.Context
import android.os.Looper
import app.ads.AIChatbotConfig
import app.cart2.CartItem
import app.cart2.CartModel
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.config.RemoteConfigAccess
import app.flags.FeatureToggle
import app.navigation3.TabDestination
import app.remoteconfig.overrides.RemoteConfigOverrideDao
import app.remoteconfig.overrides.RemoteConfigOverrideEntity
import app.storecart2.StoreCartRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigApi
import store.search.di.servicesStoreModule
import sylanex.dto.ChatBotImage

/** The services tab: the cart badge ("99+" above 99, none when empty), discounts first, optional AI chat and streams. */
@RunWith(RobolectricTestRunner::class)
class ServicesStoreTest {
    /**
     * The only cart source the store sees; tests write it both before open and while the store is
     * collecting.
     */
    private val cart = MutableStateFlow<CartModel?>(null)
    /**
     * Only cartFlow is expected to be called; every other member throws, so a store that used one
     * would fail the test.
     */
    private val carts = object : StoreCartRepository {
        override fun cartFlow() = cart
        override suspend fun getCart(restaurantId: Int): CartModel = error("not used")
        override suspend fun observeCartModel(collector: FlowCollector<CartModel?>): Nothing = error("not used")
        override suspend fun addRecipeProductsToCart(restaurantId: Int, body: app.recipe.VelmeZaBody) = error("not used")
        override suspend fun deleteCart(restaurantId: Int) = error("not used")
        override suspend fun addGoods(goodsId: Int, quantity: Int) = error("not used")
        override suspend fun reduceGoods(goodsId: Int, quantity: Int) = error("not used")
        override suspend fun makeOrder(): app.cart2.StoreOrder = error("not used")
        override suspend fun initCartIfNeed(restaurantId: Int) = error("not used")
    }
    /**
     * An empty override list leaves the config exactly as the stored JSON gives it.
     */
    private val noOverrides = object : RemoteConfigOverrideDao {
        override suspend fun insert(override: RemoteConfigOverrideEntity) = error("not used")
        override suspend fun deleteOverride(configKey: String) = error("not used")
        override suspend fun setEnabled(configKey: String, enabled: Boolean) = error("not used")
        override suspend fun getAllOverrides() = emptyList<RemoteConfigOverrideEntity>()
        override fun observeAll() = emptyFlow<List<RemoteConfigOverrideEntity>>()
    }

    // The config host is not reached here: the stored config stays.
    private val unreachedConfigHost = object : RemoteConfigApi {
        override suspend fun getConfig() = error("offline")
    }

    /**
     * The cart's map has size entries, keys 1 to size all mapped to one item, and cartOf(0) gives
     * an empty map because 1..0 is empty; the badge values in the tests follow this entry count.
     */
    private fun cartOf(size: Int): CartModel {
        val one = BigDecimal.ONE
        val item = CartItem(1, "milk", "pc", "milk", false, "1", one, true, one, one, false, null, null, null, null, null, null, null, null, false, one, false, null, null, null, null, null, null, null)
        return CartModel("c", null, null, 1, (1..size).associateWith { item }, null, null, null, null, null, null, null, null, null, null, null)
    }

    /** The config as the app reads it: the stored remote JSON through ConfigRepositoryImpl. */
    private fun open(configJson: String?, chatBot: Boolean): ServicesStore {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("services-test", Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is stored before ConfigRepositoryImpl reads
        // it; a null JSON removes the key, leaving no stored config.
        prefs.edit().apply { if (configJson == null) remove("configDTO") else putString("configDTO", configJson) }.commit()
        val config = ConfigRepositoryImpl(prefs, noOverrides, unreachedConfigHost)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to five seconds for the repository to publish the stored config. With no JSON
        // the value stays null, so the wait is skipped; if the deadline passes, the test goes on
        // with whatever is loaded.
        while (configJson != null && config.config.value == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val image = ChatBotImage("png", "/bot.png")
        val store: ServicesStore = startKoin {
            androidContext(app)
            modules(
                servicesStoreModule,
                module {
                    single<ConfigRepository> { config }
                    single<StoreCartRepository> { carts }
                    single<FeatureToggle> { object : FeatureToggle { override fun invoke() = true } }
                    // The first AIChatbotConfig argument decides whether the AI chat tile appears
                    // among the weekly services.
                    single { RemoteConfigAccess(AIChatbotConfig(chatBot, false, false, false, false, image, image)) }
                },
            )
        }.koin.get()
        // Runs the work the store posted to the main looper, so its state is filled in before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return store
    }

    /**
     * single throws unless shopServices holds exactly one Cart destination.
     */
    private fun ServicesStore.badge() = (state.state.shopServices.single { it is TabDestination.Cart }).route

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cartBadgeFollowsTheCartAndDiscountsComeFirst() {
        cart.value = cartOf(7)
        val store = open("""{"android":{"streams":{"active":true}}}""", chatBot = true)
        val shop = store.state.state.shopServices
        assertEquals(TabDestination.Discounts, shop.first())
        assertEquals(listOf(TabDestination.ShoppingList, TabDestination.Shop), shop.subList(1, 3))
        // Seven cart entries show as "7".
        assertEquals("7", store.badge())
        val weekly = store.state.state.weeklyServices
        assertEquals(
            listOf(TabDestination.WelneVio, TabDestination.RecipeSelection, "ai", TabDestination.RandomRecipe, "streams"),
            weekly.map { if (it is TabDestination.AIChatBot) "ai" else if (it is TabDestination.LiveStreams) "streams" else it },
        )

        // Later cart changes redraw only the badge: capped at "99+", hidden when empty or absent.
        cart.value = cartOf(150)
        // Each cart change is delivered only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // 150 is above 99, so the badge is capped; 99 itself shows as "99".
        assertEquals("99+", store.badge())
        cart.value = cartOf(99)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("99", store.badge())
        cart.value = cartOf(0)
        shadowOf(Looper.getMainLooper()).idle()
        // An empty cart gives no badge.
        assertEquals(null, store.badge())
        // The weekly list is the same as before the cart changes.
        assertEquals(weekly, store.state.state.weeklyServices)
    }

    @Test
    fun withoutConfigOrWithDiscountsOffThereIsNoDiscountsTileNoChatAndNoStreams() {
        val store = open(null, chatBot = false)
        // With no stored config, Discounts is absent and Orders follows the badge-less Cart.
        assertEquals(listOf(TabDestination.ShoppingList, TabDestination.Shop, TabDestination.Cart(null), TabDestination.Orders), store.state.state.shopServices)
        assertEquals(listOf(TabDestination.WelneVio, TabDestination.RecipeSelection, TabDestination.RandomRecipe), store.state.state.weeklyServices)
        stopKoin()

        // With the discounts entry set inactive, ShoppingList comes first instead of Discounts.
        val off = open("""{"android":{"discounts":{"active":false}}}""", chatBot = false)
        assertEquals(TabDestination.ShoppingList, off.state.state.shopServices.first())
    }
}
