/*
 * Opens WelneVioStore with a remote config stored as an empty JSON object and a fake TagApi that
 * logs each request. For requests that include recipe, the fake returns as many numbered tiles as
 * maxPerPage asks for, and none otherwise. open waits for the config to load before resolving the
 * store, then settles the main looper. The test reads the days and their page sizes back from the
 * state instead of fixing them, so it holds for whatever defaults apply.
 */
package ru.x5.feature_weekly_menu.presentation.app.mvi

import app.api.TagApi
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.content.DefaultItems
import content.models.MaterialTile
import content.models.TagPage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** The weekly menu: the remote config's menu opens on today's day with its recipes; picking another day loads that day's. */
@RunWith(DeviceTestRunner::class)
class WelneVioStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One entry per request: url part, content types, page and page size.
     */
    private val asked = mutableListOf<List<Any?>>()

    private val fakes = module {
        // A stored remote config without a weekly-menu section: the menu section's defaults apply.
        single<ConfigRepository> {
            // An empty object stored under configDTO; commit writes it synchronously before the
            // repository is built.
            val prefs = app.getSharedPreferences("config_test", 0).apply { edit().putString("configDTO", "{}").commit() }
            ConfigRepositoryImpl(prefs, get(), get())
        }
        single<TagApi> {
            object : TagApi {
                override suspend fun tagByUrlPart(urlPart: String, contentType: List<String>, page: Int, maxPerPage: Int, format: String, authMode: AuthMode): TagPage {
                    yield()
                    asked += listOf(urlPart, contentType, page, maxPerPage)
                    // Titles are the url part plus a number, so a day with url part d and page
                    // size 3 yields d 1, d 2 and d 3, and the test can tell whose recipes are
                    // shown.
                    val tiles = if ("recipe" in contentType) {
                        (1..maxPerPage).map { MaterialTile(id = it, urlPart = "r$it", mainTitle = "$urlPart $it", materialType = "recipe", breadcrumbs = emptyList()) }
                    } else emptyList()
                    // The snippet is expected back as the recipes' description.
                    return TagPage(1, urlPart, urlPart, snippet = "Меню дня", totalCount = tiles.size, page = page, maxPerPage = maxPerPage, breadcrumbs = emptyList(), relatedMaterials = tiles)
                }
            }
        }
    }

    /**
     * Five rounds of advancing the main looper by 100 ms and sleeping 10 ms, so timed and
     * off-thread work can land.
     */
    private fun settle() = repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }

    private fun open(): WelneVioStore {
        val koin = startKoin { androidContext(app); modules(DefaultItems.defaultItems() + fakes) }.koin
        val config = koin.get<ConfigRepository>().config
        var waited = 0
        // Polls up to 300 times at 10 ms, about three seconds; if the config never arrives, the
        // store is resolved anyway.
        while (config.value == null && waited++ < 300) Thread.sleep(10)
        return koin.get<WelneVioStore>().also { settle() }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theMenuOpensOnTodayWithItsRecipesAndAnotherDayLoadsItsOwn() {
        val store = open()
        val days = store.state.value.commonState.weekDays!!.value
        val today = days.single { it.isSelected }
        assertEquals(7, days.size)
        assertEquals(today.name, store.state.value.commonState.selectedDayName?.value)
        // The first recipe request must be for today's url part, page 1, at today's page size.
        assertEquals(listOf(today.urlPart, listOf("recipe"), 1, today.maxPerPage), asked.first { it[1] == listOf("recipe") })
        val recipes = store.state.value.weekDayRecipesState
        assertEquals(listOf(false, false, "Меню дня"), listOf(recipes.isLoading, recipes.isError, recipes.description?.value))
        assertEquals((1..today.maxPerPage).map { "${today.urlPart} $it" }, recipes.recipes!!.value.map { it.title })

        val other = days.first { !it.isSelected }
        store.dispatch(WelneVioAction.SelectDay(other))
        settle()
        // Exactly one day is selected after the switch, and it is the picked one.
        assertEquals(listOf(other.name), store.state.value.commonState.weekDays!!.value.filter { it.isSelected }.map { it.name })
        assertEquals((1..other.maxPerPage).map { "${other.urlPart} $it" }, store.state.value.weekDayRecipesState.recipes!!.value.map { it.title })
    }
}
