package ru.x5.food

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipeserver.RecipeServer
import testhost.AppScreen
import testhost.startServerOnline
import testing.ScreenSemantics

/**
 * The content screens as the app's host shows them, against the API server's stand-in and its
 * data file (stubs/recipeserver/data.json): a news item's text, a recipe's steps on its screen and
 * in cooking mode, the clips feed paged through and a recipe clip's title opening its recipe, and
 * the fridge's recipes for two popular products. The screen is tall, so every block is composed.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class ContentServerJobsTest {

    @Before
    fun setUp() {
        startServerOnline()
    }

    @After
    fun tearDown() = AppScreen.close()

    /** The app from its home, then the route opened as the app's navigators open it. */
    private fun open(route: String): AppScreen {
        val screen = AppScreen(module {}, NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(route)
        screen.idle()
        return screen
    }

    /** What the screen shows, its texts in order (a paragraph shows each word as a text of its own). */
    private fun shown() = ScreenSemantics.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString("") { it.text }

    /** The server answers on its own thread, in real time. */
    private fun AppScreen.waitUntil(done: () -> Boolean): Boolean {
        repeat(12) { if (done()) return true; idle(done) }
        return done()
    }

    private fun AppScreen.waitFor(text: String) = assertTrue("no $text in ${shown()}", waitUntil { text in shown() })

    @Test
    fun aNewsItemShowsItsText() {
        // News 301 of data.json.
        open(Route.News.buildPath(301)).waitFor("Фестиваль пройдёт с 20 по 26 февраля.")
    }

    @Test
    fun aRecipesStepsShowOnItsScreenAndInCookingMode() {
        // The borscht (recipe 101 of data.json), its first cooking step.
        val step = "Залейте говядину холодной водой и варите полтора часа, снимая пену."
        val screen = open(Route.Recipe.buildPath(101))
        screen.waitFor(step)
        screen.click(text = "Режим готовки")
        assertEquals(Route.CookingMode.path, screen.route)
        // The ingredients page first (the recipe screen has gone), then the first step.
        assertFalse(step in shown())
        screen.click(text = "Далее")
        screen.waitFor(step)
    }

    /** The data file's clips, in the order of the stand-in's feed. */
    private val feed = Json.parseToJsonElement(File("stubs/recipeserver/data.json").readText()).jsonObject.getValue("clips").jsonArray.map { it.jsonObject }
    private fun JsonObject.title() = getValue("main_title").jsonPrimitive.content

    /** The clips tab; the feed index of the clip it shows first (the feed goes on where the last one left it). */
    private fun openClips(): Pair<AppScreen, Int> {
        val screen = open(Route.Clips.path)
        screen.waitUntil { feed.any { it.title() in shown() } }
        return screen to feed.indexOfFirst { it.title() in shown() }
    }

    private fun pager() = ScreenSemantics.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }

    @Test
    fun theClipsTabPagesThroughClips() {
        val (screen, first) = openClips()
        // Down to the next batch's clips, then past the feed's last clip, where it starts over.
        for (page in listOf(3, 6)) {
            assertTrue(screen.waitUntil { pager().config[SemanticsProperties.CollectionInfo].rowCount > page })
            pager().config[SemanticsActions.ScrollToIndex].action!!.invoke(page)
            screen.waitFor(feed[(first + page) % feed.size].title())
        }
    }

    @Test
    fun aRecipeClipsTitleOpensItsRecipe() {
        val (screen, first) = openClips()
        // Each batch of the stand-in's feed starts with a recipe clip.
        val clip = feed[first]
        assertEquals("recipe", clip.getValue("material_type").jsonPrimitive.content)
        screen.click(text = clip.title())
        assertEquals(Route.Recipe.path, screen.route)
        assertEquals(clip.getValue("material_id").jsonPrimitive.int, screen.navController.currentBackStackEntry?.arguments?.getInt("recipeId"))
    }

    @Test
    fun twoPopularProductsListTheRecipesThatUseThem() {
        val screen = open(Route.Fridge.path)
        screen.waitFor("Картофель")
        screen.click(text = "Картофель")
        screen.click(text = "Морковь")
        screen.click(text = "Найти рецепты")
        assertEquals(Route.FridgeRecipeList.path, screen.route)
        // Both are in the borscht and the Olivier salad (data.json).
        screen.waitFor("Борщ с говядиной")
        screen.waitFor("Салат оливье")
    }
}
