/*
 * Drives the favorites screen: view events, repository flows and subscription clicks all end up as
 * changes to a single FavoriteState held in stateStore, and one-off problems go out through the
 * effects channel. The init block starts long-lived collectors for favorites, auth, author
 * blocking, current user, subscription clicks, subscription events and folder events, all in
 * viewModelScope. Loading runs through loadFavorites, which calls the use case and either applies
 * the page or records a page-level or screen-level error. The isLoading and isNextPageLoading
 * flags are shared by every load path, and onLoad and subscribeToFavorites check them before they
 * act. The private copy extension at the end maps the names used here onto FavoriteState's own
 * fields.
 */
package app.favorites

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.ProfileAnalytics as PublicProfileAnalytics
import app.analytics2.SearchTracker
import app.analytics2.UgcPolicyAnalytics
import app.article.ContentType as ContentKind
import app.article.keyFor as contentId
import app.article.ContentKeys.contentKey as typedContentId
import app.screens.Screen
import analytics.ClickLocation
import app.eventparams.SearchParams
import app.eventparams.SearchSection as SearchSource
import app.eventparams.SearchType
import app.analytics4.InteractionEvent as ActionStage
import app.toggle.ToggleState as AuthStore
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.error.AppError
import app.error.mapError
import favorites.FavoritesRepository
import favorites.FoldersRepository
import favorites.LoadFavoritesUseCase
import app.favorite.FavoriteRouter
import folder.FolderNameEvent
import app.ui4.StateListener
import app.article.model.Material
import app.article.model.resetSubscriptions
import app.favorites.FavoriteAction as FavoritesViewEvent
import app.materials4.MaterialTypeFilterRadioButton
import app.article.model.updateItemsById
import app.article.model.withAuthorSubscription
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network4.PageState
import profile.domain.ToggleSubscriptionUseCase as ToggleSubscriptionToAuthorUseCase
import profile.domain.UserProfileRepository
import app.author.FollowingState as SubscriptionClick
import app.author.UserAction as SubscriptionEvent
import app.author.withMaterialInfo
import app.author.toFollowingState
import app.favorites.FavoriteError
import currentuser.CurrentUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Takes the starting state, the logger for state changes, and every repository, use case, router
 * and analytics tracker the handlers below need; only the first two go straight to stateStore.
 */
