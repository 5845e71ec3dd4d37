package ru.x5.shopping_list

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.AuthorizationInteractor
import app.auth.AuthorizationState
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.shoppinglist.AddRecipeProductsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipeserver.RecipeServer
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen
import testhost.startServerOnline

/**
 * The shopping list screen against the API server's stand-in: a signed-in user's recipe
 * ingredients, each with its amount in its own unit.
 */
@RunWith(DeviceTestRunner::class)
class ShoppingListScreenJobsTest {

    @After
    fun tearDown() = AppScreen.close()

    @Test
    fun theListShowsARecipesIngredientsWithTheirAmountsAndUnits() {
        startServerOnline()
        val screen = AppScreen(module {}, NavGraph.MainGraph.name)
        val koin = GlobalContext.get()
        runBlocking { koin.get<AuthorizationInteractor>().loadTokenByCode("code-list-screen", "verifier", AuthorizationState(loginFrom = "recipe")) }

        // The pancakes' butter, milk and eggs for the recipe's 5 portions, as the recipe's sheet adds them; then "Перейти в список покупок".
        runBlocking { koin.get<AddRecipeProductsUseCase>()(105, 5, listOf(1020, 211, 456)).getOrThrow() }
        NavDispatcher.navigateTo(Route.ShoppingList.path)
        repeat(12) { if (screen.find(text = "Яйцо куриное") == null) screen.idle { screen.find(text = "Яйцо куриное") != null } }

        // Each row: the title, then the amount of data.json (grams, or the ingredient's own measure).
        val rows = listOf("Масло сливочное", "Молоко", "Яйцо куриное").map { title ->
            screen.find(text = title)?.parent?.children?.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        }
        assertEquals(listOf(listOf("Масло сливочное", "30 г"), listOf("Молоко", "500 г"), listOf("Яйцо куриное", "2 шт.")), rows)
    }
}
