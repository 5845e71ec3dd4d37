package app.config

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core3.dayOfWeekName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.ui.menu.WelneVioWidgetContent
import app.widget.WelneVioWidgetStore
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.glance.appwidget.ExperimentalGlanceRemoteViewsApi
import androidx.glance.appwidget.GlanceRemoteViews
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import result.WelneVioWidgetState as WidgetState
import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetUpdateWorker
import ru.x5.food.ActivityScreen
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding
import ru.x5.food.texts

private val data = dataFile

private fun route() = NavDispatcher.currentBackStackEntry?.get()?.destination?.route

/** The titles of the data file's recipes tagged with today's menu day of the config section. */
private fun todaysRecipes(): Set<String> {
    val day = data.getValue("remote_config").jsonObject.getValue("menu_week").jsonObject.getValue("menu").jsonArray
        .map { it.jsonObject }.first { it.getValue("weekday").jsonPrimitive.content == dayOfWeekName() }
    val tag = day.getValue("url_part").jsonPrimitive.content
    return data.getValue("recipes").jsonArray.map { it.jsonObject }
        .filter { r -> r.getValue("tags").jsonArray.any { it.jsonObject.getValue("url_part").jsonPrimitive.content == tag } }
        .map { it.getValue("title").jsonPrimitive.content }.toSet()
}

/** Whether the node tagged [tag] is there once the screen's list is scrolled on to it. */
private fun ActivityScreen.shows(tag: String): Boolean {
    scrollTo(tag)
    return nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
}

/*
 * The jobs that the remote configuration turns on, from the app's start (App created with the
 * server's stand-in up and the device online, as on a phone): the config repository fetches the
 * config host's config (the data file's "remote_config" section) while App starts, and each job
 * follows it. One class a start: the app starts once a JVM (koin-compose keeps its first Koin).
 * Profile's "Новый рецепт" is UgcRecipeServerJobsTest's way to the form.
 */

@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteConfigServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHomeShowsItsServicesBlock() {
        val screen = startPastOnboarding().second
        val titles = data.getValue("recipes").jsonArray.map { it.jsonObject.getValue("title").jsonPrimitive.content }
        screen.idle { screen.texts().any { it in titles } }
        assertTrue(screen.texts().toString(), screen.shows("MainServicesBlock"))
    }
}

@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeeklyMenuServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theWeeklyMenuOpensFromItsEntryWithTodaysRecipes() {
        val screen = startPastOnboarding().second
        NavDispatcher.navigateTo(Route.Articles.path)
        screen.idle { "Меню на неделю" in screen.texts() }
        screen.click(text = "Меню на неделю")
        assertEquals(Route.WelneVio.path, route())
        // The menu's title and today's recipes, as the config section gives them.
        val title = data.getValue("remote_config").jsonObject.getValue("menu_week").jsonObject.getValue("title").jsonPrimitive.content
        val recipes = todaysRecipes()
        screen.idle { title in screen.texts() && screen.texts().any { it in recipes } }
    }
}

@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(ExperimentalGlanceRemoteViewsApi::class)
class WeeklyMenuWidgetServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theWidgetsUpdateFillsWithTodaysRecipes() {
        val screen = startPastOnboarding().second
        val request = OneTimeWorkRequestBuilder<WelneVioWidgetUpdateWorker>().build()
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).apply { enqueue(request) }
        screen.idle { work.getWorkInfoById(request.id).get()!!.state.isFinished }
        val widget = GlobalContext.get().get<WelneVioWidgetStore>()
        val menu = (widget.stateFlow.value as WidgetState.Success).data
        val shown = menu.recipeList.map { it.title }
        assertEquals(3, shown.size)
        assertEquals(todaysRecipes().take(3), shown)
        // The widget's grid (a 160 dp square) as Glance draws it from that state: its cells show the three.
        val context = RuntimeEnvironment.getApplication()
        val views = runBlocking { GlanceRemoteViews().compose(context, DpSize(160.dp, 160.dp)) { WelneVioWidgetContent(menu) } }.remoteViews
        fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: (view as? ViewGroup)?.children?.flatMap(::texts)?.toList().orEmpty()
        val drawn = texts(views.apply(context, FrameLayout(context)))
        assertTrue(drawn.toString(), drawn.containsAll(shown))
    }
}

// A screen tall enough for the whole recipe: its comments lie below the steps.
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w400dp-h9000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeCommentsServerJobsTest {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(zone)
    }

    @Test
    fun aRecipeShowsItsCommentsFromTheDataFile() {
        val screen = startPastOnboarding().second
        // UTC-10 all year: the data file's 2026-11-01T10:00:00+03:00 (recipe 101) falls on 31 October there.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"))
        NavDispatcher.navigateTo(Route.Recipe.buildPath(101))
        val comments = data.getValue("user").jsonObject.getValue("comments").jsonArray.map { it.jsonObject }
            .filter { it.getValue("material_type").jsonPrimitive.content == "recipe" && it.getValue("material_id").jsonPrimitive.int == 101 }
            .map { it.getValue("text").jsonPrimitive.content }
        screen.idle { screen.findTag("RecipeCommentsTitle") != null && screen.texts().containsAll(comments) }
        assertEquals(listOf("31 октября 2026"), screen.findTag("RecipeDate")?.texts())
    }
}

@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleRegistrationServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSignedOutUserSeesAnArticlesRegistrationBlock() {
        val screen = startPastOnboarding().second
        val article = data.getValue("articles").jsonArray.first() as JsonObject
        NavDispatcher.navigateTo(Route.Article.buildPath(article.getValue("id").jsonPrimitive.int))
        screen.idle { article.getValue("main_title").jsonPrimitive.content in screen.texts() }
        assertTrue(screen.shows("ArticleRegistrationBlock"))
    }
}
