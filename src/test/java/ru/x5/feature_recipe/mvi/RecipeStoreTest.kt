/*
 * Builds a RecipeStore for recipe 42 from Koin, using the app's default modules plus a fake
 * ArticleApi and FavoriteService, then drives it by pumping the Robolectric main looper until a
 * state condition holds. The offline flag switches the fake recipe call between a fixed RecipeDTO
 * and an exception. That lets one test fail, succeed and fail again against the same store. Koin
 * is started once per test in open and stopped in tearDown, so every test begins with a fresh
 * graph.
 */
package ru.x5.feature_recipe.mvi

import android.os.Looper
import app.api.ArticleApi
import app.content.DefaultItems
import app.error.AppError
import app.navigation2.PostAuthAction
import app.network.api.FavoriteService
import app.recipe.details.RecipeState
import app.recipe3.RecipeNavigator
import app.screens.AnalyticsLocation
import content.models.MaterialFavoriteStatus
import content.models.NetworkMarkup
import content.models.RecipeDTO
import content.models.RecipeStep
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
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
import profile.UserProfileResponse
import request.auth.AuthMode
import request.auth.ItemKind
import ru.x5.food.DeviceTestRunner

/** The recipe screen: the recipe as the server sends it; a failed load replaces the screen only before content. */
@RunWith(DeviceTestRunner::class)
class RecipeStoreTest {
    /**
     * Read by the fake ArticleApi on every call, so flipping it between dispatches changes what
     * the next load sees without rebuilding the store.
     */
    private var offline = false

    /**
     * The assertions read back the title "Borscht", the date string shown as "5 марта 2024", the
     * two-step list as preparation.cooking, and the 4 as preparation.portions; the same recipe is
     * returned for whatever id is asked.
     */
    private fun recipe(id: Int): RecipeDTO {
        val step = RecipeStep("Step", NetworkMarkup("paragraph", 1))
        return RecipeDTO(
            id, null, "borscht", "Borscht", NetworkMarkup("document", 1), null, 90, 30, 2, 1, "portion", 4, null, null, null, null,
            10.0, 5.0, 20.0, 245.9, "", "", UserProfileResponse(3, 4, false, 9, description = ""), null, null, emptyList(), null,
            listOf(step), listOf(step, step), emptyList(), emptyList(), null, "2024-03-05T12:00:00+00:00", emptyList(), false, null, true, false, false,
        )
    }

    /**
     * Listed after the default modules in open, so these two definitions are the ones the store
     * receives.
     */
    private val fakes = module {
        single<ArticleApi> {
            object : ArticleApi {
                /**
                 * The thrown error is what the failure test expects the store to turn into
                 * AppError.NotFoundFailure.missing.
                 */
                override suspend fun recipeById(recipeId: Int, format: String, auth: AuthMode) = if (offline) error("HTTP 404") else recipe(recipeId)
                override suspend fun articleById(articleId: Int, format: String, auth: AuthMode) = error("not used")
            }
        }
        single<FavoriteService> {
            object : FavoriteService {
                /**
                 * A fixed answer of 5 favourites, not added by the user, which is the (false, 5)
                 * the first test expects in uiState.
                 */
                override suspend fun getFavoriteChange(materialType: String, materialId: Int, authMode: AuthMode) = MaterialFavoriteStatus(5, false)
                override suspend fun addFavorite(material: content.models.Material, authMode: AuthMode, itemKind: ItemKind) = error("not used")
                override suspend fun deleteFavorite(materialType: String, materialId: Int, authMode: AuthMode, itemKind: ItemKind) = error("not used")
            }
        }
    }
    private val navigator = object : RecipeNavigator {
        override fun openMain() = Unit
        override fun openAuthorization(route: PostAuthAction?, analyticsLocation: AnalyticsLocation) = Unit
        override fun openRecipeType(recipeId: Int, type: String) = Unit
        override fun openFeed(analyticsFeedId: String) = Unit
        override fun openRecipeById(recipeId: Int) = Unit
        override fun openRating(state: RecipeState, orderId: Int) = Unit
        override fun closeScreen() = Unit
    }

    /**
     * The 42 is the recipe id the fake ArticleApi is asked for, and the navigator is the no-op one
     * above. Calling this twice in one test would fail, because Koin would already be started.
     */
    private fun open(): RecipeStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get { parametersOf(42, navigator, false) }

    /**
     * Up to 200 rounds of running the main looper's queued tasks and sleeping 10 ms, about two
     * seconds in all, returning as soon as done holds. It does not fail on timeout; the assertions
     * that follow report the unmet state.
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
    fun theRecipeIsShownAsTheServerSendsIt() {
        val store = open()
        settle { store.state.state.uiState.isSuccess && !store.state.state.uiState.loading }
        val shown = store.state.state
        assertEquals(listOf("Borscht", "5 марта 2024"), listOf(shown.recipe.title, shown.recipe.date))
        assertEquals(listOf(false, 5), listOf(shown.uiState.isFavorite, shown.uiState.totalFavorite))
        assertEquals(2, shown.preparation.cooking.size)
        assertEquals(4, shown.preparation.portions)
    }

    @Test
    fun aFailedLoadReplacesTheScreenOnlyBeforeContent() {
        offline = true
        val store = open()
        settle { store.state.state.uiState.error != null }
        assertEquals(AppError.NotFoundFailure.missing, store.state.state.uiState.error)

        offline = false
        // With the server back, this load brings content. The next load is awaited on refreshing
        // turning false and fails while content is already shown.
        store.dispatch(RecipeAction.Load(false, false))
        settle { store.state.state.uiState.isSuccess }
        offline = true
        store.dispatch(RecipeAction.Load(false, true))
        settle { !store.state.state.uiState.refreshing }
        val error = RecipeEffect.Error(AppError.NotFoundFailure.missing)
        // Waits at most one second for the Error effect. On timeout withTimeoutOrNull gives null,
        // so a missing effect fails this assertion instead of hanging the test.
        assertEquals(error, runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first { it == error } } })
        // The refresh failure reaches the screen only as the effect above: the state keeps no
        // error and still holds the loaded recipe.
        assertEquals(listOf(null, "Borscht"), listOf(store.state.state.uiState.error, store.state.state.recipe.title))
    }
}
