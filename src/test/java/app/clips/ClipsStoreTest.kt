package app.clips

import android.os.Looper
import app.clip.MaterialType
import app.content.DefaultItems
import app.error.AppError
import app.menu.source.VideoClipsRemoteDataSource
import app.network.api.FavoriteService
import app.toggle.ToggleState
import clips.Author
import clips.ClipDTO
import clips.ClipsResponse
import content.models.Material
import content.models.MaterialFavoriteStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** The clips tab: the feed as the server sends it, and the favourite button (optimistic, guests sign in first). */
@RunWith(DeviceTestRunner::class)
class ClipsStoreTest {
    /**
     * Read by both isEnabled and getFlow; getFlow builds a new flow with the value current at the
     * call, so setting this only reaches later calls.
     */
    private var signedIn = true
    /**
     * When true, addFavorite throws before recording anything, so posted stays unchanged.
     */
    private var failing = false
    /**
     * Materials that reached addFavorite without a failure; the second test expects it still empty
     * after both a failed and a guest attempt.
     */
    private val posted = mutableListOf<Material>()

    private val fakes = module {
        single<VideoClipsRemoteDataSource> {
            object : VideoClipsRemoteDataSource {
                /**
                 * The tests expect clip 1's videoId to be the URL's part after "clip"
                 * ("-32194285_456") and clip 2's, an "article", to be empty.
                 */
                override suspend fun fetchMenu() = ClipsResponse(listOf(
                    ClipDTO(1, "Borscht", "recipe", Author(3, firstName = "Anna"), addedByUser = null, videoUrl = "https://vk.com/clip-32194285_456"),
                    ClipDTO(2, "Knives", "article", Author(4, firstName = "Ivan"), addedByUser = true, videoUrl = "https://vk.com/clip-1_2"),
                ))
            }
        }
        single<FavoriteService> {
            object : FavoriteService {
                /**
                 * The itemKind argument is ignored; success always answers addedByUser = true.
                 */
                override suspend fun addFavorite(material: Material, authMode: AuthMode, itemKind: request.auth.ItemKind): MaterialFavoriteStatus {
                    if (failing) error("offline")
                    posted += material
                    return MaterialFavoriteStatus(1, addedByUser = true)
                }
                /**
                 * Both throw; these tests only ever add a favourite.
                 */
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: request.auth.ItemKind) = error("not used")
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = error("not used")
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = signedIn
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(signedIn)
            }
        }
    }

    /**
     * startKoin fails if a Koin is already running, so tearDown's stopKoin must run between tests.
     */
    private fun open(): ClipsStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get()

    /**
     * Up to 200 rounds of running the main looper and sleeping 10 ms (about 2 s); on timeout it
     * returns quietly and the assertions that follow report it.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * first throws if no clip has this id.
     */
    private fun ClipsStore.clip(id: Int) = stateHolder.state.clips.first { it.materialId == id }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFeedShowsTheServersClipsAndAFavouriteIsAdded() {
        val store = open()
        settle { !store.stateHolder.state.loading }
        val first = store.clip(1)
        assertEquals(listOf(1, 2), store.stateHolder.state.clips.map { it.materialId })
        assertEquals(MaterialType.RECIPE, first.materialType)
        assertEquals("-32194285_456", first.videoId)
        assertEquals(false, first.addedByUser)
        assertEquals("", store.clip(2).videoId)

        // The state shows the favourite only after the service answers, so the wait is on
        // addedByUser rather than the intent.
        store.switchFavorite(1)
        settle { store.clip(1).addedByUser }
        assertEquals(listOf(Material(1, "recipe")), posted)
        // Both flags end up true: the intent set at once and the server's answer.
        assertEquals(listOf(true, true), store.clip(1).let { listOf(it.addedByUser, it.addedByUserIntent) })
    }

    @Test
    fun aFailedFavouriteIsUndoneAndGuestsAreSentToSignIn() {
        val store = open()
        settle { !store.stateHolder.state.loading }
        // From here addFavorite throws "offline"; the store is expected to emit
        // Exception(UnknownReason) and roll addedByUserIntent back to false.
        failing = true
        store.switchFavorite(1)
        // Waits up to 2 s for the store's next event; null on timeout fails the assertion.
        val event = runBlocking { withTimeoutOrNull(2_000) { store.events.eventFlow.first() } }
        settle { !store.clip(1).addedByUserIntent }
        assertEquals(ClipsSingleEvent.Exception(AppError.GeneralFailure.UnknownReason), event)
        assertEquals(false, store.clip(1).addedByUserIntent)

        // As a guest, switchFavorite emits an ActionEvent and no request reaches the service.
        signedIn = false
        store.switchFavorite(1)
        assertTrue(runBlocking { withTimeoutOrNull(2_000) { store.events.eventFlow.first() } } is ClipsSingleEvent.ActionEvent)
        assertEquals(emptyList<Material>(), posted)
    }
}
