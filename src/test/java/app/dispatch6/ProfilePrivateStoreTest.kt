/*
 * Tests ProfilePrivateStore, taken from Koin with a fake CurrentUserRepository in place of the
 * real one. The fake logs each profile and recipe-page call in asked, and it can be made to fail
 * the profile load. The test drives the store's local profile and counters through two state
 * flows. It reads the store's state only after idling the main looper, so that the work posted
 * there has run. The first test covers a successful load followed by a refresh. The second covers
 * a failed load followed by a failed refresh.
 */
package app.dispatch6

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

/** The own (private) profile: profile, counters and the first recipe page; a failed load, then a failed refresh. */
@RunWith(DeviceTestRunner::class)
class ProfilePrivateStoreTest {
    /**
     * The profile the fake returns on success. The tests only compare it by assertEquals against
     * the shown userProfile.
     */
    private val me = CurrentUser(null, null, null, null, null, "", "", false, null, 5, null, null, "", null, null)
    /**
     * Both flows start at null and stay there until a test sets them after open(). The store's
     * local state comes only from them.
     */
    private val profile = MutableStateFlow<CurrentUser?>(null)
    private val counters = MutableStateFlow<SubscriptionsInfo?>(null)
    /**
     * Holds entries of the form "profile forceRefresh withSubscriptionsInfo" and "recipes page
     * isLoading", in call order.
     */
    private val asked = mutableListOf<String>()
    /**
     * Must be set before open(), since the profile load starts while the store is created.
     */
    private var failProfile = false

    private val currentUser = object : CurrentUserRepository {
        override suspend fun getProfile(forceRefresh: Boolean, withSubscriptionsInfo: Boolean): Result<CurrentUser> {
            asked += "profile $forceRefresh $withSubscriptionsInfo"
            return if (failProfile) Result.failure(IllegalStateException("HTTP 404")) else Result.success(me)
        }
        override suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>> {
            asked += "recipes ${pageState.page} ${pageState.isLoading}"
            // Moves the page on by one and reports 3 in all. A first call with page 0 therefore
            // leaves page 1, which the first test checks.
            return Result.success(pageState.copy(page = pageState.page + 1, totalCount = 3))
        }
        override fun observeLocalState(): Flow<CurrentUser?> = profile
        override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = counters
        // The tests never reach these members. They throw through error(), so any unexpected call
        // fails the test.
        override suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>> = error("not used")
        override fun observeLocalPages(): Flow<Int> = error("not used")
        override suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>> = error("not used")
        override suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit> = error("not used")
        override suspend fun updateEmail(email: String): Result<Unit> = error("not used")
        override suspend fun setCover(coverId: Int?): Result<Unit> = error("not used")
        override suspend fun setAvatar(avatarId: Int?): Result<Unit> = error("not used")
        override suspend fun clearProfile() = error("not used")
        override suspend fun getDefaultAvatars(): Result<List<Image>> = error("not used")
        override suspend fun getDefaultCovers(): Result<List<Image>> = error("not used")
        override fun adjustCounter(delta: Int) = error("not used")
        override fun evictPage(page: Int) = error("not used")
    }

    /**
     * startKoin throws if Koin is already running, which is why tearDown stops it after each test.
     * The added module binds CurrentUserRepository to the fake.
     */
    private fun open(): ProfilePrivateStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + module { single<CurrentUserRepository> { currentUser } })
    }.koin.get<ProfilePrivateStore>().also { ShadowLooper.idleMainLooper() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProfileItsCountersAndTheFirstRecipePageAreShown() {
        val store = open()
        profile.value = me
        counters.value = SubscriptionsInfo(followersCount = 4, subscriptionsCount = 6)
        ShadowLooper.idleMainLooper()
        val shown = store.state.state
        // The first load asks for the profile with forced refresh and subscriptions info, then for
        // recipe page 0 with isLoading true.
        assertEquals(listOf("profile true true", "recipes 0 true"), asked)
        assertEquals(listOf(false, false, true, null), listOf(shown.loading, shown.refreshing, shown.isSuccess, shown.error))
        assertEquals(listOf(me, 4, 6), listOf(shown.userProfile, shown.followersCount, shown.subscriptionsCount))
        // A page of 1 and a total of 3 both come from the fake's single answer.
        assertEquals(listOf(1, 3, false, false), shown.pageStateRecipes.run { listOf(page, totalCount, isLoading, isError) })

        // A pull to refresh asks for the first recipe page again.
        store.loadData(refresh = true)
        ShadowLooper.idleMainLooper()
        // drop(2) skips the first load's calls. The refresh repeats the same two calls from page
        // 0, so the page is 1 again and not 2.
        assertEquals(listOf("profile true true", "recipes 0 true"), asked.drop(2))
        assertEquals(1, store.state.state.pageStateRecipes.page)
    }

    @Test
    fun aFailedLoadIsShownButAFailedRefreshIsReportedOnce() {
        failProfile = true
        val store = open()
        // No extra idle is needed here, because open() already idled the looper after the failing
        // load.
        assertEquals(listOf(false, false, AppError.NotFoundFailure.missing), store.state.state.run { listOf(loading, isSuccess, error) })

        store.loadData(refresh = true)
        ShadowLooper.idleMainLooper()
        // A failed refresh leaves error null in the state. The failure is sent once as an effect
        // instead.
        assertEquals(listOf(false, false, null), store.state.state.run { listOf(refreshing, isSuccess, error) })
        // The timeout turns a missing effect into null, so the assertion fails rather than the
        // test hanging.
        val reported = runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first() } }
        assertEquals(ProfileResult.Exception(AppError.NotFoundFailure.missing), reported)
    }
}
