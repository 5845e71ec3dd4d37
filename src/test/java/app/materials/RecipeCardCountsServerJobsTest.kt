package app.materials

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.navigation2.Route2
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn
import ru.x5.food.topStore
import search.result.mvi.SearchResultsStore

/**
 * A recipe's card from the app's start, signed in: after the user favours and rates the recipe on
 * its screen, its card in the search, loaded again, counts one more favourite and rating, and its
 * favourites are the screen's "В избранном"; the recipe's order gives its eggs in grams.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h9000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeCardCountsServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRecipesCardCountsTheFavouriteAndRatingGivenOnItsScreen() {
        val recipe = dataFile.getValue("recipes").jsonArray.map { it.jsonObject }.first { it.getValue("id").jsonPrimitive.int == 106 }
        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (_, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }

        // The card in the search's newest materials, loaded anew each time: its stats.
        val card = {
            NavDispatcher.navigateTo(Route.SearchResults.buildPath(NavGraph.MainGraph))
            screen.idle()
            val store = topStore<SearchResultsStore>()!!
            screen.idle { store.stateStore.stateFlow.value.pageState.entities.any { it.id == 106 } }
            store.stateStore.stateFlow.value.pageState.entities.first { it.id == 106 }.stats!!
        }
        val before = card()

        // Favoured with the top bar's button beside its menu, rated with the first star.
        NavDispatcher.navigateTo(Route.Recipe.buildPath(106))
        screen.idle { "MaterialRatingStars" in screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } }
        val more = screen.findTag("AppBarMoreIcon")!!.boundsInRoot
        screen.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.right <= more.left && it.boundsInRoot.center.y == more.center.y }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke()
        screen.idle { screen.texts().any { it.startsWith("В избранном: ") } }
        val rated = { screen.findTag("MaterialRateCount")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        val unrated = rated()
        screen.findTag("MaterialRatingStars")!!.children.first().config[SemanticsActions.OnClick].action!!.invoke()
        screen.idle { rated() != unrated }
        val favourites = screen.texts().first { it.startsWith("В избранном: ") }.removePrefix("В избранном: ").toInt()

        val after = card()
        assertEquals(listOf(before.favoritesCount + 1, before.ratingCount + 1, favourites), listOf(after.favoritesCount, after.ratingCount, after.favoritesCount))

        // The order for the recipe's portions in the first shop: the eggs by their weight, some 40 to 80 g each.
        val pieces = recipe.getValue("main_ingredients_block").jsonObject.getValue("products").jsonArray.map { it.jsonObject }
            .first { it.getValue("title").jsonPrimitive.content == "Яйцо куриное" }.getValue("custom_measure_count").jsonPrimitive.int
        val shop = dataFile.getValue("store_shops").jsonArray.first().jsonObject.getValue("id").jsonPrimitive.int
        NavDispatcher.navigateTo(Route2.VelmeZa.buildRoute(106, recipe.getValue("measure_count").jsonPrimitive.int, shop))
        screen.idle { "Яйцо куриное" in screen.texts() }
        val weight = screen.texts().let { it[it.indexOf("Яйцо куриное") + 1] }
        assertTrue(weight, weight.endsWith(" г") && weight.removeSuffix(" г").toDouble() / pieces in 40.0..80.0)
    }
}
