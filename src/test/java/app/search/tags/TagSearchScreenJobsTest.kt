package app.search.tags

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipeserver.RecipeServer
import ru.x5.food.DeviceTestRunner
import search.result.mvi.SearchResultsStore
import testhost.AppScreen
import testhost.startServerOnline

/**
 * A tag chip of an article or a news item (the baking tag, 605 of data.json) shows the search results
 * narrowed to that tag, as the app's host shows them against the API server's stand-in: the article
 * opened from the search goes back to its results, the article and the news item opened from the
 * Articles screen open them.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TagSearchScreenJobsTest {
    private val data = Json.parseToJsonElement(File("stubs/recipeserver/data.json").readText()).jsonObject
    private val tag = data.getValue("tags").jsonArray.first { it.jsonObject.getValue("id").jsonPrimitive.int == 605 }
        .jsonObject.getValue("title").jsonPrimitive.content

    /** The titles of the data file's materials of [section] that carry the tag. */
    private fun carrying(section: String) = data.getValue(section).jsonArray.map { it.jsonObject }
        .filter { m -> m.getValue("tags").jsonArray.any { it.jsonObject.getValue("id").jsonPrimitive.int == 605 } }
        .map { it.getValue("main_title").jsonPrimitive.content }.toSet()

    @Before
    fun setUp() {
        startServerOnline()
    }

    @After
    fun tearDown() = AppScreen.close()

    /** The search results on screen and their titles once loaded, else null. */
    private fun AppScreen.shownTitles(): Set<String>? {
        val entry = navController.currentBackStackEntry?.takeIf { it.destination.route == Route.SearchResults.path }
        val store = entry?.viewModelStore?.let { store -> store.keys().mapNotNull { store[it] } }?.filterIsInstance<SearchResultsStore>()?.firstOrNull()
        val state = store?.stateStore?.state?.takeIf { it.isSuccess && !it.loading } ?: return null
        return state.pageState.entities.map { it.title }.toSet()
    }

    /** The server answers on its own thread, in real time. */
    private fun AppScreen.waitFor(done: () -> Boolean) {
        repeat(12) { if (done()) return; idle(done) }
    }

    /** Opens the material by its route, as the list it lies in does, and taps its tag chip. */
    private fun AppScreen.tapTagOf(route: String) {
        NavDispatcher.navigateTo(route)
        waitFor { find(text = tag) != null }
        click(text = tag)
    }

    private fun openArticles() = AppScreen(module {}, NavGraph.MainGraph.name).apply {
        NavDispatcher.navigateTo(Route.Articles.path)
        idle()
    }

    @Test
    fun anArticleOpenedFromTheSearch() {
        val screen = AppScreen(module {}, NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(NavGraph.MainGraph))
        screen.waitFor { screen.shownTitles() != null }
        screen.tapTagOf(Route.Article.buildPath(202))
        screen.waitFor { screen.shownTitles() == carrying("articles") }

        assertEquals(carrying("articles"), screen.shownTitles())
        // Back to the results it was opened from.
        assertEquals(1, screen.navController.currentBackStack.value.count { it.destination.route == Route.SearchResults.path })
    }

    @Test
    fun anArticleOpenedFromTheArticlesScreen() {
        val screen = openArticles()
        screen.tapTagOf(Route.Article.buildPath(203))
        screen.waitFor { screen.shownTitles() == carrying("articles") }

        assertEquals(carrying("articles"), screen.shownTitles())
    }

    @Test
    fun aNewsItem() {
        val screen = openArticles()
        screen.tapTagOf(Route.News.buildPath(301))
        screen.waitFor { screen.shownTitles() == carrying("news") }

        assertEquals(carrying("news"), screen.shownTitles())
    }
}
