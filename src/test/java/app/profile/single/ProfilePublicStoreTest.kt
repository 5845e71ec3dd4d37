/*
 * Builds ProfilePublicStore from the real profile Koin module, with fakes for its repositories,
 * analytics and use cases, and a SavedStateHandle holding userId 7. The fake profile repository
 * logs each call into asked, returns the profile made by the swappable details lambda and returns
 * fixed material counts. The fake blocking repository logs unblock calls and runs the swappable
 * unblock lambda. Tests drain the main looper before reading the state, and push follow events
 * into the actions flow that the repository exposes as currentState. Each test starts Koin in open
 * and stops it in tearDown, because startKoin fails while a Koin context is already running.
 */
package app.profile.single

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics2.ProfileAnalytics
import app.analytics2.UgcPolicyAnalytics
import app.article.model.Material
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.error.AppError
import app.network4.PageState
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.repository.AuthorBlockingRepository
import currentuser.CurrentUserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import result2.Outcome

/** Another user's public profile: opening it, how a failed load and a failed unblock show, follow counts. */
@RunWith(RobolectricTestRunner::class)
class ProfilePublicStoreTest {
    /**
     * Calls seen by the fakes, written as "details", "materials" with the page and scope id as
     * passed, or "unblock" with the id.
     */
    private val asked = mutableListOf<String>()
    /**
     * Makes the profile that fetchDetails returns. A test swaps it before open, or before a
     * reload, to change the answer or to make the load throw.
     */
    private var details: () -> UserProfile = { UserProfile(id = 7, firstName = "Ann", followersCount = 4) }
    /**
     * Body of the fake unblock. A test swaps it for a throwing one to make unblocking fail.
     */
    private var unblock: () -> Unit = {}
    /**
     * Follow events the store receives through currentState. The extra buffer holds up to four
     * events for a collector that is still behind. When the buffer is full, tryEmit returns false
     * instead of suspending.
     */
    private val actions = MutableSharedFlow<UserAction>(extraBufferCapacity = 4)

    private val repository = object : UserProfileRepository {
        override suspend fun fetchDetails(id: Int): UserProfile { asked += "details $id"; return details() }
        override suspend fun loadMaterials(page: Int, scopeId: String, state: PageState<Material>): Result<PageState<Material>> {
            asked += "materials $page $scopeId"
            // Every materials load reports 3 recipes and 2 articles, the counts the first test
            // expects in the state.
            return Result.success(PageState(totalCount = 5, recipesCount = 3, articlesCount = 2))
        }
        override fun currentState(): SharedFlow<UserAction> = actions
        // Members these scenarios must not reach throw.
        override fun createRequest(page: Int, scopeId: String, onCreate: (MutableSharedFlow<FollowingState>) -> Unit) = error("not used")
        override fun cancelRequest(page: Int, scopeId: String) = error("not used")
        override suspend fun submitDraft(draft: UserAction) = error("not used")
        override fun isAvailable(followingState: FollowingState): Boolean? = error("not used")
        override suspend fun fetchPage(state: PageState<Material>, list: List<String>): PageState<Material> = error("not used")
        override fun onStart(followingState: FollowingState) = error("not used")
        override fun onStop(followingState: FollowingState) = error("not used")
        override suspend fun saveSelection(followingState: FollowingState) = error("not used")
        override suspend fun getPopularAuthors(popular: Boolean): PageState<UserProfile> = error("not used")
    }

