/*
 * Tests the search filters store on Koin, using every module of DefaultItems plus two fakes. The
 * first fake is a filters service that returns one group of two options, or throws when
 * failCatalog is set. The second is a search source that records each filters map it is asked for.
 * open() builds a results store for the recipes tab, hands it to a filters store and waits for
 * loading to end. The filters store's state is then compared with the results store's search state
 * before and after apply(). tearDown stops Koin, so the next test's open() can start it again.
 */
package search.filters

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.content.DefaultItems
import app.error.AppError
import app.navigation2.NavGraph
import app.network.api.ContentSearchService
import app.search.FilterType
import app.search.data.RemoteSearchDataSource
import content.models.MaterialTiles
import content.models.ProductTiles
import content.models.SearchFilterGroupList
import content.models.SearchFilterGroupList.SearchFilterGroup
import content.models.SearchFilterGroupList.SearchFilterGroup.SearchFilter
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
import ru.x5.food.DeviceTestRunner
import search.result.mvi.SearchResultsStore

/** The search filters screen: the server's catalog shown, a filter picked and applied to the search; a failed catalog. */
@RunWith(DeviceTestRunner::class)
class SearchFiltersStoreTest {
    /**
     * The fake service reads this on each catalog call, so a test must set it before open() for
     * the first load to fail.
     */
    private var failCatalog = false
    /**
     * Each filters map the fake search source receives, in call order; the first entry is checked
     * as the filtered request.
     */
    private val searched = mutableListOf<Map<String, String>>()

    private val fakes = module {
        single<ContentSearchService> {
            object : ContentSearchService {
                override suspend fun searchFilters(format: String, platform: String): SearchFilterGroupList {
                    // The second test expects this thrown error to reach the store's state as
                    // AppError.NotFoundFailure.missing.
                    if (failCatalog) error("HTTP 404")
                    // Ids "12" and "13" are sent in lower case; the test expects the store to show
                    // them as "Soups" and "Salads", both unselected.
                    val options = listOf(SearchFilter("12", "soups", null), SearchFilter("13", "salads", null))
                    // The response holds a single group, yet the test expects the loaded state to
                    // hold a TAGS_GROUP after the POPULAR_GROUP as well.
                    return SearchFilterGroupList(listOf(SearchFilterGroup("bubble", "popular", "popular_ids", null, null, null, true, options, null)))
                }
                /**
                 * Members the tests never reach throw, so an unexpected call fails the test
                 * instead of passing quietly.
                 */
                override suspend fun searchProducts(list: List<Int>): ProductTiles = error("not used")
                override suspend fun asyncFilterProductList(groupPath: String, page: Int, maxPerPage: Int, query: String, format: String) = error("not used")
                override suspend fun cmsTags(page: Int, maxPerPage: Int, query: String?, list: List<Int>) = error("not used")
                override suspend fun getSearchSuggestions(query: String, limit: Int, format: String) = error("not used")
                override suspend fun getTagInfo(urlPart: String, format: String) = error("not used")
            }
        }
        single<RemoteSearchDataSource> {
            object : RemoteSearchDataSource {
                /**
                 * Records the filters and returns an empty page that echoes the requested page and
                 * perPage; the empty result is what leads on to the endless feed.
                 */
                override suspend fun search(
                    query: String, filters: Map<String, String>, page: Int, perPage: Int, materialTypes: List<String>,
                    sortByPublishedTime: String?, sortByCookingTime: String?, sortByDifficult: String?, sortByUgc: String?, sortByVideo: String?,
                ): MaterialTiles { searched += filters; return MaterialTiles(0, page, perPage, emptyList()) }
                override suspend fun getPopularQueries() = error("not used")
                override suspend fun getSearchSuggestions(query: String) = error("offline")
                override suspend fun getTagsByIds(ids: List<Int>) = error("not used")
                override suspend fun getTagByName(name: String) = error("not used")
            }
        }
    }

    /**
     * Runs the main looper's queued tasks for up to 200 rounds, sleeping 10 ms between them so
     * background work can finish. It returns as soon as done holds. Otherwise it returns silently
     * after the last round, and the assertions that follow report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun open(): Pair<SearchResultsStore, SearchFiltersStore> {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        // The "tab" key of the SavedStateHandle ties the results store to the recipes tab.
        val results = koin.get<SearchResultsStore> { parametersOf(SavedStateHandle(mapOf("tab" to NavGraph.RecipesGraph.name))) }
        // The filters store takes the results store as its parameter, which is how apply() reaches
        // the search. Waiting for loading to end means both tests read a settled state.
        return results to koin.get<SearchFiltersStore> { parametersOf(results) }.also { store -> settle { !store.state.state.loading } }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCatalogIsShownAndAPickedFilterIsAppliedToTheSearch() {
        val (results, store) = open()
        val loaded = store.state.state
        // The catalog loaded successfully, with no error set.
        assertEquals(listOf(true, null), listOf(loaded.isSuccess, loaded.error))
        assertEquals(listOf(FilterType.POPULAR_GROUP, FilterType.TAGS_GROUP), loaded.searchState.searchFilterGroups.map { it.type })
        // Before any pick, the filters screen and the results store hold equal search states.
        assertEquals(loaded.searchState, results.searchState.value)
        assertEquals(listOf("Soups" to false, "Salads" to false), loaded.searchState.searchFilterGroups[0].options.map { it.title to it.selected })

        // Selects option "12" of the popular group, which the next assertion sees as the first
        // option turning true.
        store.toggleFilter("12", "soups", FilterType.POPULAR_GROUP)
        val picked = store.state.state.searchState
        assertEquals(listOf(true, false), picked.searchFilterGroups[0].options.map { it.selected })
        // Not applied yet: the results keep the loaded filters until apply.
        assertEquals(loaded.searchState, results.searchState.value)
        store.apply()
        // The search runs in the background, so the test waits until the fake has recorded at
        // least one request.
        settle { searched.isNotEmpty() }
        assertEquals(picked, results.searchState.value)
        // The first request is the filtered search (an empty result then opens the endless feed).
        assertEquals("12", searched.first()[FilterType.POPULAR_GROUP.key])
    }

    @Test
    fun aFailedCatalogShowsTheError() {
        // Set before open(), so the very first catalog load throws.
        failCatalog = true
        val (_, store) = open()
        // After the failure, loading is false, isSuccess is false and the error is set.
        assertEquals(listOf(false, false, AppError.NotFoundFailure.missing), store.state.state.run { listOf(loading, isSuccess, error) })
    }
}
