package ru.x5.food

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavGraph
import app.navigation2.NavDispatcher
import app.navigation2.ChooseDeliveryAddress
import app.navigation2.Route
import app.navigation2.Route2
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import java.io.File
import org.junit.After
import org.junit.Before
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
    // The app's API server, stood in for on this machine (stubs/recipeserver), before the app starts.
    @Before
    fun startServer() = recipeserver.RecipeServer.startOnce()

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
        root.draw(Canvas(bitmap))
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val home = StringBuilder()
        findRoot(root)?.semanticsOwner?.unmergedRootSemanticsNode?.let { dump(it, "", home) }
        File("target/home-screen.txt").writeText(home.toString())
        assertTrue(!home.contains("TestTag=OnboardingContainer"))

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
        val notOpened = setOf(Route.SortSelectionBottomSheet, Route.SubscriptionsFeedScreen, Route.TagFeed)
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