    /**
     * Starts Koin with the profile module plus the fakes, then resolves the store with userId 7 as
     * its route argument.
     */
    private fun open(): ProfilePublicStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            profile.di.module,
            module {
                single<UserProfileRepository> { repository }
                single<ProfileAnalytics> { object : ProfileAnalytics { override fun onEvent(event: ProfileAnalytics.ProfileEvent) = Unit } }
                single<UgcPolicyAnalytics> { object : UgcPolicyAnalytics { override fun onEvent(event: UgcPolicyAnalytics.ReportEvent) = Unit } }
                single<CurrentUserRepository> {
                    // A dynamic proxy whose handler throws on any call, so every member of the
                    // interface is covered without writing each one.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CurrentUserRepository::class.java)) { _, _, _ -> error("not used") } as CurrentUserRepository
                }
                single<ObserveAuthorBlockingUseCase> {
                    // Never calls onChange, so no block changes come from outside the store.
                    object : ObserveAuthorBlockingUseCase { override suspend fun observe(onChange: suspend (authorId: Int, isBlocked: Boolean) -> Unit) = Unit }
                }
                single<ToggleSubscriptionUseCase> {
                    object : ToggleSubscriptionUseCase {
                        /**
                         * Ignores the click flow, so in these tests follow state changes only
                         * through the actions flow.
                         */
                        override fun invoke(
                            clicksFlow: SharedFlow<FollowingState>,
                            scope: CoroutineScope,
                            handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
                            onSuccess: (FollowingState) -> Unit,
                        ) = Unit
                    }
                }
                single<AuthorBlockingRepository> {
                    object : AuthorBlockingRepository {
                        override suspend fun blockAuthor(userId: Int) = error("not used")
                        /**
                         * Logs before running unblock, so the attempt is recorded even when
                         * unblock throws.
                         */
                        override suspend fun unblockAuthor(userId: Int) { asked += "unblock $userId"; unblock() }
                        override fun observeBlockedAuthors(): Flow<Outcome> = error("not used")
                    }
                }
            },
        )
    }.koin.get { parametersOf(SavedStateHandle(mapOf("userId" to 7))) }

    /**
     * Runs the tasks queued on Robolectric's main looper, so work the store posted there is done
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The current state of the inner store, read anew on each access.
     */
    private val ProfilePublicStore.now get() = getStore().state

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRoutesUserIsLoadedWithTheRecipesTabAndBothCounts() {
        val store = open()
        idle()
        // Opening loads the details and the materials for user 7. The log is sorted because the
        // order of the two calls is not checked.
        assertEquals(listOf("details 7", "materials 7 recipe"), asked.sorted())
        val shown = store.now
        // Loaded state: the name comes from the details, the success flag is set and loading is
        // cleared.
        assertEquals(listOf("Ann", true, false), listOf(shown.userProfile.firstName, shown.isSuccess, shown.loading))
        assertEquals(listOf(3, 2), listOf(shown.recipesCount, shown.articlesCount))
    }

    @Test
    fun aFailedLoadIsTheScreenErrorAndAFailedUnblockKeepsTheBlock() {
        // The profile load throws the offline failure, and the store must keep it as its error
        // with loading off.
        details = { throw AppError.OfflineFailure.offline }
        val store = open()
        idle()
        assertEquals(listOf<Any?>(AppError.OfflineFailure.offline, false), listOf(store.now.error, store.now.loading))

        // Reloads with a blocked profile, so there is a block to lift.
        details = { UserProfile(id = 7, isBlocked = true) }
        store.loadData()
        idle()
        unblock = { error("HTTP 500") }
        store.unblockAuthor()
        idle()
        assertEquals("unblock 7", asked.last())
        // After the failed unblock the profile stays blocked and loading is cleared.
        assertEquals(listOf(true, false), listOf(store.now.isBlocked, store.now.loading))
        // The failure arrives as the unknown profile failure effect. The one-second timeout turns
        // a missing effect into null instead of a hang.
        assertEquals(ProfileFailure.UnknownFailure, runBlocking { withTimeoutOrNull(1_000) { store.getEffects().eventFlow.first() } })
    }

    @Test
    fun followCountsMoveOnlyWhenTheFlagChanges() {
        val store = open()
        idle()
        // Two events for author 7, then one for author 8. The follower count goes from 4 to 5 only
        // once: the second event does not change the flag, and the third is for another author.
        actions.tryEmit(UserAction.Subscribe(authorId = 7, target = true))
        actions.tryEmit(UserAction.Subscribe(authorId = 7, target = true))
        actions.tryEmit(UserAction.Subscribe(authorId = 8, target = false))
        idle()
        assertEquals(listOf(true, 5), listOf(store.now.userProfile.isFollow, store.now.userProfile.followersCount))
        // Logout clears isFollow but leaves the count at 5.
        actions.tryEmit(UserAction.Logout)
        idle()
        assertEquals(listOf(false, 5), listOf(store.now.userProfile.isFollow, store.now.userProfile.followersCount))
    }
}
