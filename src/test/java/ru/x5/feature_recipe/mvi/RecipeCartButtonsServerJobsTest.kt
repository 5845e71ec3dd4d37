package ru.x5.feature_recipe.mvi

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.x5.feature_recipe_order.order.mvi.VelmeZaStore
import ru.x5.food.ActivityScreen
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn
import ru.x5.food.topStore

/**
 * A recipe's cart buttons from the app's start, signed in with a delivery address: once the
 * recipe's products are in the cart, the dialog's "В корзину" and the recipe's "Перейти в корзину"
 * each open the cart with those goods and its total; two quick taps leave one cart on the back
 * stack, and back returns to the recipe.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeCartButtonsServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRecipesCartButtonsOpenOneCartWithItsGoods() {
        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (activity, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        // The delivery address, as the address picker saves it (the shop on Tverskaya).
        runBlocking { GlobalContext.get().get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Москва, Тверская улица, 1", "55.7570", "37.6140", true), 1)) }
        // The pancakes (recipe 105 of the data file), as a feed card opens them.
        NavDispatcher.navigateTo(Route.Recipe.buildPath(105))
        screen.idle { "Заказать продукты" in screen.texts() }
        screen.click(text = "Заказать продукты")
        val addButton = { screen.texts().firstOrNull { it.startsWith("Добавить в корзину · ") } }
        screen.idle { addButton() != null }
        val order = topStore<VelmeZaStore>()!!
        val goods = order.state.value.data!!.products.mapNotNull { it.selectedSuggestedProduct?.name }
        val total = addButton()!!.substringAfter(" · ")
        screen.click(text = addButton())
        // The recipe's dialog (a window of its own) over the recipe.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { ActivityScreen(it.window!!.decorView) } }
        screen.idle { dialog()?.texts()?.contains("В корзину") == true }

        val routes = { NavDispatcher.currentBackStackList!!.get()!!.map { it.destination.route } }
        val totalRow = { screen.nodes().firstOrNull { text(it) == "Итого" }?.parent?.children?.mapNotNull(::text) }
        fun assertCartShown() {
            screen.idle { totalRow()?.size == 2 && screen.texts().containsAll(goods) }
            assertEquals(listOf("Итого", total), totalRow())
            assertEquals(Route2.NewCart.route, routes().last())
        }
        val back = { activity.onBackPressedDispatcher.onBackPressed(); screen.idle() }
        dialog()!!.click(text = "В корзину")
        assertCartShown()
        back()
        assertEquals(Route.Recipe.path, routes().last())

        // Two quick taps on the recipe's button.
        val toCart = screen.nodes().first { text(it) == "Перейти в корзину" }.let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        repeat(2) { toCart.config[SemanticsActions.OnClick].action!!.invoke() }
        screen.idle()
        assertCartShown()
        assertEquals(1, routes().count { it == Route2.NewCart.route })
        back()
        assertEquals(Route.Recipe.path, routes().last())
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text
}
