/*
 * Tests FavoriteStore, taken from Koin with a recording fake FavoritesApi and a ToggleState that
 * is always on. The router goes in as a constructor parameter. send() dispatches an action, then
 * runs the main looper until a condition on the state holds. The asked list shows which material
 * types and page each request used. A failing flag makes every later request throw before anything
 * is recorded.
 */
package app.favorites

import android.os.Looper
import app.api.FavoritesApi
import app.content.DefaultItems
import app.error.AppError
import app.favorite.FavoriteRouter
import app.materials4.MaterialTypeFilterRadioButton
import app.toggle.ToggleState
import content.models.Breadcrumb
import content.models.FavoriteMaterialsList
import content.models.MaterialTile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** The favourites tab: the signed-in user's first page, a type filter that a second tap resets, failures. */
@RunWith(DeviceTestRunner::class)
class FavoriteStoreTest {
    private val asked = mutableListOf<String>()
    private var failing = false

    private val fakes = module {
        single<FavoritesApi> {
            object : FavoritesApi {
                override suspend fun getFavorites(materials: List<String>, query: String, page: Int, maxPerPage: Int, authMode: AuthMode): FavoriteMaterialsList {
                    if (failing) error("HTTP 404")
                    asked += "$materials p$page"
                    // Tile ids are page * 10 + 1 and page * 10 + 2, so page 1 gives 11 and 12.
                    val tiles = (1..2).map { MaterialTile(id = page * 10 + it, urlPart = "r$it", mainTitle = "recipe $it", materialType = "recipe", breadcrumbs = listOf(Breadcrumb(5, "soups", "Soups"))) }
                    // A total of 6 against two tiles a page leaves further pages to load.
                    return FavoriteMaterialsList(page, maxPerPage, 6, tiles)
                }
            }
        }
        single<ToggleState> {
            object : ToggleState {
                override fun setEnabled(enabled: Boolean) = Unit
                override fun isEnabled() = true
                override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
            }
        }
    }
    private val router = object : FavoriteRouter {
        override fun openMaterial(materialId: Int, type: String) = Unit
        override fun openMaterialTypeFilter(materialTypeFilter: MaterialTypeFilterRadioButton) = Unit
    }

    /**
     * parametersOf passes the router to the store's definition.
     */
    private fun open(): FavoriteStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get { parametersOf(router) }

    /**
     * Tries up to 200 rounds of idling and a 10 ms sleep. If the condition never holds, it returns
     * silently and the assertions that follow fail.
     */
    private fun FavoriteStore.send(event: FavoriteAction, done: (FavoriteState) -> Boolean) {
        onViewEvent(event)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(stateStore.state)) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFirstPageShowsAndTappingTheChosenTypeAgainResetsIt() {
        val store = open()
        store.send(FavoriteAction.OnScrolledToTop) { it.isSuccess }
        assertEquals(listOf("[recipe, article, product, news] p1"), asked)
        assertEquals(listOf(11, 12), store.stateStore.state.pageState.entities.map { it.id })

        // Choosing the recipe filter sends a new first-page request for recipes only.
        store.send(FavoriteAction.OnSearch(MaterialTypeFilterRadioButton.RecipesFilter)) { asked.size == 2 && !it.loading }
        assertEquals("[recipe] p1", asked.last())
        assertEquals(MaterialTypeFilterRadioButton.RecipesFilter, store.stateStore.state.materialTypeFilter)

        // Choosing the same filter again switches back to AllFilter, and the request again covers
        // all four types.
        store.send(FavoriteAction.OnSearch(MaterialTypeFilterRadioButton.RecipesFilter)) { asked.size == 3 && !it.loading }
        assertEquals("[recipe, article, product, news] p1", asked.last())
        assertEquals(MaterialTypeFilterRadioButton.AllFilter, store.stateStore.state.materialTypeFilter)
    }

    @Test
    fun aFailedNextPageKeepsTheListAndAFailedRefreshShowsTheError() {
        val store = open()
        store.send(FavoriteAction.OnScrolledToTop) { it.isSuccess }
        // From here, getFavorites throws before recording anything, so asked stays unchanged.
        failing = true
        // A failed next page marks only the page state. The loaded tiles stay, moreLoading clears,
        // and error stays null.
        store.send(FavoriteAction.OnLoadMore) { it.pageState.isError }
        assertEquals(listOf(11, 12), store.stateStore.state.pageState.entities.map { it.id })
        assertEquals(listOf(true, false), listOf(store.stateStore.state.pageState.isError, store.stateStore.state.moreLoading))
        assertEquals(null, store.stateStore.state.error)

        // The refresh failure, a thrown "HTTP 404", is expected to appear in the state as
        // AppError.NotFoundFailure.missing.
        store.send(FavoriteAction.OnPullToRefresh) { it.error != null }
        assertEquals(AppError.NotFoundFailure.missing, store.stateStore.state.error)
    }
}
