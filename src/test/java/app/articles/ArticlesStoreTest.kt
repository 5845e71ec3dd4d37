/*
 * Resolves ArticlesStore from Koin, with the app's default items plus `fakes`, which back the
 * magazines and materials repositories. send() posts an action, or none, and then runs the main
 * looper until a condition on the state holds. The repositories record each successful call in
 * `asked`. They throw according to `magazinesFail` and `feedFails`, which must be set before
 * open(). The tests check news, the first six magazines, feed pages, and which failure reaches
 * state.error.
 */
package app.articles

import android.os.Looper
import app.article.model.Material
import app.content.DefaultItems
import app.error.AppError
import app.mapper4.TileTypeMapper
import app.network4.PageState
import content.models.Breadcrumb
import content.models.MagazineListItem
import content.models.MaterialTile
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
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
import ru.x5.food.DeviceTestRunner

/** The articles tab: news, six magazines and the endless articles feed; which failures reach the screen. */
@RunWith(DeviceTestRunner::class)
class ArticlesStoreTest {
    private var magazinesFail = false
    private var feedFails = false
    /**
     * Calls may arrive in either order, so the first test sorts the list before comparing.
     */
    private val asked = mutableListOf<String>()

    /**
     * Maps a tile with the given id and type, under the same breadcrumb, through TileTypeMapper.
     */
    private fun material(id: Int, type: String): Material =
        TileTypeMapper(MaterialTile(id = id, urlPart = "m$id", mainTitle = "material $id", materialType = type, breadcrumbs = listOf(Breadcrumb(5, "tips", "Tips"))))

    private val fakes = module {
        single<MagazinesRepository> {
            object : MagazinesRepository {
                override fun getCachedMagazines() = emptyList<MagazineListItem>()
                override suspend fun searchMagazines(query: String, perPage: Int, page: Int) = error("not used")
                /**
                 * Eight magazines with ids 1 to 8, of which the state keeps 1 to 6. On failure,
                 * the second test expects AppError.NotFoundFailure.missing in state.error.
                 */
                override suspend fun loadMagazines() = if (magazinesFail) error("HTTP 404") else (1..8).map { MagazineListItem(it, "mag$it", "Magazine $it", null, null) }
            }
        }
        single<MaterialsRepository> {
            object : MaterialsRepository {
                override suspend fun loadMaterials(tagIds: List<String>, per: Int, query: String?): ImmutableList<Material> {
                    // Logs the tag ids and count; the first test expects "news [news] 15".
                    asked += "news $tagIds $per"
                    return listOf(material(9, "news")).toImmutableList()
                }
                override suspend fun loadEndlessPages(currentState: PageState<Material>, tagIds: List<String>, categories: List<String>?): PageState<Material> {
                    // Throws before logging, so failed feed calls leave no line in `asked`.
                    if (feedFails) error("offline")
                    asked += "feed $tagIds p${currentState.page + 1}"
                    // Advances the page by one and appends material 20 + old page. From page 0
                    // this gives [20] at page 1, then [20, 21] at page 2.
                    return currentState.copy(page = currentState.page + 1, totalCount = 40, entities = currentState.entities + material(20 + currentState.page, "article"))
                }
                override suspend fun loadFoodContentBlocks() = error("not used")
                override suspend fun loadMaterialDetails(id: Int) = error("not used")
                override suspend fun loadMaterialInfo(id: Int) = error("not used")
                override suspend fun loadMaterialsByTagId(tagIds: List<String>, page: Int, minCookingTime: Int?): ImmutableList<Material> = error("not used")
            }
        }
    }

    /**
     * Starts Koin and returns the store resolved from it. Each test must stop Koin before calling
     * this again.
     */
    private fun open(): ArticlesStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get()

    private fun ArticlesStore.send(action: ArticlesAction?, done: (ArticlesState) -> Boolean) {
        action?.let(::onViewEvent)
        // Up to 200 rounds of idling the main looper, with 10 ms sleeps, so about two seconds. On
        // timeout it returns without failing, which leaves the following assertions to fail.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(getState().state)) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTabShowsNewsSixMagazinesAndArticlePages() {
        val store = open()
        // With no action, this only waits for the load that resolving the store started.
        store.send(null) { it.pageState.page == 1 && !it.loading }
        val state = store.getState().state
        assertEquals(listOf(9), state.news.map { it.id })
        assertEquals(listOf(1, 2, 3, 4, 5, 6), state.magazinesItems.map { it.id })
        assertEquals(listOf("feed [article] p1", "news [news] 15"), asked.sorted())

        // The next page appends material 21 to the 20 already loaded.
        store.send(ArticlesAction.LoadNextPage) { it.pageState.page == 2 }
        assertEquals(listOf(20, 21), store.getState().state.pageState.entities.map { it.id })
    }

    @Test
    fun failedMagazinesShowTheErrorButAFailedFeedOnlyMarksThePage() {
        feedFails = true
        val feedOnly = open()
        feedOnly.send(null) { it.pageState.isError && !it.loading }
        // A feed failure marks only pageState.isError; state.error stays null.
        assertEquals(listOf(true, null), listOf(feedOnly.getState().state.pageState.isError, feedOnly.getState().state.error))
        // Stopped here so the second open() can start Koin again; tearDown stops the second one.
        stopKoin()

        // feedFails is still true, so in this half both requests fail.
        magazinesFail = true
        val store = open()
        store.send(null) { it.error != null }
        assertEquals(AppError.NotFoundFailure.missing, store.getState().state.error)
        // News still loads while magazines fail.
        assertEquals(listOf(9), store.getState().state.news.map { it.id })
    }
}
