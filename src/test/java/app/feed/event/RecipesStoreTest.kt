/*
 * Tests RecipesStore, taken from Koin with fake magazines and materials repositories. Setting
 * offline makes magazine loading and feed pages throw, while the tag cloud still loads. asked
 * records the tag ids of each successful feed request. settle() runs the main looper until the
 * state meets a condition. One test pages through the feed; the other shows that failed parts
 * leave the rest of the tab in place.
 */
package app.feed.event

import android.os.Looper
import app.article.model.Material
import app.content.DefaultItems
import app.mapper4.TileTypeMapper
import app.network4.PageState
import content.models.Breadcrumb
import content.models.MagazineListItem
import content.models.MaterialTile
import content.models.TagCloudItem
import content.models.TagCloudList
import kotlinx.collections.immutable.ImmutableList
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

/** The recipes tab: magazines, tags and the endless recipes feed; a failed part never fails the screen. */
@RunWith(DeviceTestRunner::class)
class RecipesStoreTest {
    private var offline = false
    /**
     * One entry per successful feed request. Failed requests throw before they are recorded.
     */
    private val asked = mutableListOf<List<String>>()

    private val fakes = module {
        single<MagazinesRepository> {
            object : MagazinesRepository {
                /**
                 * With no cached magazines, everything shown has to come from loadMagazines.
                 */
                override fun getCachedMagazines() = emptyList<MagazineListItem>()
                override suspend fun searchMagazines(query: String, perPage: Int, page: Int) = error("not used")
                /**
                 * Eight magazines, ids 1 to 8. The test expects only the first six in the state.
                 */
                override suspend fun loadMagazines() = if (offline) error("offline") else (1..8).map { MagazineListItem(it, "mag$it", "Magazine $it", null, null) }
            }
        }
        single<MaterialsRepository> {
            object : MaterialsRepository {
                /**
                 * A single tag, titled "fast dinners". The test expects the title shown as "Fast
                 * dinners".
                 */
                override suspend fun loadFoodContentBlocks() = TagCloudList(listOf(TagCloudItem(7, "fast", "fast dinners")))
                override suspend fun loadEndlessPages(currentState: PageState<Material>, tagIds: List<String>, categories: List<String>?): PageState<Material> {
                    if (offline) error("offline")
                    asked += tagIds
                    // Each request appends one tile with id 30 + page, so page 0 gives 30 and page
                    // 1 gives 31.
                    val tile = MaterialTile(id = 30 + currentState.page, urlPart = "r", mainTitle = "recipe", materialType = "recipe", breadcrumbs = listOf(Breadcrumb(5, "soups", "Soups")))
                    // A total of 40 means more pages remain after each request.
                    return currentState.copy(page = currentState.page + 1, totalCount = 40, entities = currentState.entities + TileTypeMapper(tile))
                }
                override suspend fun loadMaterialDetails(id: Int) = error("not used")
                override suspend fun loadMaterialInfo(id: Int) = error("not used")
                override suspend fun loadMaterialsByTagId(tagIds: List<String>, page: Int, minCookingTime: Int?): ImmutableList<Material> = error("not used")
                override suspend fun loadMaterials(tagIds: List<String>, per: Int, query: String?): ImmutableList<Material> = error("not used")
            }
        }
    }

    /**
     * startKoin throws if Koin is still running, so tearDown stops it after each test.
     */
    private fun open(): RecipesStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get()

    /**
     * Tries up to 200 rounds of idling and a 10 ms sleep. It returns silently on timeout, leaving
     * the assertions to fail.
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
    fun theTabLoadsSixMagazinesTheTagsAndRecipePagesOneAfterAnother() {
        val store = open()
        // The first feed page is done once page is 1 and loading has cleared.
        settle { store.state.state.pageState.page == 1 && !store.state.state.loading }
        val state = store.state.state
        assertEquals(listOf(1, 2, 3, 4, 5, 6), state.magazines.map { it.id })
        assertEquals(listOf("Fast dinners"), state.chooseRecipes.map { it.title })
        // The only feed request so far carried the tag list containing "recipe".
        assertEquals(listOf(listOf("recipe")), asked)

        // The second page appends to the first, so the feed holds both tiles.
        store.loadMaterialsPages()
        settle { store.state.state.pageState.page == 2 }
        assertEquals(listOf(30, 31), store.state.state.pageState.entities.map { it.id })

        // A failed next page keeps the recipes and marks the page.
        offline = true
        store.loadMaterialsPages()
        settle { store.state.state.pageState.isError }
        assertEquals(listOf(30, 31), store.state.state.pageState.entities.map { it.id })
        assertEquals(false, store.state.state.pageState.isLoading)
    }

    @Test
    fun failedMagazinesAndFeedLeaveTheRestOfTheTab() {
        // Set before open(), so the very first magazine and feed loads fail.
        offline = true
        val store = open()
        settle { store.state.state.pageState.isError && !store.state.state.loading }
        val state = store.state.state
        assertEquals(listOf(true, false), listOf(state.pageState.isError, state.loading))
        // Neither failure sets the screen's error. Magazines stay empty, the feed page is marked,
        // and the tag from the still-working call remains.
        assertEquals(null, state.error)
        assertEquals(emptyList<MagazineListItem>(), state.magazines)
        assertEquals(listOf(7), state.chooseRecipes.map { it.id })
    }
}
