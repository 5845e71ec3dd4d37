/*
 * Builds SubscriptionsStore directly from hand-written fakes, with a StandardTestDispatcher set as
 * Main. The store's main-dispatcher work therefore runs only when openScreen advances that
 * dispatcher's scheduler until it is idle. The current user's subscriptions and the popular
 * authors come from replaceable lambdas. A test can swap them between openScreen calls, since each
 * call builds a fresh store. Following, blocking, badges and analytics are stubs that do nothing,
 * and members that throw "not used" make any unexpected call fail.
 */
package subscriptions

import app.analytics2.FeedEvent
import app.article.model.Material
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.error.AppError
import app.network4.PageState
import app.social.CurrentUser
import app.social.Follower
import app.social.Subscription
import app.social.SubscriptionsInfo
import app.social.UGCRecipe
import app.toggle.ToggleState
import app.ui4.DefaultStateLogger
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.repository.AuthorBlockingRepository
import badges.BadgeType
import badges.BadgesDataSource
import content.models.Image
import currentuser.CurrentUserRepository
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import result2.Outcome

/** "My subscriptions": the user's authors, or up to three popular ones to follow when there are none. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsStoreTest {
    /**
     * Installed as Main in setUp; work queued on it runs only when the scheduler is advanced.
     */
    private val dispatcher = StandardTestDispatcher()
    /**
     * Every user id passed to getSubscriptions, in call order.
     */
    private val askedUsers = mutableListOf<Int>()
    /**
     * Defaults to an empty page state, meaning no subscriptions, which leads the store to suggest
     * popular authors.
     */
    private var subscriptions: () -> PageState<Subscription> = { PageState() }
    /**
     * Five popular authors with ids 1 to 5; the first test expects only the first three to be
     * kept.
     */
    private var popular: () -> PageState<UserProfile> = { PageState(totalCount = 5, entities = (1..5).map { UserProfile(id = it) }) }

    private val currentUser = object : CurrentUserRepository {
        override suspend fun getProfile(forceRefresh: Boolean, withSubscriptionsInfo: Boolean): Result<CurrentUser> =
            Result.success(CurrentUser(null, null, null, null, null, "", "", false, null, 5, null, null, "", null, null))
        override suspend fun getSubscriptions(userId: Int, pageState: PageState<Subscription>): Result<PageState<Subscription>> {
            askedUsers += userId
            // runCatching turns a throwing lambda into a failed Result, which is how the failing
            // test reaches the store.
            return runCatching { subscriptions() }
        }
        // No local page events are emitted, so only the loads in openScreen change the state.
        override fun observeLocalPages(): Flow<Int> = emptyFlow()
        override suspend fun updateProfile(nickname: String, bgId: Int?, coverId: Int?): Result<Unit> = error("not used")
        override suspend fun updateEmail(email: String): Result<Unit> = error("not used")
        override suspend fun setCover(coverId: Int?): Result<Unit> = error("not used")
        override suspend fun setAvatar(avatarId: Int?): Result<Unit> = error("not used")
        override suspend fun clearProfile() = error("not used")
        override suspend fun getDefaultAvatars(): Result<List<Image>> = error("not used")
        override suspend fun getDefaultCovers(): Result<List<Image>> = error("not used")
        override suspend fun getUGCRecipes(pageState: PageState<UGCRecipe>): Result<PageState<UGCRecipe>> = error("not used")
        override suspend fun getFollowers(userId: Int, pageState: PageState<Follower>): Result<PageState<Follower>> = error("not used")
        override fun adjustCounter(delta: Int) = error("not used")
        override fun observeLocalState(): Flow<CurrentUser?> = error("not used")
        override fun observeLocalEvents(): Flow<SubscriptionsInfo?> = error("not used")
        override fun evictPage(page: Int) = error("not used")
    }

    private val profiles = object : UserProfileRepository {
        override suspend fun getPopularAuthors(popular: Boolean): PageState<UserProfile> = popular()
        // A new flow with no emitter, so the store never receives a user action.
        override fun currentState(): SharedFlow<UserAction> = MutableSharedFlow()
        override fun createRequest(page: Int, scopeId: String, onCreate: (MutableSharedFlow<FollowingState>) -> Unit) = error("not used")
        override fun cancelRequest(page: Int, scopeId: String) = error("not used")
        override suspend fun submitDraft(draft: UserAction) = error("not used")
        override fun isAvailable(followingState: FollowingState): Boolean? = error("not used")
        override suspend fun fetchPage(state: PageState<Material>, list: List<String>): PageState<Material> = error("not used")
        override fun onStart(followingState: FollowingState) = error("not used")
        override suspend fun fetchDetails(id: Int): UserProfile = error("not used")
        override fun onStop(followingState: FollowingState) = error("not used")
        override suspend fun saveSelection(followingState: FollowingState) = error("not used")
        override suspend fun loadMaterials(page: Int, scopeId: String, state: PageState<Material>): Result<PageState<Material>> = error("not used")
    }

    private val signedIn = object : ToggleState {
        override fun setEnabled(enabled: Boolean) = error("not used")
        override fun isEnabled() = true
        // A new flow holding true on each call: the user stays signed in.
        override fun getFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    private fun openScreen(): SubscriptionsStore {
        val store = SubscriptionsStore(
            screenStateLogger = DefaultStateLogger(),
            repository = currentUser,
            getPopularAuthorsUseCase = profiles,
            toggleSubscriptionToAuthorUseCase = object : ToggleSubscriptionUseCase {
                // Returns without collecting the clicks, so a follow toggle does nothing in these
                // tests.
                override fun invoke(
                    clicksFlow: SharedFlow<FollowingState>, scope: CoroutineScope,
                    handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit, onSuccess: (FollowingState) -> Unit,
                ) = Unit
            },
            authStore = signedIn,
            userProfileRepository = profiles,
            observeAuthorBlockingUseCase = object : ObserveAuthorBlockingUseCase {
                // Returns at once without calling onChange, so no author is ever reported blocked.
                override suspend fun observe(onChange: suspend (authorId: Int, isBlocked: Boolean) -> Unit) = Unit
            },
            authorBlockingRepository = object : AuthorBlockingRepository {
                override suspend fun blockAuthor(userId: Int) = error("not used")
                override suspend fun unblockAuthor(userId: Int) = error("not used")
                override fun observeBlockedAuthors(): Flow<Outcome> = error("not used")
            },
            badgesDateSource = object : BadgesDataSource {
                override fun markAsSeen(badgeNew: BadgeType) = Unit
                override fun observeBadges(): StateFlow<ImmutableSet<BadgeType>> = error("not used")
            },
            analytics = object : FeedEvent { override fun onEvent(event: FeedEvent.BaseEvent) = Unit },
        )
        // Runs every task queued on the test dispatcher, including any load the store starts when
        // built, before the state is read.
        dispatcher.scheduler.advanceUntilIdle()
        return store
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun withoutSubscriptionsThreePopularAuthorsAreSuggested() {
        val state = openScreen().stateStore.state
        // Subscriptions are asked for once, for user 5.
        assertEquals(listOf(5), askedUsers)
        assertEquals(listOf(1, 2, 3), state.authors.entities.map { it.id })
        // Holds true once the three suggestions are in place.
        assertEquals(true, state.isFinished)

        // A failed suggestion fetch leaves the list empty, without an error.
        popular = { error("offline") }
        // A second store is built, with suggestions that now throw.
        val noSuggestions = openScreen().stateStore.state
        assertEquals(emptyList<UserProfile>(), noSuggestions.authors.entities)
        assertEquals(null, noSuggestions.error)
    }

    @Test
    fun subscriptionsReplaceSuggestionsAndAFailedLoadIsShownOnce() {
        // A single subscription with id 9, enough to make the list non-empty.
        val mine = Subscription(9, null, null, null, "chef", null, 10, true)
        subscriptions = { PageState(totalCount = 1, entities = listOf(mine)) }
        val state = openScreen().stateStore.state
        assertEquals(listOf(mine), state.subscriptions.entities)
        // With subscriptions present, no popular authors are loaded.
        assertEquals(emptyList<UserProfile>(), state.authors.entities)

        // The screen opens without a spinner, so a failed load is shown once as an effect.
        subscriptions = { error("HTTP 404") }
        val failed = openScreen()
        // The failure does not set the state's error.
        assertEquals(null, failed.stateStore.state.error)
        // Waits up to a second for the first effect; a timeout yields null and fails the
        // comparison.
        assertEquals(SubscriptionsSingleEvent.ShowError(AppError.NotFoundFailure.missing), runBlocking { withTimeoutOrNull(1_000) { failed.effects.eventFlow.first() } })
    }
}
