/*
 * Tests the search results store on Koin, with DefaultItems' modules and a fake search source that
 * records every request and can be made to fail. open() keeps the Koin instance, so a test can
 * read the SearchRepository that the store writes the tab's query to. A test changes the query,
 * starts the search and waits on the store's state. A non-empty query gets two results, and the
 * test expects the empty-query feed to be asked next. loadPages() then fetches further feed pages,
 * and failing switches the source to throwing between steps.
 */
package search.result.mvi

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import app.content.DefaultItems
import app.error.AppError
import app.navigation2.NavGraph
import app.search.SearchRepository
import app.search.data.RemoteSearchDataSource
import content.models.Breadcrumb
import content.models.MaterialTile
import content.models.MaterialTiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.food.DeviceTestRunner

/** Search results: the tab's query searched, then the endless feed once the results run out; failures. */
@RunWith(DeviceTestRunner::class)
class SearchResultsStoreTest {
    /**
     * Each search request recorded as "'query' types pPage", in call order.
     */
    private val asked = mutableListOf<String>()
    /**
     * When true, every search throws before anything is recorded.
     */
    private var failing = false

    /**
     * Tiles differ only by id (and the urlPart and title built from it), so the tests compare ids.
     */
    private fun tile(id: Int) = MaterialTile(id = id, urlPart = "r$id", mainTitle = "recipe $id", materialType = "recipe", breadcrumbs = listOf(Breadcrumb(5, "soups", "Soups")))

    private val fakes = module {
        single<RemoteSearchDataSource> {
            object : RemoteSearchDataSource {
                override suspend fun search(
                    query: String, filters: Map<String, String>, page: Int, perPage: Int, materialTypes: List<String>,
                    sortByPublishedTime: String?, sortByCookingTime: String?, sortByDifficult: String?, sortByUgc: String?, sortByVideo: String?,
                ): MaterialTiles {
                    // Throws before recording, so failed requests never appear in asked.
                    if (failing) error("HTTP 404")
                    asked += "'$query' $materialTypes p$page"
                    // An empty query gets a total of 10 with one tile numbered 100 + page, so page
                    // 1 gives 101 and page 2 gives 102. Any other query gets a total of 2, holding
                    // tiles 1 and 2, so one page holds every result.
                    return if (query.isEmpty()) MaterialTiles(10, page, perPage, listOf(tile(100 + page)))
                    else MaterialTiles(2, page, perPage, listOf(tile(1), tile(2)))
                }
                override suspend fun getPopularQueries() = error("not used")
                override suspend fun getSearchSuggestions(query: String) = error("offline")
                override suspend fun getTagsByIds(ids: List<Int>) = error("not used")
                override suspend fun getTagByName(name: String) = error("not used")
            }
        }
    }

    /**
     * Kept so that a test can read SearchRepository from the same container the store uses.
     */
    private lateinit var koin: Koin

    private fun open(): SearchResultsStore {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        return koin.get { parametersOf(SavedStateHandle(mapOf("tab" to NavGraph.RecipesGraph.name))) }
    }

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
    fun theQueryIsSearchedAndKeptForTheTabThenTheFeedFollows() {
        val store = open()
        store.changeQuery(TextFieldValue("borscht"))
        store.onSearchStarted()
        // Page 1 of the endless feed is the last step, so the test waits for it.
        settle { store.stateStore.state.endlessSearchPageState.page == 1 }
        val state = store.stateStore.state
        assertEquals(listOf(1, 2), state.pageState.entities.map { it.id })
        assertEquals(listOf(101), state.endlessSearchPageState.entities.map { it.id })
        assertEquals(listOf("'borscht' [recipe, article, product, news] p1", "'' [recipe, article, product, news] p1"), asked)
        // The query is stored for the recipes tab only; the main tab's query stays empty.
        assertEquals("borscht", koin.get<SearchRepository>().getState(NavGraph.RecipesGraph).query.text)
        assertEquals("", koin.get<SearchRepository>().getState(NavGraph.MainGraph).query.text)

        // Asks for the next feed page, which the fake fills with tile 102.
        store.loadPages()
        settle { store.stateStore.state.endlessSearchPageState.page == 2 }
        assertEquals(listOf(101, 102), store.stateStore.state.endlessSearchPageState.entities.map { it.id })
    }

    @Test
    fun aFailedSearchReplacesTheScreenAndAFailedFeedPageIsMarked() {
        val store = open()
        store.changeQuery(TextFieldValue("borscht"))
        // Set after changeQuery, so only the search request fails.
        failing = true
        store.onSearchStarted()
        settle { !store.stateStore.state.loading }
        assertEquals(AppError.NotFoundFailure.missing, store.stateStore.state.error)

        failing = false
        // Starting again with the source working clears the error.
        store.onSearchStarted()
        settle { store.stateStore.state.endlessSearchPageState.page == 1 }
        assertEquals(null, store.stateStore.state.error)
        failing = true
        // Now only the next feed page fails, while page 1 (tile 101) is already loaded.
        store.loadPages()
        settle { store.stateStore.state.endlessSearchPageState.isError }
        assertEquals(listOf(101), store.stateStore.state.endlessSearchPageState.entities.map { it.id })
        // The failed page is marked as an error, and loading has ended.
        assertEquals(listOf(true, false), store.stateStore.state.endlessSearchPageState.let { listOf(it.isError, it.isLoading) })
    }
}
