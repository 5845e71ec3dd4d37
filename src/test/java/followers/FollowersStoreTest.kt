/*
 * Builds FollowersStore from Koin with a fake CurrentUserRepository. Its profile has id 5, and its
 * followers come from a swappable followers function, so each request can succeed or fail. open
 * starts Koin, gets the store and idles the main looper so the load started by the cached-profile
 * flow finishes. The tests then read the store's state and, after a failure, its one reported
 * effect.
 */
package followers

import app.content.DefaultItems
import app.error.AppError
import app.network4.PageState
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.SubscriptionsInfo
import app.social.UGCRecipe
import content.models.Image
import currentuser.CurrentUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner

/** "My followers": the signed-in user's followers; a failure replaces an empty screen, while a shown list stays. */
@RunWith(DeviceTestRunner::class)
class FollowersStoreTest {
    /**
     * The user id of each getFollowers request, one entry per request.
     */
    private val askedUsers = mutableListOf<Int>()
    /**
     * Replaced between requests to choose the next answer; runCatching turns an exception thrown
     * here into a failed Result.
     */
    private var followers: () -> PageState<Follower> = { PageState(totalCount = 2, page = 1, entities = listOf(follower(1), follower(2))) }

    /**
     * The nickname "cook<id>" is what the first test checks.
     */
    private fun follower(id: Int) = Follower(id, "Имя $id", null, null, "cook$id", null, 0, false)

    private val currentUser = object : CurrentUserRepository {
        override suspend fun getProfile(forceRefresh: Boolean, withSubscriptionsInfo: Boolean): Result<CurrentUser> =
            Result.success(CurrentUser(null, null, null, null, null, "", "", false, null, 5, null, null, "", null, null))
        override suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>> {
            askedUsers += userId
            return runCatching { followers() }
        }
        // The cached profile: its first value opens the screen with a load.
        override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = MutableStateFlow(null)
        // Calls the store should not make throw.
        override fun observeLocalPages(): Flow<Int> = error("not used")
        override suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>> = error("not used")
        override suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit> = error("not used")
        override suspend fun updateEmail(email: String): Result<Unit> = error("not used")
        override suspend fun setCover(coverId: Int?): Result<Unit> = error("not used")
        override suspend fun setAvatar(avatarId: Int?): Result<Unit> = error("not used")
        override suspend fun clearProfile() = error("not used")
        override suspend fun getDefaultAvatars(): Result<List<Image>> = error("not used")
        override suspend fun getDefaultCovers(): Result<List<Image>> = error("not used")
        override suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>> = error("not used")
        override fun adjustCounter(delta: Int) = error("not used")
        override fun observeLocalState(): Flow<CurrentUser?> = error("not used")
        override fun evictPage(page: Int) = error("not used")
    }

    private fun open(): FollowersStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // This module comes after DefaultItems' modules, so Koin resolves CurrentUserRepository to
        // the fake.
        modules(DefaultItems.defaultItems() + module { single<CurrentUserRepository> { currentUser } })
    }.koin.get<FollowersStore>().also { ShadowLooper.idleMainLooper() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSignedInUsersFollowersAreShown() {
        val shown = open().state.state
        // Opening makes exactly one request, for user 5.
        assertEquals(listOf(5), askedUsers)
        // Loaded: not loading, successful and without an error.
        assertEquals(listOf(false, true, null), listOf(shown.loading, shown.isSuccess, shown.error))
        assertEquals(listOf("cook1", "cook2"), shown.pageStateFollowers.entities.map { it.nickname })
    }

    @Test
    fun aFailureReplacesAnEmptyScreenButAFailedRefreshKeepsTheListAndIsReportedOnce() {
        // The first load fails, and with nothing shown the failure becomes the screen's error.
        followers = { error("HTTP 404") }
        val store = open()
        assertEquals(AppError.NotFoundFailure.missing, store.state.state.error)

        followers = { PageState(totalCount = 2, page = 1, entities = listOf(follower(1), follower(2))) }
        // A successful refresh fills the list with two followers.
        store.requestFollowers(refresh = true)
        ShadowLooper.idleMainLooper()
        // The next request fails.
        followers = { error("HTTP 404") }
        // Pull to refresh (FollowersEffectHandler's Follow(true)).
        store.requestFollowers(refresh = false, isRefreshing = true)
        ShadowLooper.idleMainLooper()
        val shown = store.state.state
        // The failed pull to refresh leaves no screen error, stops refreshing, does not mark the
        // page as failed and keeps both followers.
        assertEquals(listOf(null, false, false, 2), listOf(shown.error, shown.refreshing, shown.pageStateFollowers.isError, shown.pageStateFollowers.entities.size))
        // Instead, the failure comes out as an effect.
        val reported = runBlocking { withTimeoutOrNull(1_000) { store.effectsFlow.eventFlow.first() } }
        assertEquals(FollowersFailure.TypedException(AppError.NotFoundFailure.missing), reported)
    }
}
