package app.clips

import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.api.ArticleApi
import app.content.DefaultItems
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import app.location.LocationStorage
import app.menu.source.VideoClipsRemoteDataSource
import app.navigation2.NavAction
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.snackbar.GlobalSnackbarHost
import clips.Author
import clips.ClipDTO
import clips.ClipsResponse
import content.models.NetworkMarkup
import content.models.RecipeDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.UserProfileResponse
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner
import testing.ScreenSemantics.click
import testing.ScreenSemantics.drainNavigation
import testing.ScreenSemantics.settle
import testing.ScreenSemantics.text
import ui.clips.setupClipsNavGraph

/**
 * The clips tab as the app's graph composes it (its route with the store and the app's Koin
 * items, the API faked): a user orders the products of a recipe clip (the order in the chosen
 * shop, or first the delivery address), and a plain video clip's title opens its page.
 */
@RunWith(DeviceTestRunner::class)
class ClipsScreenJobsTest {
    private val recipeClip = ClipDTO(1, "Borscht", "recipe", Author(3, firstName = "Anna"), addedByUser = null, videoUrl = "https://vk.com/clip-32194285_456")
    private val videoClip = ClipDTO(3, "Knife skills", "video", Author(4, firstName = "Ivan"), addedByUser = null, videoUrl = "https://vk.com/clip-1_3")
    private var clips = listOf(recipeClip, videoClip)

    private fun recipe(id: Int) = RecipeDTO(
        id, null, "borscht", "Borscht", NetworkMarkup("document", 1), null, 90, 30, 2, 1, "portion", 4, null, null, null, null,
        10.0, 5.0, 20.0, 245.9, "", "", UserProfileResponse(3, 4, false, 9, firstName = "Olga", description = ""), null, null, emptyList(), null,
        emptyList(), emptyList(), emptyList(), emptyList(), null, "2024-03-05T12:00:00+00:00", emptyList(), false, null, true, false, false,
    )

    private val fakes = module {
        single<VideoClipsRemoteDataSource> {
            object : VideoClipsRemoteDataSource {
                override suspend fun fetchMenu() = ClipsResponse(clips)
            }
        }
        single<ArticleApi> {
            object : ArticleApi {
                override suspend fun recipeById(recipeId: Int, format: String, auth: AuthMode) = recipe(recipeId)
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode) = error("not used")
            }
        }
    }

    private lateinit var activity: ComponentActivity

    /** Starts the app's modules with the stand-ins (and the shop the user chose, if any), then the clips route. */
    private fun open(storeId: Int?, firstTitle: String) {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        if (storeId != null) {
            runBlocking { koin.get<LocationStorage>().saveLocation(FullLocation(DeliveryLocation("Tverskaya 1", "55.75", "37.61", true), storeId)) }
        }
        drainNavigation()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // This run's Koin (koin-compose would keep the first one it met in the JVM).
            KoinContext(koin) {
                GlobalSnackbarHost {
                    NavHost(rememberNavController(), startDestination = Route.Clips.path) { setupClipsNavGraph() }
                }
            }
        }
        settle { text(firstTitle) != null }
    }

    @After
    fun tearDown() {
        drainNavigation()
        stopKoin()
    }

    /** The next route the screen opens; the store finds the shop off the main thread, so the looper runs meanwhile. */
    private fun nextRoute(): String? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val action = runBlocking { withTimeoutOrNull(10) { NavDispatcher.actionStream.first { it is NavAction.NavigateWithArgs } } }
            if (action != null) return (action as NavAction.NavigateWithArgs).route
        }
        return null
    }

    @Test
    fun aRecipeClipsOrderButtonOpensTheRecipesOrderInTheChosenShop() {
        open(storeId = 42, firstTitle = "Borscht")
        click(text("Заказать продукты"))
        // The recipe's portions (4) and the chosen shop.
        assertEquals("recipe_order/1/4/42", nextRoute())
    }

    @Test
    fun withoutAChosenShopTheOrderAsksForTheDeliveryAddressFirst() {
        open(storeId = null, firstTitle = "Borscht")
        click(text("Заказать продукты"))
        assertEquals("choose_delivery_address/true/", nextRoute())
    }

    @Test
    fun aPlainVideoClipsTitleOpensItsPage() {
        clips = listOf(videoClip, recipeClip)
        open(storeId = null, firstTitle = "Knife skills")
        click(text("Knife skills"))
        assertEquals(Uri.parse("https://vk.com/clip-1_3"), shadowOf(activity).nextStartedActivity?.data)
    }
}
