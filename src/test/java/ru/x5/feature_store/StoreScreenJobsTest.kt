package ru.x5.feature_store

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route2
import app.storeapi.StoreApi
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipeserver.RecipeServer
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen
import testhost.startServerOnline

/**
 * The store's screens as the app's host shows them, against the API server's stand-in (its data
 * file's goods), with a delivery address chosen (the shop on Tverskaya) and an empty cart.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoreScreenJobsTest {
    private lateinit var screen: AppScreen

    @Before
    fun setUp() {
        startServerOnline()
        screen = AppScreen(module {}, NavGraph.MainGraph.name)
        runBlocking {
            GlobalContext.get().get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Москва, Тверская улица, 1", "55.7570", "37.6140", true), 1))
            cart().deleteCart(1)
        }
    }

    @After
    fun tearDown() = AppScreen.close()

    private fun cart() = GlobalContext.get().get<StoreCartRepository>()

    /** The server answers on its own thread, in real time. */
    private fun waitFor(done: () -> Boolean) = repeat(12) { if (!done()) screen.idle(done) }

    @Test
    fun goodsAreFoundByATypedQueryAndOneIsAddedToTheCart() {
        NavDispatcher.navigateTo(Route2.Search.route)
        // The screen opens with its field focused.
        val focused = { screen.find(tag = "SearchBar")?.config?.getOrNull(SemanticsProperties.Focused) }
        waitFor { focused() == true }
        assertEquals(true, focused())

        screen.type("молоко")
        waitFor { screen.find(text = "Молоко 2,5%, 930 мл") != null }
        // The first card of the results (data.json's milk, 51001).
        screen.click(text = "В корзину")
        waitFor { cart().cartFlow().value?.items?.isNotEmpty() == true }
        assertEquals(setOf(51001), cart().cartFlow().value?.items?.keys)
    }

    @Test
    fun theRecipeOrdersButtonShowsTheTotalTheCartShows() {
        // The pancakes for 5 portions in the shop on Tverskaya.
        NavDispatcher.navigateTo(Route2.VelmeZa.buildRoute(105, 5, 1))
        val button = { screen.find { text(it)?.startsWith("Добавить в корзину · ") == true }?.let(::text) }
        waitFor { button() != null }
        val label = button()!!
        screen.click(text = label)
        waitFor { cart().cartFlow().value?.items?.isNotEmpty() == true }

        NavDispatcher.navigateTo(Route2.NewCart.route)
        val totalRow = { screen.find(text = "Итого")?.parent?.children?.mapNotNull(::text) }
        waitFor { totalRow()?.size == 2 }
        assertEquals(listOf("Итого", label.substringAfter(" · ")), totalRow())

        // A tap on an item's row opens the sheet of the recipes it is for, which stays open.
        waitFor { screen.find { text(it)?.endsWith(" шт") == true } != null }
        screen.click(text = screen.find { text(it)?.endsWith(" шт") == true }?.let(::text))
        assertEquals(Route2.CartItemRecipeUsage.route, screen.route)
        assertEquals(true, screen.find(text = "Блины на молоке") != null)
    }

    @Test
    fun aConfirmedAdultProductIsAddedOnceThoughItsListIsLeftAndReturnedTo() {
        NavDispatcher.navigateTo(Route2.Subcategory.buildRoute(11, "Молоко и сливки"))
        waitFor { screen.find(text = "Молоко 2,5%, 930 мл") != null }
        // What "+" on an adult product opens (the data file has none): the age confirmation, confirmed.
        NavDispatcher.navigate(Route2.AgeConfirm.buildRoute(productIdToAdd = 51001))
        waitFor { screen.find(tag = "AgeConfirmedButton") != null }
        screen.click(tag = "AgeConfirmedButton")
        waitFor { cart().cartFlow().value?.items?.isNotEmpty() == true }
        // A product's card, then back.
        screen.click(text = "Молоко 2,5%, 930 мл")
        waitFor { screen.route == Route2.ProductCard.route }
        NavDispatcher.popBackStack()
        waitFor { screen.route == Route2.Subcategory.route }
        screen.idle()
        assertEquals(mapOf(51001 to 1), runBlocking { cart().getCart(1) }.items.mapValues { it.value.quantity.toInt() })
        assertEquals(mapOf(51001 to 1), cart().cartFlow().value?.items?.mapValues { it.value.quantity.toInt() })
    }

    @Test
    fun aCategoryShowsTheCartOfTheShopTheNewAddressGoesTo() {
        moveToIzmailovoWhoseCartHoldsMilk()
        NavDispatcher.navigateTo(Route2.Category.buildRoute(1, "Молоко, сыр, яйца"))
        // The new shop's cart is loaded: its milk shows its amount.
        waitFor { screen.find(text = "1 шт") != null }
        assertEquals(2 to setOf(51001), cart().cartFlow().value?.let { it.storeId to it.items.keys })
        assertEquals(true, screen.find(text = "1 шт") != null)
    }

    @Test
    fun aSubcategoryShowsTheCartOfTheShopTheNewAddressGoesTo() {
        moveToIzmailovoWhoseCartHoldsMilk()
        NavDispatcher.navigateTo(Route2.Subcategory.buildRoute(11, "Молоко и сливки"))
        // The new shop's cart is loaded: its milk shows its amount.
        waitFor { screen.find(text = "1 шт") != null }
        assertEquals(2 to setOf(51001), cart().cartFlow().value?.let { it.storeId to it.items.keys })
        assertEquals(true, screen.find(text = "1 шт") != null)
    }

    /**
     * The user's cart in the shop in Izmailovo (data.json's second shop) holds one milk from
     * before; the address changes to one that shop serves, as the address picker saves it, while
     * the app holds no cart yet.
     */
    private fun moveToIzmailovoWhoseCartHoldsMilk() = runBlocking {
        GlobalContext.get().get<StoreApi>().run { deleteCart(2); addGoods(51001, 1) }
        GlobalContext.get().get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Москва, Первомайская улица, 40", "55.7935", "37.7880", true), 2))
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text
}
