/*
 * Tests the tag picker view model on Koin with DefaultItems' modules. Its content service is
 * replaced by a fake that records each cmsTags call and serves two pages of tags. open() passes
 * the tags group's options in, with tag 5 already selected, and runs the main looper once. A test
 * then pages on and types queries, and checks the requests and the items left after the added tag
 * is dropped.
 */
package search.tags

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import app.content.DefaultItems
import app.error.AppError
import app.network.api.ContentSearchService
import app.search.FilterOption
import content.models.CmsTagsDTO
import content.models.TagDTO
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

/** Picking tags for search: pages of tags without the ones already added, the query sent from 3 letters, a failure. */
@RunWith(DeviceTestRunner::class)
class TagsViewModelTest {
    /**
     * Each cmsTags call as "page maxPerPage query", in order; a null query shows as "null".
     */
    private val asked = mutableListOf<String>()
    private var fail = false

    private val api = object : ContentSearchService {
        // Records the call before failing, so the failing test's requests are recorded too.
        override suspend fun cmsTags(page: Int, maxPerPage: Int, query: String?, list: List<Int>): CmsTagsDTO {
            asked += "$page $maxPerPage $query"
            if (fail) error("HTTP 404")
            // A full first page (more may follow), a short second one.
            val ids = if (page == 1) 1..20 else 21..22
            return CmsTagsDTO(ids.map { TagDTO(it, "t$it", "tag $it") })
        }
        override suspend fun searchFilters(format: String, platform: String) = error("not used")
        override suspend fun searchProducts(list: List<Int>) = error("not used")
        override suspend fun asyncFilterProductList(groupPath: String, page: Int, maxPerPage: Int, query: String, format: String) = error("not used")
        override suspend fun getSearchSuggestions(query: String, limit: Int, format: String) = error("not used")
        override suspend fun getTagInfo(urlPart: String, format: String) = error("not used")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // As TagsSelectorSingletons opens it: with the tags group's options (tag 5 already added).
    private fun open(): TagsViewModel = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + module { single<ContentSearchService> { api } })
    }.koin.get<TagsViewModel> { parametersOf(listOf(FilterOption("5", "Tag 5", true))) }.also { idle() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun tagsArePagedWithoutAddedOnesAndTheQueryIsSentFromThreeLetters() {
        val vm = open()
        val first = vm.stateStore.state
        // The first page gives 19 items, the 20 served minus tag 5; hasNext is true because the
        // page came back full.
        assertEquals(listOf(false, 19, "Tag 1", true), listOf(first.loading, first.items.size, first.items[0].title, first.pageState.hasNext))
        assertEquals(false, first.items.any { it.id == 5 })

        vm.loadNextPage()
        idle()
        // The 19 first-page items are skipped, leaving the two tags from page 2.
        assertEquals(listOf(21, 22), vm.stateStore.state.items.drop(19).map { it.id })
        // A page of 2, shorter than 20, ends paging.
        assertEquals(listOf(2, false), vm.stateStore.state.pageState.run { listOf(page, hasNext) })

        vm.onQueryChanged(TextFieldValue("so"))
        idle()
        vm.onQueryChanged(TextFieldValue("sou"))
        idle()
        // "so" reloads page 1 with no query, and "sou", with three letters, is the first query
        // sent.
        assertEquals(listOf("1 20 null", "2 20 null", "1 20 null", "1 20 sou"), asked)
        // The reload replaces the list: page 1 again, again without tag 5.
        assertEquals(listOf(19, "sou"), vm.stateStore.state.run { listOf(items.size, query.text) })
    }

    @Test
    fun aFailedLoadShowsTheError() {
        fail = true
        val state = open().stateStore.state
        assertEquals(listOf(false, AppError.NotFoundFailure.missing), listOf(state.loading, state.error))
    }
}
