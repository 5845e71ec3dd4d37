/*
 * Drives an article store built through Koin with fake services and checks what the screen shows.
 * The first test checks the title, the formatted date, the tags and the favourite count as the
 * fake article gives them. Then a favourite tap is applied at once and rolled back when the fake
 * add-favourite call throws, which also emits an error effect. The second test sets the offline
 * flag before opening, so the article request throws and the state carries the resulting error.
 * Each test starts Koin through open() and stops it in tearDown().
 */
package ru.x5.feature_article.mvi

import analytics.ClickLocation
import android.os.Looper
import app.api.ArticleApi
import app.api.ReadMoreApi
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
import content.models.MaterialTilesList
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

/** The article screen: the article as the server sends it, and the favourite button (undone when the server fails). */
@RunWith(DeviceTestRunner::class)
class ArticleStoreTest {
    /**
     * Set by aFailedLoadReplacesTheScreen before open(), so that the very first article request
     * throws.
     */
    private var offline = false

    private val fakes = module {
        single<ArticleApi> {
            object : ArticleApi {
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode): Article {
                    if (offline) error("HTTP 404")
                    // The title, the single tag and the publication instant are the values the
                    // first test reads back from the state.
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
                /**
                 * The starting favourite status: count 5 and not favourite, read back as false and
                 * 5.
                 */
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = MaterialFavoriteStatus(5, false)
                /**
                 * Suspends and then throws, so the store first shows its change and only later
                 * learns that the request failed.
                 */
                override suspend fun addFavorite(material: Material, authMode: AuthMode, itemKind: ItemKind): MaterialFavoriteStatus {
                    yield()
                    error("offline")
                }
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: ItemKind) = error("not used")
            }
        }
        single<ReadMoreApi> {
            object : ReadMoreApi {
                /**
                 * An empty tile list, so the read-more block loads without error and stays out of
                 * these checks.
                 */
                override suspend fun getReadMoreMaterials(materialType: String, materialId: Int, contentSource: String, authMode: AuthMode) = MaterialTilesList()
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
    }
    private val authorizer = object : Authorizer {
        override fun showError(id: Int, route: String) = Unit
        override fun authorize(callback: PostAuthAction?, location: AnalyticsLocation?) = Unit
    }

    private fun open(): ArticleStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get { parametersOf(42, authorizer) }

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
    fun theArticleIsShownAndAFailedFavouriteIsUndone() {
        val store = open()
        // Waits until the article is shown and no longer loading; settle gives up after about two
        // seconds.
        settle { store.state.value.isSuccess && !store.state.value.loading }
        val shown = store.state.value
        assertEquals("Knives", shown.title)
        // The instant from the fake article, expected as day, Russian month name and year.
        assertEquals("5 марта 2024", shown.publicationDate)
        assertEquals(listOf("Kitchen"), shown.tags.map { it.title })
        assertEquals(listOf(false, 5), listOf(shown.isFavorite, shown.totalFavorite))

        store.onAction(ArticleAction.ClickToFavorite(ClickLocation.UNDER_TITLE, AnalyticsLocation.UNDER_TITLE))
        // Read straight after the click without idling: the state already shows favourite and 5 +
        // 1 = 6, before the fake's suspension lets the request fail.
        assertEquals(listOf(true, 6), listOf(store.state.value.isFavorite, store.state.value.totalFavorite))
        // Waits for the failed request to undo the change.
        settle { !store.state.value.isFavorite }
        // Takes the first effect within one second; if none arrives, the timeout gives null and
        // the comparison fails.
        assertEquals(ArticleEffect.Error(AppError.GeneralFailure.UnknownReason), runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first() } })
        // Both values are back at the server's false and 5.
        assertEquals(listOf(false, 5), listOf(store.state.value.isFavorite, store.state.value.totalFavorite))
    }

    @Test
    fun aFailedLoadReplacesTheScreen() {
        // Must be set before open(), because the article is requested as soon as the store is
        // created.
        offline = true
        val store = open()
        settle { store.state.value.error != null }
        // The fake's "HTTP 404" message is expected to surface as the not-found failure.
        assertEquals(AppError.NotFoundFailure.missing, store.state.value.error)
        assertEquals(false, store.state.value.isSuccess)
    }
}
