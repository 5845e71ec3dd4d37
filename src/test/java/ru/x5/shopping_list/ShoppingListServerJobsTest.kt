package ru.x5.shopping_list

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.auth.AuthorizationInteractor
import app.auth.AuthorizationState
import app.content.DefaultItems
import app.edge.Ingredient
import app.edge.IngredientsBlock
import app.edge.OptionalIngredients
import app.edge.PortionCount
import app.navigation2.PostAuthAction
import app.recipe.details.RecipeState
import app.recipe3.RecipeNavigator
import app.screens.AnalyticsLocation
import content.models.IngredientsBlockDTO
import dorberix.AdditionToShoppingListState
import dorberix.AdditionToShoppingListStore
import dorberix.AdditionToShoppingListViewEvent
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.int
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipeserver.RecipeServer
import org.robolectric.shadows.ShadowLooper
import ru.x5.feature_recipe.mvi.RecipeStore
import ru.x5.food.DeviceTestRunner
import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListStore
import ru.x5.shopping_list.impl.presentation.list.mvi.ShoppingListAction

/**
 * The shopping list against the API server's stand-in (stubs/recipeserver): a signed-in user puts
 * a recipe's ingredients into a new list and ticks one; the app's own stores and real Retrofit
 * services, no fakes.
 */
@RunWith(DeviceTestRunner::class)
class ShoppingListServerJobsTest {
    private val navigator = object : RecipeNavigator {
        override fun openMain() = Unit
        override fun openAuthorization(route: PostAuthAction?, analyticsLocation: AnalyticsLocation) = Unit
        override fun openRecipeType(recipeId: Int, type: String) = Unit
        override fun openFeed(analyticsFeedId: String) = Unit
        override fun openRecipeById(recipeId: Int) = Unit
        override fun openRating(state: RecipeState, orderId: Int) = Unit
        override fun closeScreen() = Unit
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(done: () -> Boolean) {
        repeat(1500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** The recipe's ingredient blocks as the server's data file holds them (what the recipe screen shows), main first. */
    private fun blocks(id: Int): List<IngredientsBlock> {
        val data = RecipeServer.json.parseToJsonElement(File("stubs/recipeserver/data.json").readText())
        val recipe = data.jsonObject.getValue("recipes").jsonArray.map { it.jsonObject }.first { it.getValue("id").jsonPrimitive.int == id }
        val servings = recipe.getValue("measure_count").jsonPrimitive.int
        return (listOf(recipe.getValue("main_ingredients_block")) + recipe.getValue("optional_ingredients_blocks").jsonArray).map { block ->
            val dto = RecipeServer.json.decodeFromJsonElement(IngredientsBlockDTO.serializer(), block)
            IngredientsBlock(dto.title, dto.products.map { Ingredient(it.id, it.title, it.weight, it.customMeasure.orEmpty(), it.customMeasureCount ?: 0.0, servings) })
        }
    }

    @Test
    fun aRecipesIngredientsGoIntoANewListAndOneIsTicked() {
        RecipeServer.startOnce()
        // The device is online: Robolectric's default network lacks the validated capability that the app checks before each request.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(DefaultItems.defaultItems()) }.koin
        // Signed in: the sign-in page's code exchanged for the ID service's tokens, as the sign-in screen does.
        runBlocking { koin.get<AuthorizationInteractor>().loadTokenByCode("code-shopping-list", "verifier", AuthorizationState(loginFrom = "recipe")) }

        // The sheet as the recipe screen opens it: the borscht for its 6 portions, all ticked.
        val borscht = blocks(101)
        val state = AdditionToShoppingListState(
            portions = PortionCount(6),
            mainIngredients = borscht.first(),
            optionalIngredients = OptionalIngredients(borscht.drop(1)),
        )
        val recipeStore = koin.get<RecipeStore> { parametersOf(101, navigator, false) }
        // The recipe screen is loaded first (its load finds or creates the user's list, as the sheet's add does).
        waitFor { recipeStore.state.state.recipe.title != null }
        assertEquals("Борщ с говядиной", recipeStore.state.state.recipe.title)
        val sheet = koin.get<AdditionToShoppingListStore> { parametersOf(state, 101, recipeStore) }
        sheet.onViewEvent(AdditionToShoppingListViewEvent.ProductChecked(borscht.first().title, borscht.first().ingredients.first().id, false))
        sheet.onViewEvent(AdditionToShoppingListViewEvent.QuantityChanged(3))
        sheet.onViewEvent(AdditionToShoppingListViewEvent.Confirm)
        ShadowLooper.idleMainLooper()
        waitFor { !sheet.state.state.isLoading }
        assertEquals(null, sheet.state.state.error)

        // The list tab shows what the server holds: the ticked ingredients for 3 portions.
        val list = koin.get<ShoppingListStore>()
        list.dispatch(ShoppingListAction.Start())
        waitFor { list.state.value.items.size == 6 }
        val shown = list.state.value.items
        assertEquals(listOf("Капуста белокочанная", "Картофель", "Лук репчатый", "Морковь", "Свёкла", "Сметана"), shown.map { it.title })
        assertEquals(listOf("150", "200", "50", "75", "150", "50"), shown.map { it.weight.stripTrailingZeros().toPlainString() })

        list.dispatch(ShoppingListAction.MarkProduct(shown.first { it.title == "Картофель" }))
        waitFor { list.state.value.items.last().title == "Картофель" }
        // Read again: the tick was kept.
        list.dispatch(ShoppingListAction.Start())
        waitFor { list.state.value.isContentLoaded && !list.state.value.isLoading }
        assertEquals(listOf(false, false, false, false, false, true), list.state.value.items.map { it.isInCart })
        assertEquals("Картофель", list.state.value.items.last().title)
    }
}
