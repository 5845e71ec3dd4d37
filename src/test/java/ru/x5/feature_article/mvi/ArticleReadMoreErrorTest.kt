/*
 * Builds an article store through Koin and checks that a read-more block that fails to load ends
 * in its error state without an exception escaping. The fakes module is appended to the app's
 * default definitions. In it the article request succeeds and the read-more request suspends once
 * and then throws. open() starts Koin and asks it for the store with article id 42 and a
 * do-nothing authorizer. settle() then drives the main looper until both the article and the
 * read-more block have finished. tearDown() stops Koin so the next test can start it again.
 */
package ru.x5.feature_article.mvi

import analytics.ClickLocation
import android.os.Looper
import app.api.ArticleApi
import app.article2.Authorizer
import app.content.DefaultItems
import app.error.AppError
import app.navigation2.PostAuthAction
import app.network.api.FavoriteService
import app.screens.AnalyticsLocation
import app.toggle.ToggleState
import content.models.Article
import content.models.ImageCoverDTO
import content.models.Material
import content.models.MaterialFavoriteStatus
import content.models.NetworkMarkup
import content.models.TagCloudItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.UserProfileResponse
import request.auth.AuthMode
import request.auth.ItemKind
import ru.x5.food.DeviceTestRunner

/** The article screen when its read-more block fails to load: the block ends in its error state and the screen stays. */
@RunWith(DeviceTestRunner::class)
class ArticleReadMoreErrorTest {
    /**
     * Filled by the uncaught-exception handler that the test installs; the test expects it to stay
     * empty.
     */
    private val crashes = mutableListOf<Throwable>()

    /**
     * Makes articleById throw when set; it is false for this class's only test.
     */
    private var offline = false

    private val fakes = module {
        single<ArticleApi> {
            object : ArticleApi {
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode): Article {
                    // Otherwise returns a fixed article carrying the requested id, so the screen
                    // itself always loads successfully.
                    if (offline) error("HTTP 404")
                    return Article(
                        id = articleId, mainTitle = "Knives", subtitle = NetworkMarkup("document", 1), createdAt = "", updatedAt = "",
                        author = UserProfileResponse(3, 4, false, 9, description = ""), cover = ImageCoverDTO(), products = emptyList(),
                        tags = listOf(TagCloudItem(7, "kitchen", "Kitchen")), publishedAt = "2024-03-05T12:00:00+00:00",
                    )
                }
                override suspend fun recipeById(recipeId: Int, format: String, auth: AuthMode) = error("not used")
            }
        }
        single<FavoriteService> {
            object : FavoriteService {
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = MaterialFavoriteStatus(5, false)
                override suspend fun addFavorite(material: Material, authMode: AuthMode, itemKind: ItemKind): MaterialFavoriteStatus {
                    // Suspends before throwing, so the failure reaches the store only after it has
                    // launched the request.
                    yield()
                    error("offline")
                }
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: ItemKind) = error("not used")
            }
        }
        single<app.api.ReadMoreApi> {
            object : app.api.ReadMoreApi {
                override suspend fun getReadMoreMaterials(materialType: String, materialId: Int, contentSource: String, authMode: AuthMode): content.models.MaterialTilesList {
                    // The failure under test: one suspension, then an exception, so the block
                    // passes through loading before it fails.
                    yield()
                    error("HTTP 500")
                }
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                /**
                 * Both the getter and the flow report the toggle as on, so the store sees the same
                 * value either way.
                 */
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
    }
    /**
     * Both callbacks do nothing, so nothing the store asks of the authorizer opens another screen.
     */
    private val authorizer = object : Authorizer {
        override fun showError(id: Int, route: String) = Unit
        override fun authorize(callback: PostAuthAction?, location: AnalyticsLocation?) = Unit
    }

    /**
     * Koin keeps one global context, so open() may run only once per test; tearDown() stops that
     * context, and calling open() again before that would make startKoin throw. The two parameters
     * reach the store's definition in this order: the article id, then the authorizer.
     */
    private fun open(): ArticleStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get { parametersOf(42, authorizer) }

    /**
     * Runs up to 200 rounds: each idles the main looper and then checks the condition, sleeping 10
     * ms when it is false. After about two seconds it returns silently and leaves the assertions
     * to report what went wrong.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedReadMoreBlockDoesNotCrashTheScreen() {
        // Installed before open(), so an exception left uncaught on this thread while the store
        // loads is recorded instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val store = open()
        // Waits for the article to succeed and for the read-more block to leave its loading state;
        // this does not depend on whether the block failed.
        settle { store.state.value.isSuccess && !store.state.value.readMoreState.isLoading }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(false, store.state.value.readMoreState.isLoading)
        assertEquals(true, store.state.value.readMoreState.isError)
    }
}
