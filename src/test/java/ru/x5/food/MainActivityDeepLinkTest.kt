package ru.x5.food

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import app.navigation2.NavDispatcher
import app.navigation2.Route
import io.appmetrica.analytics.AppMetrica
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A link to the app's site opened from outside: the system finds the activity by the manifest's
 * intent filters and starts it with the link, which the app routes to its screen.
 *
 * A class loader (Robolectric sandbox) of its own, as in MainActivityThemeTest, because the app
 * starts here again in the test JVM.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["ru.x5.food.deeplink"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityDeepLinkTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLinkToTheRecipesFromOutsideOpensTheRecipesTab() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://cookbook.example/recipes"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)

        link.setClassName(target.packageName, target.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val screen = ActivityScreen(activity.get().window.decorView)
        screen.idle()
        assertEquals(Route.Recipes.path, NavDispatcher.currentBackStackEntry?.get()?.destination?.route)
        assertEquals(true, screen.findTag("NavBarRecipesTab")?.config?.get(SemanticsProperties.Selected))

        // A link to the magazines with no magazine's id: logged as not opened, nothing navigates.
        activity.newIntent(Intent(link).setData(Uri.parse("https://cookbook.example/magazines")))
        screen.idle()
        assertEquals(Route.Recipes.path, NavDispatcher.currentBackStackEntry?.get()?.destination?.route)
        val opens = AppMetrica.events().filter { "fd_universal_link_open" in it }
        assertTrue(opens.toString(), opens.any { "fd_url=https://cookbook.example/magazines" in it && "is_link_valid=false" in it })
    }
}
