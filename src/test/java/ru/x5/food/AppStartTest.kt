package ru.x5.food

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavGraph
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph as TabGraph
import app.navigation2.ChooseDeliveryAddress
import app.navigation2.Route
import app.navigation2.Route2
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import org.junit.After
import ru.x5.feature_article.mvi.ArticleStore
import ru.x5.feature_recipe.mvi.RecipeStore
import search.result.mvi.SearchResultsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start as a user meets it: App.onCreate loads every module of DefaultItems, then
 * MainActivity shows its first screen, the onboarding. Writes what the screen shows to
 * target/start-screen.png and its semantics tree to target/start-screen.txt, then passes the
 * onboarding and writes the home screen to target/home-screen.png and home-screen.txt.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    // App.onCreate started Koin; the other tests start their own.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsPassesTheOnboardingAndEveryRouteItOpensHasADestination() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(GlobalContext.getOrNull() != null)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val tree = StringBuilder()
        findRoot(root)?.semanticsOwner?.unmergedRootSemanticsNode?.let { dump(it, "", tree) }
        File("target/start-screen.txt").writeText(tree.toString())
        // A first start shows the onboarding over the home tab, with the tab bar below.
        assertTrue(tree.contains("TestTag=OnboardingMainBtn"))
        assertTrue(tree.contains("TestTag=NavBarMainTab"))

        // Skipping the onboarding, then declining notifications and sign-in, leaves the home screen.
        repeat(4) {
            val page = findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode
            (findNode(page, "OnboardingSkipBtn", root.width) ?: findNode(page, "OnboardingAdditionalBtn", root.width))
                ?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        }
        // The feed comes from the server's stand-in, whose titles come from its data file.
        val data = Json.parseToJsonElement(File("stubs/recipeserver/data.json").readText()).jsonObject
        fun titles(section: String, key: String) =
            data.getValue(section).jsonArray.associate { it.jsonObject.getValue(key).jsonPrimitive.content to it.jsonObject.getValue("id").jsonPrimitive.int }
        val recipes = titles("recipes", "title")
        val articles = titles("articles", "main_title")
        waitFor(root) { screen -> recipes.keys.any { screen.contains(it) } }
        root.draw(Canvas(bitmap))
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val home = screenText(root)
        File("target/home-screen.txt").writeText(home)
        assertTrue(!home.contains("TestTag=OnboardingContainer"))
        assertTrue(!home.contains("TestTag=ErrorMain"))
        val recipeTitle = recipes.keys.first { home.contains(it) }
        // The feed's first blocks may leave its articles below the screen.
        val articleTitle = articles.keys.firstOrNull { home.contains(it) } ?: articles.keys.first()

        // A recipe and an article of the feed, and a search, each loaded from the server's
        // stand-in, opened by the routes that the app's navigators take. The destinations' content is drawn
        // (the .png) but missing from the semantics tree under Robolectric, so each screen's
        // store state is written beside its tree and checked.
        val recipe = openAndWrite(root, Route.Recipe.buildPath(recipes.getValue(recipeTitle)), "recipe-screen") { it.contains(recipeTitle) }
        back(activity)
        val article = openAndWrite(root, Route.Article.buildPath(articles.getValue(articleTitle)), "article-screen") { it.contains(articleTitle) }
        back(activity)
        // With no query yet the search lists the newest materials.
        val search = openAndWrite(root, Route.SearchResults.buildPath(TabGraph.MainGraph), "search-screen") { screen -> recipes.keys.any { screen.contains(it) } }
        back(activity)
        assertTrue(recipe.contains(recipeTitle) && recipe.contains("RecipeStore"))
        // The article's body too: the first paragraph's text of its content in the data file.
        fun JsonObject.firstChild() = getValue("children").jsonArray.first().jsonObject
        val body = data.getValue("articles").jsonArray.map { it.jsonObject }.first { it.getValue("main_title").jsonPrimitive.content == articleTitle }
            .getValue("content").jsonObject.firstChild().firstChild().getValue("content").jsonPrimitive.content
        assertTrue(article.contains(articleTitle) && article.contains(body) && article.contains("ArticleStore"))
        assertTrue(recipes.keys.any { search.contains(it) } && search.contains("SearchResultsStore"))

        // Every route that the app's code opens has a destination in the host's graph (opening a
        // missing one throws); left out are routes that no code opens. In the same test because
        // koin-compose keeps the first Koin's scope for the JVM's life, so a second app start in
        // one run would read a stopped Koin.
        // The app's own way in: NavDispatcher queues the action, MainActivity hands it to the host.
        NavDispatcher.navigateTo(Route.Services.path)
        ShadowLooper.idleMainLooper()
        val entry = NavDispatcher.currentBackStackEntry?.get()
        assertEquals(Route.Services.path, entry?.destination?.route)
        var graph = entry!!.destination.parent!!
        while (graph.parent != null) graph = graph.parent!!
        val routes = HashSet<String>()
        fun collect(g: NavGraph) {
            for (d in g) { d.route?.let(routes::add); if (d is NavGraph) collect(d) }
        }
        collect(graph)
        val notOpened = setOf(Route.SubscriptionsFeedScreen, Route.TagFeed)
        val missing = Route::class.sealedSubclasses.mapNotNull { it.objectInstance }
            .filter { it !in notOpened && it.path !in routes }.map { it.path } +
            Route2::class.sealedSubclasses.mapNotNull { it.objectInstance }.map { it.route }.filter { it !in routes }
        assertEquals(emptyList<String>(), missing)

        // The product card and the clips open the delivery-address sheet with the feed id left
        // empty, which the route's two-segment pattern cannot match.
        NavDispatcher.navigateTo(ChooseDeliveryAddress.buildRoute(true))
        ShadowLooper.idleMainLooper()
        assertEquals("choose_delivery_address/{addToCart}/", NavDispatcher.currentBackStackEntry?.get()?.destination?.route)
    }

    // Every compose root on screen: a destination may host its own.
    private fun screenText(root: View): String {
        val out = StringBuilder()
        fun roots(view: View) {
            if (view is RootForTest) {
                dump(view.semanticsOwner.unmergedRootSemanticsNode, "", out)
                // Nodes that the tree's children leave out (a destination's content while the
                // host keeps it in its lookahead), by their texts.
                out.append("texts: ").append(view.semanticsOwner.getAllSemanticsNodes(false, false)
                    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() + it.config.getOrNull(SemanticsProperties.EditableText).let(::listOfNotNull) }
                    .joinToString(" | ")).append('\n')
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i))
        }
        roots(root)
        return out.toString()
    }

    // The requests run on the app's IO threads against the server, in real time.
    private fun waitFor(root: View, done: (String) -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done(screenText(root))) break
            Thread.sleep(100)
        }
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    }

    /** Opens the route as the app's navigators do, then waits for its content and writes the screen. */
    private fun openAndWrite(root: View, route: String, name: String, loaded: (String) -> Boolean): String {
        NavDispatcher.navigateTo(route)
        return waitAndWrite(root, name, loaded)
    }

    private fun waitAndWrite(root: View, name: String, loaded: (String) -> Boolean): String {
        waitFor(root, loaded)
        val entry = NavDispatcher.currentBackStackEntry?.get()
        val store = entry?.viewModelStore
        val states = store?.keys().orEmpty().mapNotNull { store?.get(it) }.mapNotNull { model ->
            when (model) {
                is RecipeStore -> "RecipeStore " + model.state.stateFlow.value
                is ArticleStore -> "ArticleStore " + model.state.value
                is SearchResultsStore -> "SearchResultsStore " + model.stateStore.stateFlow.value
                else -> null
            }
        }
        val screen = entry?.destination?.route + "\n" + screenText(root) + states.joinToString("\n", postfix = "\n")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/$name.txt").writeText(screen)
        return screen
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun findNode(node: SemanticsNode, tag: String, width: Int): SemanticsNode? {
        // Only a node on screen: the pager keeps its neighbour pages composed beside it.
        val onScreen = node.boundsInRoot.width > 0f && node.boundsInRoot.left >= 0f && node.boundsInRoot.left < width
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag && onScreen) return node
        return node.children.firstNotNullOfOrNull { findNode(it, tag, width) }
    }

    private fun dump(node: SemanticsNode, indent: String, out: StringBuilder) {
        out.append(indent).append(node.boundsInRoot).append(' ')
        node.config.forEach { (key, value) -> out.append(key.name).append('=').append(value).append(' ') }
        out.append('\n')
        node.children.forEach { dump(it, "$indent  ", out) }
    }
}
