/*
 * Gets a MagazineStore from Koin, with the default definitions and a fake MagazineApi, for the
 * magazine whose urlPart is summer, and checks what its first load shows. open() asserts that the
 * store starts in loading, then idles the main looper so the load completes. The fake records each
 * request's urlPart, page and page size in asked. When offline is set it throws instead, and the
 * store is expected to turn that into an AppError.
 */
package ru.x5.feature_journal.mvi

import app.api.MagazineApi
import app.content.DefaultItems
import app.error.AppError
import app.journal.magazine2.MagazineState
import content.models.HeadingWithMaterialsItem
import content.models.MagazinePage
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

/** A magazine of the journal: its first page of headings as the server sends it, or the error in place of the screen. */
@RunWith(DeviceTestRunner::class)
class MagazineStoreTest {
    /**
     * One entry per request: urlPart, page and maxPerPage as the store passed them.
     */
    private val asked = mutableListOf<List<Any?>>()
    /**
     * When set before open(), every magazine request throws, which drives the failure path.
     */
    private var offline = false

    private val fakes = module {
        single<MagazineApi> {
            object : MagazineApi {
                override suspend fun magazineByUrlPart(urlPart: String, page: Int?, maxPerPage: Int?, format: String, authMode: AuthMode): MagazinePage {
                    yield()
                    asked += listOf(urlPart, page, maxPerPage)
                    // error() throws IllegalStateException with this message; the failure test
                    // expects the store to map it to AppError.NotFoundFailure.missing.
                    if (offline) error("HTTP 404")
                    val headings = listOf(HeadingWithMaterialsItem(3, "salads", "салаты", emptyList()), HeadingWithMaterialsItem(4, "soups", "супы", emptyList()))
                    // Echoes the requested page and size, using 1 and 2 when they are null, and
                    // returns the two headings above.
                    return MagazinePage(1, urlPart, "летнее меню", null, null, false, page ?: 1, maxPerPage ?: 2, 2, headings)
                }
                override suspend fun headingByUrlPart(urlPart: String, page: Int, query: String?, maxPerPage: Int, format: String, authMode: AuthMode) = error("not used")
            }
        }
    }

    private fun open(): MagazineStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<MagazineStore> { parametersOf(MagazineState(urlPart = "summer")) }.also {
        // Checked before idling: the store is already loading when it is built, before any result
        // can arrive.
        assertEquals(true, it.state.value.loading)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMagazineOpensOnItsFirstPageOfHeadings() {
        val shown = open().state.value
        // The first page, as many headings as a page holds (21 per page, the values the interactor passes).
        assertEquals(listOf(listOf<Any?>("summer", 1, 21)), asked)
        // The fake sends the title in lowercase, yet "Летнее меню" is expected, so the store
        // capitalises the first letter; the headings below are capitalised the same way.
        assertEquals(listOf(false, true, "Летнее меню"), listOf(shown.loading, shown.isSuccess, shown.title))
        assertEquals(listOf("Салаты", "Супы"), shown.headings.map { it.title })
    }

    @Test
    fun aFailedLoadShowsTheErrorInsteadOfTheMagazine() {
        offline = true
        val shown = open().state.value
        // With offline set, loading ends, isSuccess stays false and the thrown message maps to the
        // not-found error.
        assertEquals(listOf(false, false, AppError.NotFoundFailure.missing), listOf(shown.loading, shown.isSuccess, shown.error))
    }
}
