package app.config

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.auth.AuthorizationInteractor
import app.auth.AuthorizationState
import app.core3.dayOfWeekName
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.recipe.form.Route as FormRoute
import app.widget.WelneVioWidgetStore
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import result.Result as WidgetState
import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetUpdateWorker
import ru.x5.food.DeviceTestRunner
import testhost.AppScreen
import testhost.startServerOnline

/**
 * The jobs that the remote configuration turns on, against the API server's stand-in
 * (stubs/recipeserver), with the app's own Koin modules and no fakes: the config repository fetches
 * the config host's config (the data file's "remote_config" section) as it starts, and each job is
 * taken once that config is published.
 */
@RunWith(DeviceTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class RemoteConfigServerJobsTest {
    private val data = RecipeServer.json.parseToJsonElement(File("stubs/recipeserver/data.json").readText()).jsonObject

    @Before
    fun online() {
        startServerOnline()
    }

    @After
    fun tearDown() = AppScreen.close()

    /** The app's host at [start], once the config repository has published the fetched config. */
    private fun open(start: String): AppScreen = AppScreen(module {}, start).also { screen ->
        val config = GlobalContext.get().get<ConfigRepository>().config
        screen.await { config.value != null }
        assertTrue(config.value != null)
    }

    /** Runs the screen until [done] holds, up to about 15 s (the server answers on its own thread). */
    private fun AppScreen.await(done: () -> Boolean) = repeat(10) { if (!done()) idle(done) }

    /** The titles of the data file's recipes tagged with today's menu day of the config section. */
    private fun todaysRecipes(): Set<String> {
        val day = data.getValue("remote_config").jsonObject.getValue("menu_week").jsonObject.getValue("menu").jsonArray
            .map { it.jsonObject }.first { it.getValue("weekday").jsonPrimitive.content == dayOfWeekName() }
        val tag = day.getValue("url_part").jsonPrimitive.content
        return data.getValue("recipes").jsonArray.map { it.jsonObject }
            .filter { r -> r.getValue("tags").jsonArray.any { it.jsonObject.getValue("url_part").jsonPrimitive.content == tag } }
            .map { it.getValue("title").jsonPrimitive.content }.toSet()
    }

    @Test
    fun theWeeklyMenuOpensFromItsEntryWithTodaysRecipes() {
        val screen = open(NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(Route.Articles.path)
        screen.await { screen.find(text = "Меню на неделю") != null }
        screen.click(text = "Меню на неделю")
        assertEquals(Route.WelneVio.path, screen.route)
        val recipes = todaysRecipes()
        screen.await { recipes.any { screen.find(text = it) != null } }
        assertTrue(screen.tree(), recipes.any { screen.find(text = it) != null })
    }

    @Test
    fun theWidgetsUpdateFillsWithTodaysRecipes() {
        val screen = open(NavGraph.MainGraph.name)
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val request = OneTimeWorkRequestBuilder<WelneVioWidgetUpdateWorker>().build()
        val work = WorkManager.getInstance(app).apply { enqueue(request) }
        screen.await { work.getWorkInfoById(request.id).get()!!.state.isFinished }
        val widget = GlobalContext.get().get<WelneVioWidgetStore>()
        val shown = (widget.stateFlow.value as WidgetState.Success).data.recipeList.map { it.title }
        assertTrue(shown.isNotEmpty() && todaysRecipes().containsAll(shown))
    }

    @Test
    fun newRecipeInTheProfileOpensTheRecipeForm() {
        val screen = open(NavGraph.ProfileGraph.name)
        runBlocking { GlobalContext.get().get<AuthorizationInteractor>().loadTokenByCode("code-config-ugc", "verifier", AuthorizationState(loginFrom = "profile")) }
        // Signed in, the tab shows the sign-out row and the profile card opens the own profile.
        screen.await { screen.find(tag = "ProfileExit") != null }
        screen.click(tag = "ProfileBanner")
        screen.await { screen.find(tag = "ProfilePrivateCreateRecipe") != null }
        screen.click(tag = "ProfilePrivateCreateRecipe")
        assertEquals(FormRoute.Main.route, screen.route)
    }

    @Test
    fun aRecipeShowsItsCommentsFromTheDataFile() {
        val screen = open(NavGraph.MainGraph.name)
        NavDispatcher.navigateTo(Route.Recipe.buildPath(101))
        val comments = data.getValue("user").jsonObject.getValue("comments").jsonArray.map { it.jsonObject }
            .filter { it.getValue("material_type").jsonPrimitive.content == "recipe" && it.getValue("material_id").jsonPrimitive.int == 101 }
            .map { it.getValue("text").jsonPrimitive.content }
        screen.await { comments.all { screen.find(text = it) != null } }
        assertTrue(screen.tree(), screen.find(tag = "RecipeCommentsTitle") != null && comments.all { screen.find(text = it) != null })
    }

    @Test
    fun aSignedOutUserSeesAnArticlesRegistrationBlock() {
        val screen = open(NavGraph.MainGraph.name)
        val article = (data.getValue("articles").jsonArray.first() as JsonObject).getValue("id").jsonPrimitive.int
        NavDispatcher.navigateTo(Route.Article.buildPath(article))
        screen.await { screen.find(tag = "ArticleRegistrationBlock") != null }
        assertTrue(screen.tree(), screen.find(tag = "ArticleRegistrationBlock") != null)
    }
}