internal class FavoriteStore(
    initialState: FavoriteState = FavoriteState(),
    favoritesStateLogger: StateListener<FavoriteState>,
    private val loadFavoritesUseCase: LoadFavoritesUseCase,
    private val favoriteFiltersRouter: FavoriteRouter,
    private val searchAnalytics: SearchTracker,
    private val favoritesRepository: FavoritesRepository,
    private val authStore: AuthStore,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionToAuthorUseCase,
    private val publicProfileAnalytics: PublicProfileAnalytics,
    private val foldersRepository: FoldersRepository,
) : ViewModel() {

    /**
     * Holds the only FavoriteState; every write goes through action, and handleError is the
     * store's error handler, so stateStore.errorScope routes failures to it.
     */
    val stateStore = StateStore<FavoriteState>(
        initState = initialState,
        errorHandler = ::handleError,
        stateLogger = favoritesStateLogger,
    )

    /**
     * One-off events for the screen: the auth prompt for subscribe clicks, subscription errors and
     * unblock failures.
     */
    val effects = SingleEventChannel<FavoriteError>()

    /**
     * Authorized subscribe clicks go through here to toggleSubscriptionToAuthorUseCase; the spare
     * buffer slot lets one emit go through while the collector is still busy with an earlier
     * click.
     */
    private val subscribeClicks = MutableSharedFlow<SubscriptionClick>(extraBufferCapacity = 1)

    /**
     * These collectors start once per instance and run until viewModelScope is cancelled.
     */
    init {
        subscribeToFavorites()
        subscribeToAuthState()
        subscribeToAuthorBlocking()
        subscribeToCurrentUser()
        subscribeToSubscribeClicks()
        subscribeToSubscriptionsEvents()
        subscribeToFoldersSharedEvents()
    }

    /**
     * Routes every view event to a handler; events with no handler here, such as
     * OnMarketingViewed, do nothing.
     */
    fun onViewEvent(event: FavoritesViewEvent) {
        when (event) {
            FavoritesViewEvent.OnRetry -> onStart()
            FavoritesViewEvent.OnPullToRefresh -> onRefresh()
            is FavoritesViewEvent.OnLoadMore -> onLoad()
            is FavoritesViewEvent.OnQueryChange -> onQueryChange(event.query)
            is FavoritesViewEvent.OnSearch -> onSearch(
                newFilter = event.materialTypeFilter,
                query = event.fastFilterText,
                isSuggestion = event.clickOnFastFilter,
                forceFilter = event.requireMaterialFilter,
            )

            is FavoritesViewEvent.OnChangeMaterialFilter -> onChangeMaterialFilter(event.materialTypeFilter)
            is FavoritesViewEvent.OnShowFilter -> openFilters()
            is FavoritesViewEvent.OnScrolledToTop -> onScrolledToTop()
            is FavoritesViewEvent.OnMarketingClicked -> onMaterialClick(event.id, event.type)
            is FavoritesViewEvent.OnMaterialClicked -> onMaterialClick(event.material.id, event.material.trackingName)
            is FavoritesViewEvent.OnSearchFocusChange -> onSearchFocusChanged(event.isFocused)
            is FavoritesViewEvent.OnUnblockClick -> unblockAuthor(
                authorId = event.authorId,
                materialId = event.materialId,
                materialType = event.materialType,
            )

            is FavoritesViewEvent.OnAuthorClick -> {
                // Logs the author click with the author id and the content id built from the
                // material, then opens the public profile.
                publicProfileAnalytics.onEvent(
                    PublicProfileAnalytics.ProfileEvent.AuthorBlockClick(
                        event.author.id.toString(),
                        null,
                        contentId(event.materialType, event.materialId),
                        Screen.FAVORITE,
                        ClickLocation.MATERIAL_CARD,
                    )
                )
                NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(event.author.id))
            }

            is FavoritesViewEvent.OnSubscribeClick -> viewModelScope.launch(Dispatchers.IO) {
                // Unauthorized users are sent to authorization instead of toggling the subscription
                if (authStore.isEnabled) {
                    // Attaches the material id and type so that trackSubscription can report which
                    // card the click came from.
                    subscribeClicks.emit(
                        event.author.toFollowingState().withMaterialInfo(event.materialId, event.materialType)
                    )
                } else {
                    // The auth-failure effect carries the author's following state and the
                    // material, so the screen can carry on after authorization.
                    effects.send(
                        FavoriteError.AuthorFailure(event.author.toFollowingState(), event.materialId, event.materialType)
                    )
                }
            }

            // Only empties the query; nothing is reloaded until a search or filter event arrives.
            FavoritesViewEvent.OnClearQuery -> onQueryChange(TextFieldValue())
                is FavoritesViewEvent.OnMarketingViewed -> Unit

            is FavoritesViewEvent.OnTabClick -> selectTab(event.tab)
            // Continues folder paging from the current foldersPageState.
            FavoritesViewEvent.OnLoadMoreFolders -> onLoadFolders()
            // An empty id and name open the folder screen in create mode; onEditFolderClick passes
            // real values.
            FavoritesViewEvent.OnCreateFolderClick -> onCreateFolderClick()
            is FavoritesViewEvent.OnUpdateFolderClick -> onEditFolderClick(event.id, event.name)
        }
    }

    /**
     * Clears both loading flags and sets endReached to false, which in the copy mapping means
     * shouldFavoriteLoad is true, so paging can start again after the error.
     */
    fun handleError(throwable: Throwable) {
        stateStore.action {
            it.copy(
                isLoading = false,
                error = throwable.mapError(),
                endReached = false,
                isNextPageLoading = false,
            )
        }
    }

    /**
     * Retry: loads the first page of the current query and filter.
     */
    private fun onStart() {
        viewModelScope.launch {
            stateStore.action {
                it.copy(
                    isLoading = true,
                    error = null,
                    endReached = false,
                )
            }
            // With applyResult false, a successful page is not written here, so isLoading stays
            // true until another path, such as subscribeToFavorites or handleError, clears it; a
            // failure still sets the error.
            loadFavorites(
                query = stateStore.state.query?.text,
                filter = stateStore.state.materialTypeFilter,
                page = PageState(),
                cacheResult = true,
                applyResult = false,
            )
        }
    }

    /**
     * Pull to refresh: reloads the first page of the current query and filter and applies it; the
     * items shown stay until it arrives. Only the plain list is cached, as in onLoad.
     */
    private fun onRefresh() {
        viewModelScope.launch {
            loadFavorites(
                query = stateStore.state.query?.text,
                filter = stateStore.state.materialTypeFilter,
                page = PageState(),
                cacheResult = stateStore.state.query?.text.isNullOrEmpty() &&
                    stateStore.state.materialTypeFilter == MaterialTypeFilterRadioButton.AllFilter,
                applyResult = true,
            )
        }
    }

    /**
     * Only stores the text; searching happens in onSearch.
     */
    private fun onQueryChange(query: TextFieldValue?) {
        stateStore.action {
            it.copy(query = query)
        }
    }

    /**
     * The screen reports that it has scrolled, which turns off the scrollToTop request (stored as
     * filterChanged).
     */
    private fun onScrolledToTop() {
        stateStore.action {
            it.copy(scrollToTop = false)
        }
    }

    /**
     * Analytics only when the field gains focus; losing focus is ignored.
     */
    private fun onSearchFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            searchAnalytics.trackSearch(Screen.FAVORITE.viewName)
        }
    }

    /**
     * Builds the whole new state first, so the analytics call below sees the new filter and the
     * reset page before any result arrives.
     */
    private fun onChangeMaterialFilter(filter: MaterialTypeFilterRadioButton) {
        viewModelScope.launch {
            val state = stateStore.state.copy(
                isLoading = true,
                pageState = PageState(),
                materialTypeFilter = filter,
                scrollToTop = stateStore.state.filterChanged || filter != stateStore.state.materialTypeFilter,
            )
            stateStore.action {
                state
            }

            // Reported as a filters search with the current query text.
            trackFavoritesAnalytics(
                state = state,
                source = SearchSource.FILTERS,
            )
            // Filtered results are never cached, unlike the plain list in onLoad and onRefresh.
            loadFavorites(
                query = state.query?.text,
                filter = state.materialTypeFilter,
                page = state.pageState,
                cacheResult = false,
                applyResult = true,
            )
        }
    }

    private fun onSearch(
        newFilter: MaterialTypeFilterRadioButton?,
        query: String?,
        isSuggestion: Boolean,
        forceFilter: Boolean,
    ) {
        viewModelScope.launch {
            // Choosing the already selected filter again resets it, unless it is forced
            val filter = newFilter?.let {
                // With filter X already selected, choosing X again gives AllFilter unless
                // forceFilter is set; a null newFilter keeps X. subscribeToFavorites passes
                // forceFilter true so that a reload keeps the filter.
                if (it == stateStore.state.materialTypeFilter && !forceFilter) MaterialTypeFilterRadioButton.AllFilter else it
            } ?: stateStore.state.materialTypeFilter
            // scrollToTop stays true while a previous request has not been cleared by
            // onScrolledToTop, and is also set when the filter really changes.
            val state = stateStore.state.copy(
                isLoading = true,
                pageState = PageState(),
                materialTypeFilter = filter,
                scrollToTop = stateStore.state.filterChanged || filter != stateStore.state.materialTypeFilter,
            )
            stateStore.action {
                state
            }
            // The suggestion tap is reported only when isSuggestion is true and a query string was
            // passed.
            trackFavoritesAnalytics(
                state = state,
                source = SearchSource.SEARCH_BAR,
                trackQuery = isSuggestion,
                query = query,
            )
            loadFavorites(
                query = state.query?.text,
                filter = state.materialTypeFilter,
                page = state.pageState,
                cacheResult = false,
                applyResult = true,
            )
        }
    }

    /**
     * Loads a tab only the first time it is opened while empty, then selects it; the load runs
     * before the tab change is stored.
     */
    private fun selectTab(tab: FavoriteState.Tab) {
        when (tab) {
            FavoriteState.Tab.ALL -> {
                if (stateStore.state.pageState.items.isEmpty()) {
                    onLoad()
                }
            }

            FavoriteState.Tab.FOLDERS -> {
                if (stateStore.state.foldersPageState.items.isEmpty()) {
                    onLoadFolders()
                }
            }
        }
        stateStore.action {
            it.copy(selectedTab = tab)
        }
    }

    private fun onCreateFolderClick() {
        NavDispatcher.navigateTo(Route.CreateUpdateFolderScreen.buildPath("", ""))
    }

    private fun onEditFolderClick(id: String, name: String) {
        NavDispatcher.navigateTo(Route.CreateUpdateFolderScreen.buildPath(id, name))
    }

    /**
     * Marketing cards and material cards both open through the router, by id and type name.
     */
    private fun onMaterialClick(id: Int, type: String) {
        favoriteFiltersRouter.openMaterial(id, type)
    }

    /**
     * The router gets the current filter so the filter screen can show it as selected.
     */
    private fun openFilters() {
        favoriteFiltersRouter.openMaterialTypeFilter(stateStore.state.materialTypeFilter)
    }

    /**
     * Reports the result count and query text from the given state, with the material type filter
     * as the only filter entry.
     */
    private fun trackFavoritesAnalytics(
        state: FavoriteState,
        source: SearchSource,
        trackQuery: Boolean = false,
        query: String? = null,
    ) {
        // Keyed by material_type, holding the content types of the selected filter.
        val filtersMap = mapOf("material_type" to state.materialTypeFilter.contentTypes)
        searchAnalytics.onResultShown(
            SearchParams(
                action = if (filtersMap.isEmpty()) SearchType.STANDARD else SearchType.ADVANCED,
                category = source,
                screen = Screen.FAVORITE,
                resultCount = state.pageState.totalCount,
                searchText = state.query?.text.orEmpty(),
                filters = filtersMap,
            )
        )
        // Reuses the filters and result count of the shown result, with SUGGEST as the type and
        // the tapped text as the search text.
        if (trackQuery && query != null) {
            searchAnalytics.onResultTapped(SearchParams(SearchType.SUGGEST, SearchSource.SEARCH_BAR, Screen.FAVORITE, state.pageState.totalCount, query, filtersMap))
        }
    }

    /**
     * Called for each successful toggle; isFollow picks a subscribe or an unsubscribe event, and
     * the content id comes from the material info attached in onViewEvent, which may be null.
     */
    private fun trackSubscription(click: SubscriptionClick) {
        val authorId = click.authorId.toString()
        val contentId = contentId(click.materialInfo?.type, click.materialInfo?.id)
        if (click.isFollow) {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = authorId,
                    screen = Screen.FAVORITE,
                    materialFeedId = contentId,
                    location = ClickLocation.MATERIAL_CARD,
                )
            )
            return
        }
        publicProfileAnalytics.onEvent(
            PublicProfileAnalytics.ProfileEvent.UnsubscribeClick(
                userId = authorId,
                screen = Screen.FAVORITE,
                materialFeedId = contentId,
                location = ClickLocation.MATERIAL_CARD,
            )
        )
    }

    /**
     * True if there are results, a filter other than AllFilter, or a non-blank query. For example,
     * zero results with AllFilter and a query of spaces gives false, but zero results under any
     * other filter gives true, so the search controls stay visible when a filter matches nothing.
     */
    private fun isSearchAvailable(
        page: PageState<Material>,
        filter: MaterialTypeFilterRadioButton,
        query: String?,
    ): Boolean = page.totalCount > 0 || filter != MaterialTypeFilterRadioButton.AllFilter || !query.isNullOrBlank()

    /**
     * [cacheResult] is handed to the use case, [applyResult] controls whether the loaded page goes to the state.
     */
    private suspend fun loadFavorites(
        query: String?,
        filter: MaterialTypeFilterRadioButton,
        page: PageState<Material>,
        cacheResult: Boolean,
        applyResult: Boolean,
    ) {
        // Passes the query, filter, page and cache flag on unchanged; the result is handled inside
        // this method.
        loadFavoritesUseCase(
            query,
            filter,
            page,
            cacheResult,
        ).onSuccess { pageState ->
            if (applyResult) {
                // Built from the state at the moment of success, not from the state when the load
                // started, so edits made during the load, such as a new query, are kept.
                val state = stateStore.state.copy(
                    isLoading = false,
                    error = null,
                    pageState = pageState,
                    isSearchAvailable = isSearchAvailable(pageState, filter, query),
                    scrollToTop = stateStore.state.filterChanged || stateStore.state.materialTypeFilter != filter,
                    isLoaded = true,
                    endReached = false,
                    isNextPageLoading = false,
                )
                // A successful page always sets endReached to false here, so shouldFavoriteLoad
                // stays true after each applied page.
                stateStore.action {
                    state
                }
            }
        }.onFailure { exception ->
            if (stateStore.state.isNextPageLoading) {
                // A failed next page keeps the loaded items and marks the page itself as failed,
                // so the list stays visible.
                onNextPageError()
                stateStore.action {
                    it.copy(isNextPageLoading = false)
                }
            } else {
                // A failed first page or reload becomes a screen-level error; both the old
                // pageState and isNextPageLoading stay as they are.
                stateStore.action { state ->
                    state.copy(
                        isLoading = false,
                        error = exception.mapError(),
                    )
                }
            }
        }
    }

    /**
     * Only the page flags change; items and totalCount stay as they were.
     */
    private fun onNextPageError() {
        stateStore.action { state ->
            state.copy(
                pageState = state.pageState.copy(
                    isLoading = false,
                    isError = true,
                )
            )
        }
    }

    /**
     * Each true emission loads the unfiltered first page with no query, caches it and applies it,
     * whatever query or filter the state holds; false emissions do nothing.
     */
    private fun subscribeToAuthState() {
        viewModelScope.launch {
            authStore.flow.collect { isAuthorized ->
                if (isAuthorized) {
                    loadFavorites(
                        query = null,
                        filter = MaterialTypeFilterRadioButton.AllFilter,
                        page = PageState(),
                        cacheResult = true,
                        applyResult = true,
                    )
                }
            }
        }
    }

    /**
     * Changes only the items already loaded; items whose author matches authorId get the new
     * blocked flag through updateItemsById.
     */
    private fun subscribeToAuthorBlocking() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
                stateStore.action { state ->
                    state.copy(
                        pageState = state.pageState.copy(
                            items = state.pageState.items.updateItemsById(authorId, isBlocked)
                        )
                    )
                }
            }
        }
    }

    /**
     * Applies each list emitted by the repository when neither kind of load is running, or when no
     * items are shown yet.
     */
    private fun subscribeToFavorites() {
        viewModelScope.launch {
            favoritesRepository.getFavoritesState().collect { pageState ->
                val state = stateStore.state
                // Reads as (not next-page loading and not loading) or items empty. With isLoading
                // true and 10 items shown, the emission is skipped; with isLoading true and 0
                // items, it is handled.
                if (!state.isNextPageLoading && !state.isLoading || state.pageState.items.isEmpty()) {
                    // An active query or filter is reloaded instead of showing the unfiltered list
                    if (!state.query?.text.isNullOrEmpty()) {
                        // A forced OnSearch reloads with the current query and filter, so the
                        // emitted unfiltered list is not shown.
                        onViewEvent(FavoritesViewEvent.OnSearch(state.materialTypeFilter, null, false, true))
                    } else if (state.materialTypeFilter != MaterialTypeFilterRadioButton.AllFilter) {
                        onViewEvent(FavoritesViewEvent.OnChangeMaterialFilter(state.materialTypeFilter))
                    } else {
                        // Unlike loadFavorites, endReached here comes from the page itself:
                        // entities.size >= totalCount.
                        val newState = stateStore.state.copy(
                            isLoading = false,
                            error = null,
                            pageState = pageState,
                            isSearchAvailable = isSearchAvailable(
                                pageState,
                                stateStore.state.materialTypeFilter,
                                stateStore.state.query?.text,
                            ),
                            isLoaded = true,
                            endReached = pageState.endReached,
                            isNextPageLoading = false,
                        )
                        stateStore.action {
                            newState
                        }
                    }
                }
            }
        }
    }

    /**
     * A null user clears currentUserId.
     */
    private fun subscribeToCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { user ->
                stateStore.action { state ->
                    state.copy(currentUserId = user?.id)
                }
            }
        }
    }

    /**
     * Starts the toggle pipeline on subscribeClicks in viewModelScope; an error becomes an
     * Exception effect, and each success is tracked with the click it came from.
     */
    private fun subscribeToSubscribeClicks() {
        toggleSubscriptionToAuthorUseCase(
            subscribeClicks,
            viewModelScope,
            { _, error, _ ->
                effects.send(FavoriteError.Exception(error.mapError()))
            },
            { trackSubscription(it) },
        )
    }

    /**
     * Applies profile-wide subscription changes to the loaded material items without reloading.
     */
    private fun subscribeToSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect { event ->
                fun updateState(transform: List<Material>.() -> List<Material>) {
                    stateStore.action { state ->
                        state.copy(
                            pageState = state.pageState.copy(
                                items = state.pageState.items.transform()
                            )
                        )
                    }
                }

                when (event) {
                    // Logout clears subscription marks on every item; Subscribe sets the author's
                    // mark to event.target.
                    SubscriptionEvent.Logout -> updateState { resetSubscriptions() }
                    is SubscriptionEvent.Subscribe -> updateState {
                        withAuthorSubscription(event.authorId, event.target)
                    }
                }
            }
        }
    }

    /**
     * Keeps the folders tab in sync with folder changes made elsewhere.
     */
    private fun subscribeToFoldersSharedEvents() {
        viewModelScope.launch {
            foldersRepository.getFoldersFlow().collect { foldersEvent ->
                when (foldersEvent) {
                    is FolderNameEvent.Created -> onLoadFolders(needReset = true)
                    is FolderNameEvent.Renamed -> stateStore.action { state ->
                        state.copy(
                            foldersPageState = state.foldersPageState.copy(
                                items = state.foldersPageState.items.map { folder ->
                                    if (folder.id == foldersEvent.folder.id) {
                                        // Only the folder with the same id gets the new title; all
                                        // other folders stay unchanged.
                                        folder.copy(title = foldersEvent.folder.title)
                                    } else {
                                        folder
                                    }
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The guard stops a second page request while any load is running; the flags set before the
     * launch also close that gap for events that arrive before the coroutine starts.
     */
    private fun onLoad() {
        if (!stateStore.state.isNextPageLoading && !stateStore.state.isLoading) {
            // Setting isNextPageLoading makes a failure in loadFavorites take the onNextPageError
            // path instead of the screen-level error.
            stateStore.action { state ->
                state.copy(
                    error = null,
                    pageState = state.pageState.copy(isLoading = true),
                    isNextPageLoading = true,
                )
            }
            viewModelScope.launch {
                // Query and filter are read when the coroutine runs, so a change made just before
                // is included.
                val query = stateStore.state.query?.text
                val filter = stateStore.state.materialTypeFilter
                // The request reuses the current page state; feedPagedRequest asks for the page
                // after its page number.
                val page = stateStore.state.pageState.copy(
                    page = stateStore.state.pageState.page
                )
                // Only the plain list, with no query and AllFilter, is cached, as in onRefresh.
                val cacheResult = stateStore.state.query?.text.isNullOrEmpty() &&
                    stateStore.state.materialTypeFilter == MaterialTypeFilterRadioButton.AllFilter
                loadFavorites(
                    query = query,
                    filter = filter,
                    page = page,
                    cacheResult = cacheResult,
                    applyResult = true,
                )
            }
        }
    }

    /**
     * Folder pages use the same query and filter as the favorites list; needReset starts again
     * from a fresh PageState.
     */
    private fun onLoadFolders(needReset: Boolean = false) {
        // There is no runCatching here: a failing getFolders is left to stateStore.errorScope, the
        // store that was given handleError as its handler.
        viewModelScope.launch(stateStore.errorScope) {
            val query = stateStore.state.query?.text
            val filter = stateStore.state.materialTypeFilter
            // Without needReset the current folders page state is passed on, so the repository
            // continues from it.
            val page = stateStore.state.foldersPageState.takeIf { !needReset } ?: PageState()
            val foldersPage = foldersRepository.getFolders(query, filter, page)
            stateStore.action { state ->
                state.copy(foldersPageState = foldersPage)
            }
        }
    }

    /**
     * Unblocks and logs the unblock only on success; the list itself updates through the
     * subscribeToAuthorBlocking collector.
     */
    private fun unblockAuthor(authorId: Int, materialId: Int, materialType: String) {
        viewModelScope.launch {
            runCatching {
                authorBlockingRepository.unblockAuthor(authorId)
            }.onSuccess {
                // If materialType is not a known ContentKind, fromValue returns null and the
                // content id in the event is null.
                ugcPolicyAnalytics.onEvent(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        UgcPolicyAnalytics.ContentType.ProfileType(authorId),
                        UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        ContentKind.fromValue(materialType)?.let { typedContentId(it, materialId) },
                        Screen.FAVORITE,
                        ActionStage.FACT,
                    )
                )
            }.onFailure {
                // Failures only send the effect; the state does not change.
                effects.send(FavoriteError.BlockingError)
            }
        }
    }
}

/**
 * Short name for stateStore.updateState, used by every write in this class.
 */
private fun <S> StateStore<S>.action(function: (S) -> S) = updateState(function)

// The store's names for FavoriteState's fields: isLoading = loading, isNextPageLoading = moreLoading,
// isSearchAvailable = canShowFilter, scrollToTop = filterChanged, isLoaded = isSuccess,
// endReached = !shouldFavoriteLoad.
private val FavoriteState.isLoading get() = loading
/**
 * Read-only aliases, so that calling code uses the same names as the copy extension below.
 */
private val FavoriteState.isNextPageLoading get() = moreLoading

/**
 * Calls that use these parameter names resolve to this extension, because the generated copy has
 * other names; unset arguments keep the current values. endReached is stored inverted: endReached
 * true sets shouldFavoriteLoad to false.
 */
private fun FavoriteState.copy(
    isLoading: Boolean = loading,
    error: AppError? = this.error,
    pageState: PageState<Material> = this.pageState,
    materialTypeFilter: MaterialTypeFilterRadioButton = this.materialTypeFilter,
    isSearchAvailable: Boolean = canShowFilter,
    scrollToTop: Boolean = filterChanged,
    isLoaded: Boolean = isSuccess,
    endReached: Boolean = !shouldFavoriteLoad,
    isNextPageLoading: Boolean = moreLoading,
) = copy(
    loading = isLoading, error = error, pageState = pageState, materialTypeFilter = materialTypeFilter,
    canShowFilter = isSearchAvailable, filterChanged = scrollToTop, isSuccess = isLoaded,
    shouldFavoriteLoad = !endReached, moreLoading = isNextPageLoading,
)

// PageState keeps its items in entities; every item is loaded once entities hold totalCount.
private val <T> PageState<T>.items get() = entities
/**
 * For example, 20 entities with totalCount 20 give true, and so do 0 and 0; 15 of 20 give false.
 */
private val <T> PageState<T>.endReached get() = entities.size >= totalCount
/**
 * Replaces only the entities and keeps the other page fields, such as page and totalCount.
 */
private fun <T> PageState<T>.copy(items: List<T>) = copy(entities = items)
