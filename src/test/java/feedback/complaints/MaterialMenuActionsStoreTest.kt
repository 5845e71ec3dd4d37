/*
 * Builds MaterialMenuActionsStore from Koin with Main as the coroutine dispatcher, a blocking API
 * that records the user id and then fails, and a current-user source that cannot load. menu starts
 * Koin and configures the store. configure sets the material and where it was clicked, then idles
 * the main looper so the menu actions are rebuilt. The tests read the action titles, click actions
 * and check the blocking callback, the fake's calls and the activity that was started.
 */
package feedback.complaints

import android.app.Application
import app.analytics.model.AnalyticsMaterialDetails
import app.content.DefaultItems
import app.policy.AuthorBlockingApi
import app.profile.user.CurrentUserDataSource
import app.screens.Screen
import app.settings2.SupportShareSender
import app.toggle.ToggleState
import analytics.ClickLocation
import devtools.DevToolsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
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
import org.robolectric.shadows.ShadowLooper
import requests.AuthorBlockingRequest
import ru.x5.food.DeviceTestRunner

/** The "more" menu of a recipe, comment or profile: sharing opens the page; blocking a comment's author is offered when signed in, and undone when the server refuses. */
@RunWith(DeviceTestRunner::class)
class MaterialMenuActionsStoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val blocked = mutableListOf<Int>()
    /**
     * Each entry holds the arguments id, on and undo, in the order the configure callback received
     * them.
     */
    private val told = mutableListOf<List<Any?>>()

    private val fakes = module {
        // The store's coroutines run on the main looper, which the tests advance with
        // idleMainLooper.
        single<CoroutineDispatcher> { Dispatchers.Main }
        single<AuthorBlockingApi> {
            object : AuthorBlockingApi {
                override suspend fun blockAuthor(request: AuthorBlockingRequest, authMode: request.auth.AuthMode) {
                    yield()
                    blocked += request.userId
                    // The user id is recorded before the call fails, so the test can see that a
                    // block was attempted.
                    error("HTTP 500")
                }
                override suspend fun unblockAuthor(request: AuthorBlockingRequest, authMode: request.auth.AuthMode) = error("not used")
            }
        }
        single<CurrentUserDataSource> {
            object : CurrentUserDataSource {
                override suspend fun getCurrentUser() = error("offline")
                override suspend fun getSubscriptionsInfo(userId: Int) = error("not used"); override suspend fun updateUser(user: content.models.UpdateProfileDto) = error("not used"); override suspend fun getProfile(username: String) = error("not used"); override suspend fun getSubscriptions(id: Int, page: Int, size: Int) = error("not used")
                override suspend fun getFollowers(id: Int, pag: Int, size: Int) = error("not used")
            }
        }
    }

    private lateinit var koin: Koin

    private fun menu(detail: AnalyticsMaterialDetails, where: ClickLocation): MaterialMenuActionsStore {
        koin = startKoin { androidContext(app); modules(DefaultItems.defaultItems() + fakes) }.koin
        // Starts a new Koin on each call, so menu may run only once per test; the store takes a
        // SupportShareSender as its Koin parameter.
        return koin.get<MaterialMenuActionsStore> { parametersOf(SupportShareSender(app, "sid", null, "help@example.org")) }.also { configure(it, detail, where) }
    }

    private fun configure(store: MaterialMenuActionsStore, detail: AnalyticsMaterialDetails, where: ClickLocation) {
        // The tests expect 5 to appear in the shared "recipes/5" URL and 9 to be the blocked
        // author.
        store.configure("recipe", 5, 9, 1, detail, where, Screen.RECIPE, null, { id, on, undo -> told += listOf(id, on, undo) }, false)
        ShadowLooper.idleMainLooper()
    }

    private fun titles(store: MaterialMenuActionsStore) = store.stateStore.state.menuActions.map { it.title }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRefusedBlockOfACommentsAuthorIsUndone() {
        val store = menu(AnalyticsMaterialDetails.COMMENT, ClickLocation.COMMENT)
        assertEquals(listOf("Пожаловаться"), titles(store))
        // With the toggle on, configuring again adds the block action after the complaint.
        koin.get<ToggleState>().setEnabled(true)
        configure(store, AnalyticsMaterialDetails.COMMENT, ClickLocation.COMMENT)
        assertEquals(listOf("Пожаловаться", "Заблокировать"), titles(store))
        // Opens the blocking dialog.
        store.stateStore.state.menuActions[1].onClick()
        store.stateStore.state.authorBlockingDialog!!.onBlockClick()
        // The dialog closes at once, before the request has run.
        assertEquals(null, store.stateStore.state.authorBlockingDialog)
        // Only now does the block request run; it records 9 and fails.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(9), blocked)
        // The callback first reports 9 as blocked and then, after the failure, as unblocked again.
        assertEquals(listOf(listOf<Any?>(9, true, false), listOf<Any?>(9, false, false)), told)
    }

    @Test
    fun aRecipesMenuSharesItsPage() {
        val store = menu(AnalyticsMaterialDetails.MATERIAL, ClickLocation.NAVBAR)
        assertEquals(listOf("Поделиться", "Пожаловаться"), titles(store))
        store.stateStore.state.menuActions[0].onClick()
        // Sharing starts an activity whose data is the dev tools base URL plus "recipes/5".
        assertEquals(koin.get<DevToolsRepository>().baseUrl + "recipes/5", shadowOf(app).nextStartedActivity.dataString)
    }
}
