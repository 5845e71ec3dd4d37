/*
 * Keeps the home screen's state in a StateStore and keeps it in step with remote config, the
 * current user, author blocking, subscription actions and user events, each collected in its own
 * coroutine started from init. A full load runs the main interactor while separate jobs load the
 * first page of each feed tab. The merge takes the tab pages and other shared fields from the
 * current state, so updates made by other jobs in the meantime survive. Tab paging, reloads and
 * failures all write newMaterials or myMaterials through postTabStateUpdate and
 * loadingExceptionHandler. One-off results such as errors and sign-in requests go out through
 * navigationEvents, and analytics calls are made alongside the state changes.
 */
package app.main

import author.blocking.domain.ObserveAuthorBlockingUseCase
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchRepository
import app.analytics2.UgcPolicyAnalytics
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.HomeEvent
import app.analytics2.ProfileAnalytics
import app.analytics2.AuthAnalytics
import app.article.model.Material
import app.article.model.updateItemsById as withAuthorBlocked
import app.article.model.withAuthorSubscription
import app.article.model.resetSubscriptions
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.analytics4.InteractionEvent
import analytics.ClickLocation
import app.toggle.ToggleState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.settings.AppPreferencesWriter
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import ml0.AppLogger
import app.analytics7.Logger2 as Logger
import main.ui.LoadError
import app.config.RemoteConfigAccess
import app.article.ContentType
import app.article.keyFor as contentIdOf
import content.contentKey as materialContentId
import currentuser.CurrentUserRepository
import app.ui4.StateListener
import app.navigation2.PostAuthAction
import app.navigation2.NavGraph
import app.navigation2.NavDispatcher
import app.navigation2.Route
import retrofit2.HttpException
import app.error.AppError
import app.error.mapError as toErrorState
import app.config.ConfigRepository
import app.network4.PageState
import app.flags.FeatureToggle
import profile.domain.UserProfileRepository
import profile.domain.ToggleSubscriptionUseCase
import ru.x5.food.R
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.author.updateBlockedById as withBlocked
import app.author.withMaterialInfo as withMaterialSource
import app.author.updateFollowById as withSubscribed
import app.author.unfollowAll as withSubscriptionsCleared
import app.author.updateUnblockLoadingById as withUnblocking
import author.blocking.repository.AuthorBlockingRepository
import app.navigation3.TabDestination

/**
 * All work runs in viewModelScope, so every collector started in init ends when the ViewModel is
 * cleared.
 */
