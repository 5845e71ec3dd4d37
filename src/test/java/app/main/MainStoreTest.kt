/*
 * Gets MainStore from Koin, started with the app's default items plus a test module, and checks
 * stateHolder.state after opening, after paging the new-materials tab, after an empty feed and
 * after failing loads. The MostInterestingApi answer is read through the tiles lambda at each
 * call, so a test changes the next load's outcome by reassigning tiles. The store starts loading
 * as soon as Koin creates it. settle runs the main looper until a condition holds or 200 rounds
 * pass.
 */
package app.main

import android.os.Looper
import app.api.MostInterestingApi
import app.article.model.Material
import app.content.DefaultItems
import app.error.AppError
import app.network.api.BlockService
import app.network4.PageState
import content.models.Breadcrumb
import content.models.MagazineListItem
import content.models.MaterialTile
import content.models.MaterialTilesList
import content.models.TagCloudItem
import content.models.TagCloudList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import main.ui.LoadError
import magazines.MagazinesRepository
import materials.MaterialsRepository
import org.junit.After
import org.junit.Assert.assertEquals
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
import vpnapi.VpnRepository
import vpnmodel.VpnInfo

/** The home feed: the main blocks and the new-materials tab load on opening; an empty or failed load. */
@RunWith(DeviceTestRunner::class)
class MainStoreTest {
    /**
     * Read at each feed request, so reassigning it changes only later loads.
     */
    private var tiles: () -> List<MaterialTile> = { listOf(tile(1, "recipe"), tile(2, "news")) }

    private fun tile(id: Int, type: String) = MaterialTile(id = id, urlPart = "m$id", mainTitle = "material $id", materialType = type, breadcrumbs = listOf(Breadcrumb(5, "soups", "Soups")))

    private val fakes = module {
        single<MostInterestingApi> {
            object : MostInterestingApi {
                override suspend fun mostInteresting(maxPerPage: Int, format: String, authMode: AuthMode) = MaterialTilesList(tiles())
            }
        }
        single<BlockService> {
            object : BlockService {
                override suspend fun chooseRecipes() = TagCloudList(listOf(TagCloudItem(7, "fast", "Fast")))
                override suspend fun mostPopular(maxPerPage: Int) = error("not used")
            }
        }
        single<MagazinesRepository> {
            object : MagazinesRepository {
                override fun getCachedMagazines() = emptyList<MagazineListItem>()
                override suspend fun searchMagazines(query: String, perPage: Int, page: Int) = error("not used")
                /**
                 * Eight magazines come back, and the first test expects the state to keep six.
                 */
                override suspend fun loadMagazines() = (1..8).map { MagazineListItem(it, "mag$it", "Magazine $it", null, null) }
            }
        }
        single<VpnRepository> {
            object : VpnRepository {
                override val vpn: VpnInfo? = null
                override suspend fun getVPNAsync() = VpnInfo(country = true)
            }
        }
        single<MaterialsRepository> {
            object : MaterialsRepository {
                /**
                 * Each call appends one tile with id 30 plus the current page. Starting from page
                 * 0 it adds 30 and moves to page 1; the next call adds 31 and moves to page 2.
                 */
                override suspend fun loadEndlessPages(currentState: PageState<Material>, tagIds: List<String>, categories: List<String>?) =
                    currentState.copy(page = currentState.page + 1, totalCount = 40, entities = currentState.entities + tile(30 + currentState.page, "recipe").let(app.mapper4.TileTypeMapper))
                override suspend fun loadFoodContentBlocks() = error("not used")
                override suspend fun loadMaterialDetails(id: Int) = error("not used")
                override suspend fun loadMaterialInfo(id: Int) = error("not used")
                override suspend fun loadMaterialsByTagId(tagIds: List<String>, page: Int, minCookingTime: Int?): ImmutableList<Material> = error("not used")
                override suspend fun loadMaterials(tagIds: List<String>, per: Int, query: String?): ImmutableList<Material> = error("not used")
            }
        }
    }

    /**
     * A new Koin for each test, stopped in tearDown. The MainStore type comes from the function's
     * return type.
     */
    private fun open(): MainStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get()

    /**
     * Each round fully idles the main looper, then sleeps 10 ms so work on other threads can post
     * back. A condition still false after 200 rounds simply returns, and the assertions that
     * follow catch it.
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

    /**
     * Waiting only for isRefreshing to be false could pass before the refresh has even started.
     * Requiring refreshCount to grow ensures the returned state comes from this refresh.
     */
    private fun MainStore.refresh(): MainState {
        val count = stateHolder.state.refreshCount
        loadData(refresh = true)
        settle { stateHolder.state.refreshCount > count && !stateHolder.state.isRefreshing }
        return stateHolder.state
    }

    @Test
    fun theFeedTheMagazinesAndTheNewTabLoadWhenTheScreenOpens() {
        val store = open()
        settle { !store.stateHolder.state.isLoading }
        val state = store.stateHolder.state
        // The two tiles in request order, the one tag, six of the eight magazines, and the first
        // new-materials page [30].
        assertEquals(listOf(1, 2), state.feed.map { it.id })
        assertEquals(listOf(7), state.chooseRecipes.map { it.id })
        assertEquals(6, state.magazines.size)
        assertEquals(true, state.isContentLoaded)
        assertEquals(listOf(30), state.newMaterials.entities.map { it.id })

        // The second page appends tile 31 and raises the page to 2.
        store.loadMaterialsPages()
        settle { store.stateHolder.state.newMaterials.page == 2 }
        assertEquals(listOf(30, 31), store.stateHolder.state.newMaterials.entities.map { it.id })
    }

    @Test
    fun anEmptyFeedShowsNoContentAndAFailureReplacesTheScreenOnlyBeforeContent() {
        tiles = { emptyList() }
        val store = open()
        settle { !store.stateHolder.state.isLoading }
        // An empty feed is reported as MissingData, and content counts as not loaded.
        assertEquals(AppError.EmptyDataFailure.MissingData, store.stateHolder.state.error)
        assertEquals(false, store.stateHolder.state.isContentLoaded)

        // error() throws with the message "HTTP 404", which the store reports as
        // NotFoundFailure.missing while no content has been shown.
        tiles = { error("HTTP 404") }
        assertEquals(AppError.NotFoundFailure.missing, store.refresh().error)

        // Once content was shown, a failed refresh keeps it and is reported once as an event.
        tiles = { listOf(tile(1, "recipe")) }
        // A successful refresh marks content as loaded.
        store.refresh()
        tiles = { error("HTTP 404") }
        // The failed refresh keeps the error null and the feed at [1]. It sends TypedError once on
        // navigationEvents, and the one-second timeout turns a missing event into null.
        val kept = store.refresh()
        assertEquals(null, kept.error)
        assertEquals(listOf(1), kept.feed.map { it.id })
        assertEquals(LoadError.TypedError(AppError.NotFoundFailure.missing), runBlocking { withTimeoutOrNull(1_000) { store.navigationEvents.eventFlow.first() } })
    }
}
