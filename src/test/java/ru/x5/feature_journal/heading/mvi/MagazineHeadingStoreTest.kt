/*
 * Drives the journal heading store for the heading "salads" against a fake API that records each
 * request and builds two tiles per page. open() starts Koin, gets the store and then settles.
 * send() dispatches an action and settles again, so each assertion sees the finished result. The
 * tests check paging and a search that restarts from page 1. They also check that a failed next
 * page keeps the list and sets the page error, while a failed full load puts the error in the
 * state.
 */
package ru.x5.feature_journal.heading.mvi

import androidx.compose.ui.text.input.TextFieldValue
import app.api.MagazineApi
import app.content.DefaultItems
import app.error.AppError
import content.models.HeadingPage
import content.models.MaterialTile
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
import org.robolectric.shadows.ShadowLooper
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** A heading of the journal: its materials page by page, a search over them, and failures of either. */
@RunWith(DeviceTestRunner::class)
class MagazineHeadingStoreTest {
    /**
     * One entry per request: the URL part, the page, the query and the page size.
     */
    private val asked = mutableListOf<List<Any?>>()
    private var offline = false

    private val fakes = module {
        single<MagazineApi> {
            object : MagazineApi {
                override suspend fun magazineByUrlPart(urlPart: String, page: Int?, maxPerPage: Int?, format: String, authMode: AuthMode) = TODO()
                override suspend fun headingByUrlPart(urlPart: String, page: Int, query: String?, maxPerPage: Int, format: String, authMode: AuthMode): HeadingPage {
                    // Suspends before logging, so requests are recorded only once the looper has
                    // been idled.
                    yield()
                    asked += listOf(urlPart, page, query, maxPerPage)
                    if (offline) error("HTTP 404")
                    // Titles use the query, or the URL part when there is none, plus "page.index",
                    // and ids are page * 10 + index. Page 2 of "salads" gives ids 21 and 22 and
                    // the titles "salads 2.1" and "salads 2.2".
                    val tiles = (1..2).map { MaterialTile(id = page * 10 + it, urlPart = "r$it", mainTitle = "${query ?: urlPart} $page.$it", materialType = "recipe", breadcrumbs = emptyList()) }
                    // A totalCount of 5 is more than the four tiles of two pages.
                    return HeadingPage(7, urlPart, "Салаты", totalCount = 5, page = page, maxPerPage = maxPerPage, relatedMaterials = tiles)
                }
            }
        }
    }

    private fun open(): MagazineHeadingStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<MagazineHeadingStore> { parametersOf("salads") }.also { settle() }

    /**
     * A fixed three rounds of idling with a 20 ms sleep after each, rather than waiting for a
     * condition.
     */
    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private fun MagazineHeadingStore.send(action: MagazineHeadingAction) { dispatch(action); settle() }

    private fun MagazineHeadingStore.titles() = state.value.pageState.entities.map { it.title }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHeadingLoadsPageByPageAndASearchStartsAgainFromTheFirstPage() {
        val store = open()
        // The first request: page 1, no query, 20 per page.
        assertEquals(listOf(listOf<Any?>("salads", 1, null, 20)), asked)
        assertEquals(listOf(false, true, "Салаты", 1), store.state.value.let { listOf(it.isLoading, it.isLoaded, it.pageState.title, it.pageState.page) })

        store.send(MagazineHeadingAction.LoadMore)
        assertEquals(listOf<Any?>("salads", 2, null, 20), asked.last())
        // Page 2 is appended after page 1, not put in its place.
        assertEquals(listOf("salads 1.1", "salads 1.2", "salads 2.1", "salads 2.2"), store.titles())

        store.send(MagazineHeadingAction.QueryChange(TextFieldValue("суп")))
        store.send(MagazineHeadingAction.Search)
        // The search asks for page 1 again with the query, and its tiles replace the earlier ones.
        assertEquals(listOf<Any?>("salads", 1, "суп", 20), asked.last())
        assertEquals(listOf("суп 1.1", "суп 1.2"), store.titles())
    }

    @Test
    fun aFailedNextPageKeepsTheListAndAFailedFirstLoadShowsTheError() {
        val store = open()
        offline = true
        store.send(MagazineHeadingAction.LoadMore)
        // The failed next page turns off the page's loading and sets its error, and the two loaded
        // tiles stay.
        assertEquals(listOf(false, true), store.state.value.pageState.let { listOf(it.isLoading, it.isError) })
        assertEquals(listOf("salads 1.1", "salads 1.2"), store.titles())

        store.send(MagazineHeadingAction.Load)
        // A full reload that fails puts the not-found error in the state and ends loading.
        assertEquals(listOf<Any?>(false, AppError.NotFoundFailure.missing), store.state.value.let { listOf(it.isLoading, it.error) })
    }
}
