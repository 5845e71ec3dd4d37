/*
 * Runs the follow-toggle use case against a real UserProfileRepositoryImpl. Its remote source
 * records subscribe and unsubscribe calls and can be made to throw, and a current-user repository
 * records counter changes. click() subscribes to the repository's currentState, starts the use
 * case on a shared click flow and emits one click. It runs pending coroutines before and after the
 * emit, so both collectors are active when the click arrives. The lists then show, in order, the
 * counter moves, the requests, the states the repository published and which callback fired.
 */
package profile.domain

import app.article.model.Material
import app.author.FollowingState
import app.author.UserAction
import app.author.UserMaterials
import app.author.UserProfile
import app.author.model.AuthorTiles
import app.network4.PageState
import app.profile.ScopeFlowRegistry
import app.profiledomain.UserProfileRemoteDataSource
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.SubscriptionsInfo
import app.social.UGCRecipe
import content.models.Image
import currentuser.CurrentUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Follow/unfollow an author: the count moves at once, the request follows, a failure rolls the button back. */
class ToggleSubscriptionToAuthorUseCaseImplTest {
    private val requests = mutableListOf<String>()
    private var failRequests = false
    private val counts = mutableListOf<Int>()

    /**
     * Subscribe and unsubscribe both record the call before a possible failure, so a failed
     * request still shows in requests.
     */
    private val remote = object : UserProfileRemoteDataSource {
        override suspend fun subscribe(id: Int) = request("subscribe $id")
        override suspend fun unsubscribe(id: Int) = request("unsubscribe $id")
        private fun request(what: String) {
            requests += what
            if (failRequests) error("offline")
        }
        override suspend fun loadUserMaterials(userId: Int, offset: Int, limit: Int, type: String): UserMaterials = error("not used")
        override suspend fun loadUserProfile(userId: Int): UserProfile = error("not used")
        override suspend fun getPopularAuthors(currentUser: Boolean): AuthorTiles = error("not used")
        override suspend fun getMySubscriptionsMaterials(previousState: PageState<Material>, ids: List<String>?): PageState<Material> = error("not used")
    }

    /**
     * Counter changes are recorded; getProfile returns a failure, and the other members throw if
     * called.
     */
    private val currentUser = object : CurrentUserRepository {
        override fun adjustCounter(delta: Int) { counts += delta }
        override suspend fun getProfile(forceRefresh: Boolean, withSubscriptionsInfo: Boolean): Result<CurrentUser> =
            Result.failure(IllegalStateException("not loaded"))
        override suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit> = error("not used")
        override suspend fun updateEmail(email: String): Result<Unit> = error("not used")
        override suspend fun setCover(coverId: Int?): Result<Unit> = error("not used")
        override suspend fun setAvatar(avatarId: Int?): Result<Unit> = error("not used")
        override suspend fun clearProfile() = error("not used")
        override suspend fun getDefaultAvatars(): Result<List<Image>> = error("not used")
        override suspend fun getDefaultCovers(): Result<List<Image>> = error("not used")
        override suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>> = error("not used")
        override suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>> = error("not used")
        override suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>> = error("not used")
        override fun observeLocalState(): Flow<CurrentUser?> = error("not used")
        override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = error("not used")
        override fun observeLocalPages(): Flow<Int> = error("not used")
        override fun evictPage(page: Int) = error("not used")
    }

    // The repository as ProfileModules builds it: ScopeFlowRegistry over the remote source.
    private val repository = UserProfileRepositoryImpl(ScopeFlowRegistry(), remote)
    private val actions = mutableListOf<UserAction>()
    private val succeeded = mutableListOf<FollowingState>()
    /**
     * Each failure is stored as the first argument handleError receives, paired with the clicked
     * state; the second argument is ignored.
     */
    private val failed = mutableListOf<Pair<Boolean?, FollowingState>>()

    private fun TestScope.click(state: FollowingState) {
        // One buffered slot lets tryEmit hand the click over without suspending; with no buffer it
        // would return false unless the collector were already waiting.
        val clicks = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
        // backgroundScope is cancelled when runTest ends, so these endless collectors do not keep
        // the test from finishing.
        backgroundScope.launch { repository.currentState().collect { actions += it } }
        ToggleSubscriptionToAuthorUseCaseImpl(repository, currentUser).invoke(
            clicksFlow = clicks,
            scope = backgroundScope,
            handleError = { original, _, value -> failed += original to value },
            onSuccess = { succeeded += it },
        )
        // Lets the use case start collecting clicks before the emit; a SharedFlow without replay
        // drops values sent while nobody collects.
        runCurrent()
        clicks.tryEmit(state)
        runCurrent()
    }

    @Test
    fun followCountsAtOnceThenSubscribes() = runTest {
        click(FollowingState(authorId = 7, isFollow = false))
        assertEquals(listOf(1), counts)
        assertEquals(listOf("subscribe 7"), requests)
        // Only one state is published, author 7 followed, and there is no rollback because the
        // request went through.
        assertEquals(listOf<UserAction>(UserAction.Subscribe(7, true)), actions)
        assertEquals(listOf(7), succeeded.map { it.authorId })
        assertEquals(emptyList<Any>(), failed)
    }

    @Test
    fun failedUnfollowRestoresTheFollowedStateAndReportsTheError() = runTest {
        // From here on every remote call throws, after recording itself.
        failRequests = true
        val click = FollowingState(authorId = 7, isFollow = true)
        click(click)
        assertEquals(listOf("unsubscribe 7"), requests)
        // Optimistic unfollow, then the rollback to the state before the click.
        assertEquals(listOf(UserAction.Subscribe(7, false), UserAction.Subscribe(7, true)), actions)
        // handleError receives true, the follow state before the click, alongside the clicked
        // state.
        assertEquals(listOf<Pair<Boolean?, FollowingState>>(true to click), failed)
        assertEquals(emptyList<FollowingState>(), succeeded)
    }
}
