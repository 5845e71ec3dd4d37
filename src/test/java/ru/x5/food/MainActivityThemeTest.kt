package ru.x5.food

import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.Route
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The theme the user picks in the settings ("Тема приложения") is the theme of the app's screens,
 * and the option's label reads on the theme screen in it (a drawn contrast of at least 4.5:1).
 *
 * The app starts here again in the test JVM (ru.x5.food.AppStartTest starts it too), and
 * koin-compose keeps the root scope of the first Koin it meets in a static for its class loader's
 * life. instrumentedPackages names no package of the app: it only gives this class a class loader
 * (a Robolectric sandbox) of its own, as a new process would have; DeviceTestRunner starts this
 * sandbox's copy of the API server's stand-in before App, as for every start.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["ru.x5.food.themechoice"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityThemeTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingDarkTurnsTheScreenDarkAndLightTurnsItLight() {
        val screen = ActivityScreen(Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView)
        screen.idle()

        // The theme screen's option, then back to the main graph as its top bar's back does.
        fun choose(title: String): Float {
            NavDispatcher.navigateTo(Route.Theme.path)
            screen.idle()
            findClickable(screen.semantics(), title)!!.config[SemanticsActions.OnClick].action!!.invoke()
            screen.idle()
            labelContrast(screen, title).let { assertTrue("\"$title\" on the theme screen: $it:1", it >= 4.5) }
            NavDispatcher.navigateToMainGraph()
            screen.idle()
            return tabBarLuminance(screen)
        }
        val dark = choose("Тёмная")
        val light = choose("Светлая")
        assertTrue("dark $dark, light $light", dark < 0.3f && light > 0.7f)
    }

    // The median luminance (0 black .. 1 white) of the tab bar as drawn: its background's.
    private fun tabBarLuminance(screen: ActivityScreen): Float {
        val bitmap = screen.draw()
        val tabs = screen.findTag("NavBarMainTab")!!.parent!!.boundsInRoot
        val pixels = IntArray(tabs.width.toInt() * tabs.height.toInt())
        bitmap.getPixels(pixels, 0, tabs.width.toInt(), tabs.left.toInt(), tabs.top.toInt(), tabs.width.toInt(), tabs.height.toInt())
        return pixels.map { (0.299f * Color.red(it) + 0.587f * Color.green(it) + 0.114f * Color.blue(it)) / 255 }.sorted()[pixels.size / 2]
    }

    // The drawn contrast of the label [text]: its glyphs on what is drawn behind them.
    private fun labelContrast(screen: ActivityScreen, text: String): Double =
        screen.colours(screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true })
            .let { (glyphs, behind) -> contrast(glyphs, behind) }

    // The clickable node whose subtree shows the text.
    private fun findClickable(node: SemanticsNode, text: String): SemanticsNode? {
        node.children.firstNotNullOfOrNull { findClickable(it, text) }?.let { return it }
        return node.takeIf { SemanticsActions.OnClick in it.config && shows(it, text) }
    }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.children.any { shows(it, text) }
}
