/*
 * Starts Koin with the app, analytics and product list modules and a fake RecipeService whose
 * answer depends on the offline flag. It then composes the random recipe event handler inside the
 * global snackbar host in a bare activity. Between steps the test advances the main looper by 100
 * ms and draws the decor view into a bitmap, so the composed content is rendered. It requests one
 * recipe successfully, goes offline and requests again. Finally it walks the view tree to the
 * Compose root and searches the unmerged semantics for the error title.
 */
package app.randomrecipe.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di9.AppModule
import app.network.api.RecipeService
import app.snackbar.GlobalSnackbarHost
import content.models.Breadcrumb
import content.models.ImageCoverDTO
import content.models.RandomRecipeDTO
import di.modules2.productListModule
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import resources.Strings
import ru.x5.food.DeviceTestRunner

/** A failed random-recipe request, with a recipe on screen, shows the error snackbar. */
@RunWith(DeviceTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RandomRecipeErrorSnackbarTest {
    /**
     * Set to true before the second request, so the fake service throws.
     */
    private var offline = false

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedRequestShowsTheErrorSnackbar() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                AppModule.getModule(), analytics.di2.getModule(), productListModule,
                module {
                    single<RecipeService> {
                        object : RecipeService {
                            /**
                             * Returns recipe 1 while online and throws when offline.
                             */
                            override suspend fun randomRecipes(list: List<Int>): RandomRecipeDTO =
                                if (offline) error("offline") else RandomRecipeDTO(1, 10, 1.0, 2.0, 3.0, 250.0, "recipe 1", "r1", listOf(Breadcrumb(5, "soups", "Soups")), ImageCoverDTO("/1.jpg"))
                        }
                    }
                },
            )
        }.koin
        // The store the test sends events to, and the same instance the handler below is given.
        val store = koin.get<RandomRecipeStore>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { GlobalSnackbarHost { RandomRecipeEventHandler(store) } } }
        val root = activity.window.decorView
        // The decor view is drawn into this bitmap after each looper step.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // Five 100 ms steps, half a second of main-looper time, for the first composition to
        // settle.
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); root.draw(canvas) }

        // With a recipe on screen, a failed request is reported as the snackbar.
        store.onViewEvent(RandomRecipeEvent.RequestRecipe)
        // Lets the first request finish, so a recipe is on screen before going offline.
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); root.draw(canvas) }
        offline = true
        store.onViewEvent(RandomRecipeEvent.RequestRecipe)
        // Ten steps, one second, for the failure to be handled and the snackbar to appear.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); root.draw(canvas) }

        // The snackbar is expected to show the app's error title string.
        val message = activity.getString(Strings.errorTitle)
        // Depth-first search of the view tree. It returns the first view that is a Compose test
        // root, or null if there is none.
        fun findRoot(view: View): RootForTest? {
            if (view is RootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
            return null
        }
        // True when this node or any descendant has a text equal to the message. The unmerged tree
        // is searched, so text inside merged parents is still found.
        fun SemanticsNode.hasText(): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == message } == true || children.any { it.hasText() }
        // If no Compose root is found, the non-null assertion throws before the text check.
        assertTrue(findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode.hasText())
    }
}
