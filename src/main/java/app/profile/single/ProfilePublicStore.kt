/*
 * Drives a public author profile screen: it loads the profile details and one page of recipes or
 * articles for the user id taken from saved state, and keeps everything in a StateStore that the
 * UI reads through getStore. One-shot failures go to the UI through a separate effects channel,
 * while load errors that have no content to fall back on become the screen's error state.
 * Subscribe clicks are emitted into a shared flow that the toggle use case consumes, and that path
 * reports only analytics or errors. The visible follow flag and follower count change only through
 * the repository's subscription events. Blocking events for the shown author, and unblockAuthor,
 * reload the whole screen.
 */
package app.profile.single

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.InteractionEvent as EventStatus
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ProfileAnalytics
import analytics.ClickLocation
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network4.PageState
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.ui4.StateListener
import currentuser.CurrentUserRepository
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ProfilePublicStore(
    savedStateHandle: SavedStateHandle,
    profilePublicStateLogger: StateListener<ProfilePublicState>,
    private val repository: UserProfileRepository,
    private val profilePublicAnalytics: ProfileAnalytics,
    private val currentUserRepository: CurrentUserRepository,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase
) : ViewModel() {

    /**
     * Falls back to 0 when the argument is absent. This value seeds the initial state and the
     * analytics events, but the loads read the id from the current state instead.
     */
    private val userId = savedStateHandle.get<Int>(ArgName.USER_ID.key) ?: 0
    /**
     * With a slow collector one request can wait in the buffer; a further emit suspends the
     * coroutine that launched it until room frees.
     */
    private val subscriptionRequests = MutableSharedFlow<FollowingState>(
        extraBufferCapacity = 1
    )

    /**
     * Errors the store catches are routed to handleError, which reads this same store to decide
     * between an effect and the error state.
     */
    private val store: StateStore<ProfilePublicState> = StateStore(
        initialState = ProfilePublicState(userProfile = UserProfile(id = userId)),
        onStoreError = ::handleError,
        listener = profilePublicStateLogger
    )

    private val effects = SingleEventChannel<ProfileFailure>()

    /**
     * loadData runs first, so the loading state is set before any observer can react to events.
     */
    init {
        loadData()
        observeDebouncedSubscription()
        observeAuthorBlocking()
        observeSubscriptionsEvents()
    }

    private fun observeDebouncedSubscription() {
        // The use case gets the request flow and viewModelScope. Its error callback sends the
        // mapped error as an effect, and each result goes to onSubscriptionChanged.
        toggleSubscriptionToAuthorUseCase.execute(
            subscriptionRequests,
            viewModelScope,
            { _, error, _ -> effects.send(ProfileFailure.ErrorFailure(error.mapError())) },
            ::onSubscriptionChanged
        )
    }

    /**
     * Only tracks analytics, choosing the event from isFollow; the profile state itself is updated
     * by collectSubscriptionEvent.
     */
    private fun onSubscriptionChanged(following: FollowingState) {
        if (following.isFollow) {
            profilePublicAnalytics.track(
                ProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = userId.toString(),
                    screen = Screen.PROFILE_PUBLIC,
                    location = ClickLocation.STICKY_BUTTON
                )
            )
        } else {
            profilePublicAnalytics.track(
                ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId = userId.toString(),
                    screen = Screen.PROFILE_PUBLIC,
                    location = ClickLocation.STICKY_BUTTON
                )
            )
        }
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            repository.observeSubscriptions().collect {
                collectSubscriptionEvent(it)
            }
        }
    }

    // With content on screen the error is shown as an event, otherwise as the screen's error state
    private fun handleError(error: Throwable) {
        // hasContent is read before the update below. For example, when a refresh fails over a
        // loaded profile, an effect is sent, error stays null and both spinners stop.
        if (store.currentState.hasContent) {
            viewModelScope.launch { effects.send(ProfileFailure.ErrorFailure(error.mapError())) }
        }

        store.updateState {
            val mappedError = error.mapError()
            it.copy(
                error = if (it.hasContent) null else mappedError,
                loading = false,
                refreshing = false
            )
        }
    }

    fun getEffects(): SingleEventChannel<ProfileFailure> = effects

    /**
     * Public so that the UI can retry or refresh; subscribeAfterLoad chains a subscribe request
     * once the details have arrived.
     */
    fun loadData(subscribeAfterLoad: Boolean = false, isRefresh: Boolean = false) {
        // A refresh keeps the current content, a full load starts again from a blank profile
        store.updateState {
            if (isRefresh) {
                it.copy(loading = false, refreshing = true)
            } else {
                ProfilePublicState(userProfile = UserProfile(id = userId), loading = true)
            }
        }

        // Both loads are children of this job, so an exception thrown in one cancels the other and
        // then reaches store.exceptionHandler.
        viewModelScope.launch(store.exceptionHandler) {
            launch {
                // After a full load this id equals userId; on a refresh it is the id of the
                // profile already on screen.
                val userProfile = repository.fetchDetails(store.currentState.userProfile.id)
                store.updateState {
                    it.copy(
                        userProfile = userProfile,
                        error = null,
                        isSuccess = true,
                        loading = false,
                        refreshing = false,
                        isBlocked = userProfile.isBlocked
                    )
                }
                if (subscribeAfterLoad) {
                    // Emits with the isFollow value just fetched, so the request matches the
                    // server's state.
                    onSubscribeClicked(store.currentState.userProfile.id)
                }
            }
            launch {
                // Tab 0 means recipes and any other value means articles. The tab is read when
                // this child starts, in parallel with the details fetch.
                val type = if (store.currentState.selectedTab == 0) {
                    MaterialTypeFilterRadioButton.RecipesFilter
                } else {
                    MaterialTypeFilterRadioButton.ArticlesFilter
                }
                // A refresh passes true and clears totals and both page states before fetching;
                // a full load passes false, as its state was already reset above.
                loadMaterials(isSwipeRefresh = isRefresh, type = type)
            }
        }
    }

    /**
     * A type other than the two filters loads nothing. The totals and page states are reset only
     * for a swipe refresh.
     */
    fun loadMaterials(isSwipeRefresh: Boolean = false, type: MaterialTypeFilterRadioButton) {
        if (isSwipeRefresh) {
            store.updateState {
                it.copy(
                    recipesCount = 0,
                    articlesCount = 0,
                    pageStateRecipes = PageState(),
                    pageStateArticles = PageState()
                )
            }
        }
        viewModelScope.launch {
            when (type) {
                MaterialTypeFilterRadioButton.RecipesFilter -> loadRecipes(type)
                MaterialTypeFilterRadioButton.ArticlesFilter -> loadArticles(type)
                else -> Unit
            }
        }
    }

    private suspend fun loadArticles(selectedType: MaterialTypeFilterRadioButton) {
        // The page is marked as loading before the fetch, and the current page state is passed to
        // fetchPage.
        store.updateState { it.copy(pageStateArticles = it.pageStateArticles.copy(isLoading = true, isError = false)) }
        val result = repository.fetchPage(
            store.currentState.userProfile.id,
            selectedType.types.first(),
            store.currentState.pageStateArticles
        )
        result.onSuccess { _ ->
            result.getOrNull()?.let { page ->
                store.updateState {
                    // The returned page replaces the stored one, and both totals are updated from
                    // it.
                    it.copy(recipesCount = page.recipesCount, articlesCount = page.articlesCount, pageStateArticles = page)
                }
            }
            // Runs after the page is replaced, so the stored flags always end as not loading and
            // not in error.
            store.updateState { it.copy(pageStateArticles = it.pageStateArticles.copy(isLoading = false, isError = false)) }
        }
        // The previous page is kept and only its flags change, letting the UI show a retry for
        // this list.
        result.onFailure {
            store.updateState { state ->
                state.copy(pageStateArticles = state.pageStateArticles.copy(isLoading = false, isError = true))
            }
        }
    }

    /**
     * Mirrors loadArticles but writes only pageStateRecipes, while also updating both totals on
     * success.
     */
    private suspend fun loadRecipes(selectedType: MaterialTypeFilterRadioButton) {
        store.updateState { it.copy(pageStateRecipes = it.pageStateRecipes.copy(isLoading = true, isError = false)) }
        val result = repository.fetchPage(
            store.currentState.userProfile.id,
            selectedType.types.first(),
            store.currentState.pageStateRecipes
        )
        result.onSuccess { _ ->
            result.getOrNull()?.let { page ->
                store.updateState {
                    it.copy(recipesCount = page.recipesCount, articlesCount = page.articlesCount, pageStateRecipes = page)
                }
            }
            store.updateState { it.copy(pageStateRecipes = it.pageStateRecipes.copy(isLoading = false, isError = false)) }
        }
        result.onFailure {
            store.updateState { state ->
                state.copy(pageStateRecipes = state.pageStateRecipes.copy(isLoading = false, isError = true))
            }
        }
    }

    /**
     * The parameter shadows the userId field. The request carries the follow flag as currently
     * held, not a negated one.
     */
    fun onSubscribeClicked(userId: Int) {
        viewModelScope.launch {
            subscriptionRequests.emit(
                FollowingState(
                    authorId = userId,
                    isFollow = store.currentState.userProfile.isFollow,
                )
            )
        }
    }

    fun getStore(): StateStore<ProfilePublicState> = store

    private fun observeAuthorBlocking() {
        viewModelScope.launch {
            // Any block or unblock event for the shown author triggers a full reload; the second
            // value is ignored.
            observeAuthorBlockingUseCase.observe { authorId, _ ->
                if (authorId == store.currentState.userProfile.id) {
                    loadData()
                }
            }
        }
    }

    fun switchTab() {
        store.updateState { state ->
            val selectedTab = if (state.selectedTab == 1) 0 else 1
            viewModelScope.launch {
                profilePublicAnalytics.track(
                    ProfileAnalytics.ProfileEvent.TabSwitch(
                        if (selectedTab == 0) "recipes" else "articles",
                        state.userProfile.id.toString()
                    )
                )
            }
            state.copy(selectedTab = selectedTab)
        }
    }

    /**
     * Returns false when the current user cannot be loaded. The public screen is popped before the
     * private one opens, so going back does not return to the user's own public view.
     */
    suspend fun switchToPrivateProfileIfNeeded(): Boolean {
        val currentUser = currentUserRepository.load().getOrNull()
        if (currentUser?.userId == store.currentState.userProfile.id) {
            with(NavDispatcher) {
                popBackStack()
                navigateTo(Route.ProfilePrivate.path)
            }
            return true
        }

        return false
    }

    private fun collectSubscriptionEvent(event: UserAction) {
        // A logout clears the follow flag whatever profile is shown.
        if (event == UserAction.Logout) {
            store.updateState { it.copy(userProfile = it.userProfile.copy(isFollow = false)) }
        } else if (event is UserAction.Subscribe) {
            if (event.authorId == store.currentState.userProfile.id) {
                // The count changes only when the flag actually flips, so repeated events are not
                // counted twice. For example, 10 followers with isFollow false and target true
                // gives 11; the same event again changes nothing.
                val followersEventValue = if (event.target && !store.currentState.userProfile.isFollow) {
                    1
                } else if (!event.target && store.currentState.userProfile.isFollow) {
                    -1
                } else {
                    0
                }

                store.updateState {
                    it.copy(
                        userProfile = it.userProfile.copy(
                            isFollow = event.target,
                            followersCount = (it.userProfile.followersCount + followersEventValue)
                                .takeUnless { count -> count < 0 } ?: 0
                        )
                    )
                }
            }
        }
    }

    fun unblockAuthor() {
        viewModelScope.launch {
            runCatching {
                // The block screen is cleared before the request; if the request fails, onFailure
                // restores it.
                updateLoading(isLoading = true, isBlocked = false)
                authorBlockingRepository.unblock(store.currentState.userProfile.id)
                // loadData only starts its coroutines, so the analytics below run once the unblock
                // call succeeds, not after the reload finishes.
                loadData()
            }.onSuccess {
                ugcPolicyAnalytics.track(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        contentType = UgcPolicyAnalytics.ContentType.ProfileType(store.currentState.userProfile.id),
                        plugType = UgcPolicyAnalytics.PlugType.PROFILE_PLUG,
                        screen = Screen.PROFILE_PUBLIC,
                        eventAction = EventStatus.FACT
                    )
                )
            }.onFailure {
                // Restores the block state and the UI gets a generic failure rather than the
                // mapped error.
                updateLoading(isLoading = false, isBlocked = true)
                effects.send(ProfileFailure.UnknownFailure)
            }
        }
    }

    /**
     * Public, and sets both flags in one update so the UI never sees them out of step.
     */
    fun updateLoading(isLoading: Boolean, isBlocked: Boolean) {
        store.updateState { it.copy(loading = isLoading, isBlocked = isBlocked) }
    }
}