class MainStore(
    private val application: Application,
    initialState: MainState,
    mainStateLogger: StateListener<MainState>,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val configRepository: ConfigRepository,
    private val checkUgcRecipeCreationAvailabilityUseCase: FeatureToggle,
    private val mainInteractor: MainInteractor,
    private val searchRepository: SearchRepository,
    private val endlessFeedAnalytics: EndlessFeedAnalytics,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val getAIChatbotConfigUseCase: RemoteConfigAccess,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    private val authStore: ToggleState,
    private val analytics: HomeEvent,
    private val publicProfileAnalytics: ProfileAnalytics,
    private val setMainNewBadgeShowUseCase: AppPreferencesWriter,
    private val analyticsAuth: AuthAnalytics
) : ViewModel() {

    /**
     * Impression flags for trackHomeImpression, one per tab. Each tab's EndlessFeedView is sent
     * once, until loadItems with clearCache resets that tab's flag.
     */
    private var myTabTracked = false
    private var newTabTracked = false

    private val logger: Logger = AppLogger()
    /**
     * Carries follow intents to the toggle use case. It has no replay, so an emit made while no
     * collector is subscribed is dropped. The buffer of one lets a single emit go through without
     * waiting for a busy collector.
     */
    private val intentFlow = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
    /**
     * Failures the store reports are routed to handleError, which chooses between an in-state
     * error and a one-off event.
     */
    val stateHolder = StateStore(initialState, { error ->
        handleError(error)
    }, mainStateLogger)
    /**
     * One-time events for the UI: typed errors, blocking errors and post-auth requests.
     */
    val navigationEvents = SingleEventChannel<LoadError>()

    /**
     * Every observer only launches a coroutine, so the order here affects start order only.
     * loadData also starts the per-tab loads.
     */
    init {
        observeConfig()
        loadData()
        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscribeClicks()
        observeSubscriptionsEvents()
        observeSubscriptionsUpdates()
    }

    /**
     * Mirrors the signed-in user's id into state. A failed personal tab is fetched again once a
     * user is present, so signing in after a failure retries that tab.
     */
    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { user ->
                stateHolder.update { state ->
                    state.copy(currentUserId = user?.id)
                }
                // This reads the state after the update above, and the null check skips reloads on
                // sign-out.
                if (stateHolder.state.myMaterials.isError && user != null) {
                    reloadMySubscriptions()
                }
            }
        }
    }

    /**
     * The use case consumes intentFlow. Its first callback turns a failure into a TypedError
     * event, and its last receives the resulting FollowingState for analytics.
     */
    private fun observeSubscribeClicks() {
        toggleSubscriptionToAuthorUseCase(intentFlow, viewModelScope, { _, error, _ ->
            navigationEvents.send(LoadError.TypedError(error.toErrorState()))
        }) { followingState ->
            trackFollowingState(followingState)
        }
    }

    /**
     * Applies profile actions to the main feed, the new-materials tab and the authors row. The
     * personal tab's materials are not touched here.
     */
    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect { updateType ->
                fun updateState(
                    updateMaterials: List<Material>.() -> ImmutableList<Material>,
                    updateAuthors: List<UserProfile>.() -> ImmutableList<UserProfile>
                ) {
                    stateHolder.update { state ->
                        val feed = state.feed.updateMaterials()
                        val newMaterials = state.newMaterials.copy(
                            entities = state.newMaterials.entities.updateMaterials()
                        )
                        state.copy(
                            authors = state.authors.copy(entities = state.authors.entities.updateAuthors()),
                            feed = feed,
                            newMaterials = newMaterials
                        )
                    }
                }

                // Logout clears every subscription flag in both lists. Subscribe sets the given
                // author's flag to target in both lists.
                when (updateType) {
                    UserAction.Logout -> updateState(
                        { resetSubscriptions() },
                        { withSubscriptionsCleared() }
                    )

                    is UserAction.Subscribe -> updateState(
                        { withAuthorSubscription(updateType.authorId, updateType.target) },
                        { withSubscribed(updateType.authorId, updateType.target) }
                    )
                }
            }
        }
    }

    /**
     * Any local user event reloads the personal tab from its first page. The event's content is
     * ignored.
     */
    private fun observeSubscriptionsUpdates() {
        viewModelScope.launch {
            currentUserRepository.observeLocalEvents().collect {
                reloadMySubscriptions()
            }
        }
    }

    fun onErrorDismissed() {
        stateHolder.update { state ->
            state.copy(showErrorDialog = false)
        }
    }

    /**
     * Runs on Dispatchers.IO. A user who passes the auth check gets the author emitted with count
     * and position attached. Otherwise a PostAuthError carrying the author id, follow flag, count
     * and position is sent with the subscribe-modal location.
     */
    fun onSubscribeClick(author: FollowingState, count: Int?, position: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (this@MainStore.authStore.isEnabled) {
                this@MainStore.intentFlow.emit(author.withMaterialSource(count, position))
            } else {
                this@MainStore.navigationEvents.send(
                    LoadError.PostAuthError(
                        PostAuthAction.FollowToUserProfile(
                            author.authorId,
                            author.isFollow,
                            count,
                            position
                        ),
                        AnalyticsLocation.SUBSCRIBE_MODAL
                    )
                )
            }
        }
    }

    /**
     * The tab jobs start before the main request, so both loads run in parallel. A refresh sets
     * isRefreshing instead of isLoading and bumps refreshCount, for example from 2 to 3. A plain
     * load leaves the count as it is. The returned Job completes after the merge.
     */
    fun loadData(refresh: Boolean = false): Job {
        val loadMaterialTypes = loadMaterialTypes()
        return viewModelScope.launch(stateHolder.errorScope) {
            stateHolder.update { state ->
                val refreshCount = state.refreshCount
                state.copy(
                    isLoading = !refresh,
                    error = null,
                    isRefreshing = refresh,
                    refreshCount = if (refresh) refreshCount + 1 else refreshCount,
                    lastUpdateTime = System.currentTimeMillis()
                )
            }
            // Gets a snapshot of the state taken after the loading flags were set.
            val result = mainInteractor.loadMain(stateHolder.state)
            // Waits for both tab jobs before merging, so the merge sees their pages. Join does not
            // rethrow, so a failed tab job does not stop the main load.
            loadMaterialTypes.joinAll()
            // An empty main feed counts as a load failure with MissingData, even when the tab
            // pages loaded.
            if (result.feed.isEmpty()) {
                stateHolder.update { state ->
                    state.copy(
                        isLoading = false,
                        error = AppError.EmptyDataFailure.MissingData,
                        isRefreshing = false
                    )
                }
            } else {
                // Tab pages come from the current state, they were loaded by the tab jobs; so do the
                // tab, user, destinations and dialog flag that other jobs may have changed meanwhile
                stateHolder.update { state ->
                    result.copy(
                        isLoading = false,
                        error = null,
                        isRefreshing = false,
                        isContentLoaded = true,
                        newMaterials = state.newMaterials,
                        myMaterials = state.myMaterials,
                        selectedTab = state.selectedTab,
                        currentUserId = state.currentUserId,
                        destinations = state.destinations,
                        showErrorDialog = state.showErrorDialog
                    )
                }
            }
        }
    }

    /**
     * The badge writer is called only when switching to MY while the badge is shown. Selecting NEW
     * leaves showNewBadge unchanged.
     */
    fun onTabSelected(tab: MainState.Tab) {
        val tabClick = when (tab) {
            MainState.Tab.NEW -> HomeEvent.FeedTab.NEW
            MainState.Tab.MY -> HomeEvent.FeedTab.PERSONAL
        }
        analytics.onEvent(HomeEvent.BaseEvent.OnTabClick(tabClick))
        stateHolder.update { state ->
            if (tab == MainState.Tab.MY && state.showNewBadge) {
                setMainNewBadgeShowUseCase.execute()
            }
            state.copy(
                selectedTab = tab,
                showNewBadge = if (tab == MainState.Tab.MY) false else state.showNewBadge
            )
        }
    }

    /**
     * Loads the next page of the tab selected at call time. If the user switches tabs during the
     * request, the result is still written to the original tab. The analytics event reports the
     * page of the returned state and fires only after a successful load.
     */
    fun loadMaterialsPages() {
        val tab = stateHolder.state.selectedTab
        // isLoading is set before the request starts. On failure, onLoadFailure clears it and
        // sets isError.
        postTabStateUpdate(loadItemsIntent(tab).copy(isLoading = true), tab)
        viewModelScope.launch(loadingExceptionHandler(tab)) {
            val state = loadItems(tab)
            postTabStateUpdate(state, tab)
            endlessFeedAnalytics.onEvent(
                EndlessFeedAnalytics.ScreenEvent.EndlessFeedLoad(
                    Screen.HOME.viewName,
                    state.page,
                    when (tab) {
                        MainState.Tab.NEW -> EndlessFeedAnalytics.FeedSection.NEW
                        MainState.Tab.MY -> EndlessFeedAnalytics.FeedSection.PERSONAL
                    }
                )
            )
        }
    }

    /**
     * Replaces the tab's whole PageState. Callers pass either a fresh result or a copy of the
     * current page.
     */
    private fun postTabStateUpdate(state: PageState<Material>, tab: MainState.Tab) {
        stateHolder.update { currentState ->
            when (tab) {
                MainState.Tab.NEW -> currentState.copy(newMaterials = state)
                MainState.Tab.MY -> currentState.copy(myMaterials = state)
            }
        }
    }

    /**
     * Resets the search state kept for the main graph.
     */
    fun onLoadMaterials() {
        searchRepository.resetState(NavGraph.MainGraph)
    }

    /**
     * On success, sends an unblock analytics event. Its content id is built only when materialType
     * maps to a known ContentType, and is null otherwise. A failure sends BlockingError and leaves
     * the state as it is.
     */
    fun onUnblockMaterialClick(authorId: Int, materialId: Int, materialType: String) {
        viewModelScope.launch {
            runCatching {
                authorBlockingRepository.unblockAuthor(authorId)
            }.onSuccess {
                ugcPolicyAnalytics.onEvent(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        UgcPolicyAnalytics.ContentType.ProfileType(authorId),
                        UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        ContentType.fromValue(materialType)?.let { type -> materialContentId(type, materialId) },
                        Screen.HOME,
                        InteractionEvent.FACT
                    )
                )
            }.onFailure {
                navigationEvents.send(LoadError.BlockingError)
            }
        }
    }

    /**
     * A null config is skipped. Each non-null config rebuilds the destinations: create recipe,
     * with its availability taken from the feature toggle, then Favorite and ShoppingList. The AI
     * chatbot is added only when enabled, which gives three or four entries.
     */
    private fun observeConfig() {
        viewModelScope.launch {
            configRepository.config.collect { appConfig ->
                appConfig?.let {
                    stateHolder.update { currentState ->
                        val isUgcAvailable = checkUgcRecipeCreationAvailabilityUseCase()
                        val ugcDestination = TabDestination.CreateRecipe(isUgcAvailable)
                        val aiDestination = if (getAIChatbotConfigUseCase.isEnabled) {
                            val title = application.getString(R.string.ai_chatbot_title)
                            val url = "https://app.example/avoka-bot/embed"
                            TabDestination.AIChatBot(title, url)
                        } else {
                            null
                        }
                        currentState.copy(
                            destinations = listOfNotNull(
                                ugcDestination,
                                TabDestination.Favorite,
                                TabDestination.ShoppingList,
                                aiDestination
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each blocking change marks the author's materials in the feed and both tabs. In the authors
     * row it sets the blocked flag and also clears the subscription, for both block and unblock.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
                stateHolder.update { state ->
                    val feed = state.feed.withAuthorBlocked(authorId, isBlocked)
                    val newMaterials = state.newMaterials.copy(
                        entities = state.newMaterials.entities.withAuthorBlocked(authorId, isBlocked)
                    )
                    val myMaterials = state.myMaterials.copy(
                        entities = state.myMaterials.entities.withAuthorBlocked(authorId, isBlocked)
                    )
                    state.copy(
                        authors = state.authors.copy(
                            entities = state.authors.entities
                                .withBlocked(authorId, isBlocked)
                                .withSubscribed(authorId, false)
                        ),
                        feed = feed,
                        newMaterials = newMaterials,
                        myMaterials = myMaterials
                    )
                }
                // Reads the state after the update above. The personal tab is reloaded only when
                // an author is blocked and some of its materials are in that tab.
                val hasAuthorMaterials = stateHolder.state.myMaterials.entities.any { material ->
                    material.author?.id == authorId
                }
                if (isBlocked && hasAuthorMaterials) {
                    reloadMySubscriptions()
                }
            }
        }
    }

    /**
     * Sends the feed view event for the selected tab at most once until that tab's flag is reset.
     * errorLoad is passed through unchanged.
     */
    fun trackHomeImpression(errorLoad: Boolean) {
        when (stateHolder.state.selectedTab) {
            MainState.Tab.NEW -> {
                if (!newTabTracked) {
                    endlessFeedAnalytics.onEvent(
                        EndlessFeedAnalytics.ScreenEvent.EndlessFeedView(
                            Screen.HOME.viewName,
                            errorLoad
                        )
                    )
                    newTabTracked = true
                }
            }

            MainState.Tab.MY -> {
                if (!myTabTracked) {
                    endlessFeedAnalytics.onEvent(
                        EndlessFeedAnalytics.ScreenEvent.EndlessFeedView(
                            Screen.HOME.viewName,
                            errorLoad
                        )
                    )
                    myTabTracked = true
                }
            }
        }
    }

    /**
     * Marks the author as unblocking before the request. Only a failure clears that mark here and
     * sends BlockingError. On success, this method leaves the mark in place.
     */
    fun onUnblockAuthorClick(authorId: Int) {
        stateHolder.update { state ->
            state.copy(
                authors = state.authors.copy(entities = state.authors.entities.withUnblocking(authorId, true))
            )
        }
        viewModelScope.launch {
            runCatching {
                authorBlockingRepository.unblockAuthor(authorId)
            }.onFailure {
                navigationEvents.send(LoadError.BlockingError)
                stateHolder.update { state ->
                    state.copy(
                        authors = state.authors.copy(entities = state.authors.entities.withUnblocking(authorId, false))
                    )
                }
            }
        }
    }

    /**
     * Analytics only. The content id comes from the optional material type and id.
     */
    fun onAuthorClick(author: FollowingState, materialId: Int?, materialType: String?) {
        publicProfileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                author.authorId.toString(),
                null,
                contentIdOf(materialType, materialId),
                Screen.HOME,
                ClickLocation.MATERIAL_CARD
            )
        )
    }

    /**
     * Effect to load data for all tabs
     */
    private fun loadMaterialTypes(): List<Job> = MainState.Tab.entries.map { tab ->
        viewModelScope.launch(loadingExceptionHandler(tab)) {
            // Each tab gets its own exception handler, so a failure marks only that tab as failed.
            // Each load starts from a fresh first page.
            postTabStateUpdate(loadItems(tab, clearCache = true), tab)
        }
    }

    // Marks the tab page as failed and logs the error together with the current state
    private fun loadingExceptionHandler(tab: MainState.Tab): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            onLoadFailure(throwable, tab)
            // Logs the whole current state next to the exception.
            logger.log("ceh", "state: ${stateHolder.state}, \n exc: $throwable")
        }

    /**
     * Fetches the personal tab again from its first page. Failures go through the MY tab's
     * handler, so a 404 becomes an empty page.
     */
    private fun reloadMySubscriptions() {
        viewModelScope.launch(loadingExceptionHandler(MainState.Tab.MY)) {
            postTabStateUpdate(loadItems(MainState.Tab.MY, clearCache = true), MainState.Tab.MY)
        }
    }

    /**
     * Once content is on screen, the error goes out as a one-off event and the state error stays
     * null. Before that, the mapped error is stored in state. Both loading flags are cleared in
     * either case.
     */
    private fun handleError(throwable: Throwable) {
        if (stateHolder.state.isContentLoaded) {
            viewModelScope.launch {
                navigationEvents.send(LoadError.TypedError(throwable.toErrorState()))
            }
        }
        stateHolder.update { state ->
            val error = throwable.toErrorState()
            state.copy(
                isLoading = false,
                error = if (state.isContentLoaded) null else error,
                isRefreshing = false
            )
        }
    }

    private fun onLoadFailure(error: Throwable, tab: MainState.Tab) {
        val apiError = error as? HttpException
        // A 404 on the personal tab is shown as an empty page
        if (apiError != null && apiError.code() == 404 && tab == MainState.Tab.MY) {
            postTabStateUpdate(PageState(), tab)
            return
        }
        // Keeps the tab's current entities and turns loading into an error.
        postTabStateUpdate(loadItemsIntent(tab).copy(isLoading = false, isError = true), tab)
    }

    /**
     * Gives the tab's current page state, used as the base for both the next page and error
     * copies.
     */
    private fun loadItemsIntent(tab: MainState.Tab): PageState<Material> {
        return when (tab) {
            MainState.Tab.NEW -> stateHolder.state.newMaterials
            MainState.Tab.MY -> stateHolder.state.myMaterials
        }
    }

    /**
     * When analyticsData is present, successful follow or unfollow events go to home analytics.
     * Without it, profile subscribe or unsubscribe click events are sent with a content id built
     * from materialInfo.
     */
    private fun trackFollowingState(followingState: FollowingState) {
        followingState.analyticsData?.let { materialInfo ->
            if (followingState.isFollow) {
                analytics.onEvent(
                    HomeEvent.BaseEvent.OnAuthorSubscribeSuccessfully(materialInfo)
                )
            } else {
                analytics.onEvent(
                    HomeEvent.BaseEvent.OnAuthorUnsubscribeSuccessfully(materialInfo)
                )
            }
        } ?: run {
            val authorId = followingState.authorId.toString()
            val contentId = contentIdOf(
                followingState.materialInfo?.type,
                followingState.materialInfo?.id
            )
            if (followingState.isFollow) {
                publicProfileAnalytics.onEvent(
                    ProfileAnalytics.ProfileEvent.SubscribeClick(
                        authorId,
                        screen = Screen.HOME,
                        materialFeedId = contentId,
                        location = ClickLocation.MATERIAL_CARD
                    )
                )
            } else {
                publicProfileAnalytics.onEvent(
                    ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                        authorId,
                        screen = Screen.HOME,
                        materialFeedId = contentId,
                        location = ClickLocation.MATERIAL_CARD
                    )
                )
            }
        }
    }

    /**
     * Records the personal-feed location for auth analytics, then asks the UI to sign in and
     * afterwards load the personal subscriptions.
     */
    fun loginAndLoadMyTab() {
        viewModelScope.launch {
            val source = AnalyticsLocation.PERSONAL_FEED
            analyticsAuth.trackLocation(source, Screen.HOME)
            navigationEvents.send(
                LoadError.PostAuthError(
                    PostAuthAction.LoadMySubscriptions,
                    source
                )
            )
        }
    }

    private suspend fun loadItems(tab: MainState.Tab, clearCache: Boolean = false): PageState<Material> {
        // With clearCache, the current page is dropped and loading starts from a new PageState
        // with maxPerPage 28. Otherwise loading continues from the tab's current page.
        val pageState = loadItemsIntent(tab).let {
            if (clearCache) null else it
        } ?: PageState<Material>(maxPerPage = 28)

        // A fresh first page resets that tab's impression flag, so the next trackHomeImpression
        // reports it again.
        if (clearCache) {
            when (tab) {
                MainState.Tab.NEW -> newTabTracked = false
                MainState.Tab.MY -> myTabTracked = false
            }
        }

        // NEW continues the endless feed, and MY loads materials from subscribed authors.
        return when (tab) {
            MainState.Tab.NEW -> mainInteractor.loadEndlessPages(pageState)
            MainState.Tab.MY -> mainInteractor.loadMySubscriptionsMaterials(pageState)
        }
    }

    /** The home search bar: the main tab's search starts empty and opens with the keyboard. */
    fun onSearchClick() {
        onLoadMaterials()
        // Navigates directly through NavDispatcher, not through navigationEvents, with the
        // keyboard shown.
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(NavGraph.MainGraph, showKeyboard = true))
    }

    /** The next page of the selected feed tab (MainView's onLoadNextPage). */
    fun onLoadMore() = loadMaterialsPages()

    /** The unblock tap on a blocked author's material card (MainView's onUnblockMaterialClick). */
    fun onMaterialClick(authorId: Int, materialId: Int, materialType: String) =
        onUnblockMaterialClick(authorId, materialId, materialType)

    /** The unblock tap on a blocked author in the authors row (MainView's onUnblockAuthorClick). */
    fun onVisibilityChanged(authorId: Int) = onUnblockAuthorClick(authorId)

    /** A feed tab chosen in the tabs row (MainView's onSelectedTabClick). */
    fun onSectionSelected(tab: MainState.Tab) = onTabSelected(tab)

    /** The sign-in button of the personal tab (MainView's onLoginClick). */
    fun onRetryClick() = loginAndLoadMyTab()

    private companion object
}
