/*
 * Holds the search results screen state and runs its searches in viewModelScope. The query,
 * filters and sort live in searchState, and setSearchState mirrors each change into
 * searchRepository for the tab. newSearch reloads the first results page; loadPages then pages the
 * results and, once they run out, the endless feed. Suggestions, popular queries, follow and
 * unblock actions update the suggester state or send one-off SearchEffect events. Four collectors
 * started in init keep the current user, and the materials in both page states, in step with user,
 * blocking and subscription changes.
 */
package search.result.mvi

import analytics.ClickLocation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.SearchTracker
import app.analytics2.SearchSuggestionEvent
import app.analytics2.UgcPolicyAnalytics
import app.analytics4.InteractionEvent
import app.article.keyFor
import app.article.model.Material
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById
import app.article.model.withAuthorSubscription
import app.author.FollowingState
import app.author.UserAction
import app.error.mapError
import app.eventparams.SearchType
import app.flags.FeatureToggle
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import app.network4.PageState
import app.screens.Screen
import app.search.SearchRepository
import app.search.SearchState
import app.search.domain.LoadEndlessSearchUseCase
import app.search.domain.LoadSearchUseCase
import app.search.domain.SearchResultsRepository
import app.search.domain.UpdateSearchStateUseCase
import app.search.ui2.SearchEvent as SearchEffect
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.ui4.StateListener
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.local.AuthorBlockingLocalDataSource
import author.blocking.repository.AuthorBlockingRepository
import currentuser.CurrentUserRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository

/**
 * Store of the search results screen (Route.SearchResults/{showKeyboard}/{tab}). The search state
 * (query, filters, material type, sort) is kept per bottom tab in [searchRepository]; the results
 * of the query and, once they run out, the endless feed of the material type are in [stateStore].
 * featureFlags and searchAuthorBlockingSource are taken as ProductListModule passes them; blocking
 * changes reach the results through observeAuthorBlockingUseCase.
 */
class SearchResultsStore(
    private val savedStateHandle: SavedStateHandle,
    initialState: SearchResultsState,
    logger: StateListener<SearchResultsState>,
    private val searchRepository: SearchRepository,
    featureFlags: FeatureToggle,
    private val searchRepositoryV2: SearchResultsRepository,
    private val searchTracker: SearchTracker,
    private val sessionTracker: SearchSuggestionEvent,
    private val contentEvent: UgcPolicyAnalytics,
    private val blockedProfileRepository: AuthorBlockingRepository,
    private val feedEvent3: EndlessFeedAnalytics,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val remoteDataSource: UserProfileRepository,
    private val bindingSource: ToggleSubscriptionUseCase,
    searchAuthorBlockingSource: AuthorBlockingLocalDataSource,
    private val profileAnalytics: ProfileAnalytics,
    private val updateSearchStateUseCase: UpdateSearchStateUseCase,
    private val loadSearchUseCase: LoadSearchUseCase,
    private val endlessSearchUseCase: LoadEndlessSearchUseCase,
) : ViewModel() {

    /** The tab whose search state this screen shows (the route's tab argument, NavGraph.name). */
    private val tab: NavGraph = savedStateHandle.get<String>(ArgName.TAB.key).let { name ->
        listOf(
            NavGraph.MainGraph, NavGraph.RecipesGraph, NavGraph.FavoriteGraph,
            NavGraph.ProfileGraph, NavGraph.ArticlesGraph, NavGraph.ClipsGraph
        ).firstOrNull { it.name == name } ?: NavGraph.MainGraph
    }

    /**
     * handleError is the store's error callback; newSearch launches in stateStore.errorScope,
     * while the paging jobs catch their own failures with runCatching.
     */
    val stateStore = StateStore(initialState, { handleError(it) }, logger)
    val events = SingleEventChannel<SearchEffect>()
    /**
     * Starts from the tab's saved state; setSearchState keeps it equal to the repository's copy
     * afterwards.
     */
    val searchState = MutableStateFlow(searchRepository.getState(tab))
    /**
     * Backed by the saved state handle, so it follows the route's showKeyboard argument and
     * defaults to false.
     */
    val keyboardVisible: StateFlow<Boolean> = savedStateHandle.getStateFlow(ArgName.SHOW_KEYBOARD.key, false)

    /**
     * No replay and a one-item buffer, so while the collector is running a second click waits
     * until the first has been taken.
     */
    private val subscribeClicks = MutableSharedFlow<FollowingState>(0, 1)
    /**
     * Holds the latest search or paging job; only newSearch cancels it, so starting a search also
     * drops a page load still in flight.
     */
    private var searchJob: Job? = null
    private var suggestionsJob: Job? = null

    /**
     * All four collectors start before any search and keep running until viewModelScope is
     * cleared.
     */
    init {
        observeCurrentUser()
        observeAuthorBlocking()
        observeSubscriptions()
        observeSubscribeClicks()
    }

    /** The filters sheet applies its edited state: kept for the tab and searched again. */
    fun updateSearchState(newState: SearchState) {
        setSearchState(newState)
        newSearch(SearchType.ADVANCED)
    }

    /** Back on screen: the navigator may have stored another state for the tab (tag, filters). */
    fun refreshSearchStateOnResume() {
        val saved = searchRepository.getState(tab)
        val current = stateStore.state
        // Searches again when the saved state differs, or when the screen has no result, no load
        // and no error yet; a screen showing an error with an unchanged state is left alone.
        if (saved != searchState.value || (!current.isSuccess && !current.loading && current.error == null)) {
            searchState.value = saved
            newSearch(SearchType.STANDARD)
        }
    }

    /** Starts the search for the current state from the first page; type is how it was started. */
    fun newSearch(type: SearchType?) {
        // Cancelling first keeps a slower, older search from overwriting the new results.
        searchJob?.cancel()
        // Both page states go back to an empty PageState, so paging starts over, and the
        // suggestions are closed.
        stateStore.updateState {
            it.copy(
                loading = true,
                error = null,
                isSuccess = false,
                pageState = PageState(),
                endlessSearchPageState = PageState(),
                suggesterState = it.suggesterState.copy(isActive = false)
            )
        }
        searchJob = viewModelScope.launch(stateStore.errorScope) {
            // The state returned by the use case replaces the current one and is stored for the
            // tab before the first page is loaded with it.
            val state = updateSearchStateUseCase(searchState.value)
            setSearchState(state)
            val pageState = loadSearchUseCase(state, PageState())
            stateStore.updateState { it.copy(loading = false, isSuccess = true, pageState = pageState) }
            val query = state.query.text
            // A null type is reported as STANDARD.
            searchTracker.sendSearchResult(
                type?.value ?: SearchType.STANDARD.value,
                query,
                searchRepository.getFilters(tab).mapKeys { it.key.id },
                state.selectedSortType.value
            )
            // hasMore compares loaded entities with totalCount; for example, 12 of 12 means the
            // results are used up, so the endless feed starts at once.
            if (!pageState.hasMore()) loadEndlessPage()
        }
    }

    /** Next page of the results; once they are all shown, next page of the endless feed. */
    fun loadPages() {
        val current = stateStore.state
        // Ignored while the first page or any page is loading, so repeated scroll callbacks cannot
        // start duplicate loads.
        if (current.loading || current.pageState.isLoading || current.endlessSearchPageState.isLoading) return
        if (current.pageState.hasMore()) {
            stateStore.updateState { it.copy(pageState = it.pageState.copy(isLoading = true, isError = false)) }
            searchJob = viewModelScope.launch {
                // Reads the page state when the job runs, by which point isLoading is already set.
                val result = runCatching { loadSearchUseCase(searchState.value, stateStore.state.pageState) }
                stateStore.updateState {
                    // On failure the loaded entities stay and only the loading and error flags
                    // change.
                    it.copy(pageState = result.getOrElse { _ -> it.pageState.copy(isLoading = false, isError = true) })
                }
            }
        } else {
            loadEndlessPage()
        }
    }

    private fun loadEndlessPage() {
        val endless = stateStore.state.endlessSearchPageState
        // Page 0 always loads, even with totalCount 0; after that, loading stops once the loaded
        // entities reach totalCount.
        if (endless.isLoading || (endless.page > 0 && !endless.hasMore())) return
        stateStore.updateState { it.copy(endlessSearchPageState = it.endlessSearchPageState.copy(isLoading = true, isError = false)) }
        searchJob = viewModelScope.launch {
            val result = runCatching { endlessSearchUseCase.invoke(searchState.value, stateStore.state.endlessSearchPageState) }
            // Only a successful load is reported to analytics, with the page number taken from the
            // returned state.
            result.onSuccess { pageState ->
                feedEvent3.onEvent(EndlessFeedAnalytics.ScreenEvent.EndlessFeedLoad(Screen.SEARCH_RESULT.viewName, pageState.page))
            }
            stateStore.updateState {
                it.copy(
                    endlessSearchPageState = result.getOrElse { _ ->
                        it.endlessSearchPageState.copy(isLoading = false, isError = true)
                    }
                )
            }
        }
    }

    /** The search button of the app bar: searches for the typed query. */
    fun onSearchStarted() {
        searchTracker.trackSearch(searchState.value.query.text)
        newSearch(SearchType.STANDARD)
    }

    fun onSuggestionClicked(suggestionText: String, position: Int) {
        searchQuery(suggestionText, SearchType.SUGGEST)
    }

    /** A popular query was picked. */
    fun submitTitle(title: String) {
        searchQuery(title, SearchType.STANDARD)
    }

    private fun searchQuery(text: String, type: SearchType) {
        // Puts the cursor after the last character of the chosen text.
        setSearchState(searchState.value.copy(query = TextFieldValue(text, TextRange(text.length))))
        searchTracker.trackSearch(text)
        newSearch(type)
    }

    /** The search field got focus: suggestions (popular queries while the query is empty). */
    fun showSearchBar() {
        stateStore.updateState { it.copy(suggesterState = it.suggesterState.copy(isActive = true)) }
        // Popular queries are fetched once; a failed fetch stores null, so the next focus tries
        // again.
        if (stateStore.state.suggesterState.mostPopularList != null) return
        viewModelScope.launch {
            stateStore.updateState { it.copy(suggesterState = it.suggesterState.copy(isLoading = true)) }
            val popular = runCatching { searchRepositoryV2.getPopularQueries() }.getOrNull()
            stateStore.updateState {
                it.copy(suggesterState = it.suggesterState.copy(isLoading = false, mostPopularList = popular))
            }
        }
    }

    fun clearSuggestions() {
        // Cancels any pending suggestions request so its late result cannot refill the cleared
        // list.
        suggestionsJob?.cancel()
        stateStore.updateState {
            it.copy(suggesterState = it.suggesterState.copy(isActive = false, isLoading = false, suggestionsList = emptyList<String>().toImmutableList()))
        }
    }

    /** The query was edited: kept for the tab, suggestions for the new text. */
    fun changeQuery(query: TextFieldValue) {
        setSearchState(searchState.value.copy(query = query))
        // The previous request is cancelled so that only suggestions for the latest text can
        // arrive.
        suggestionsJob?.cancel()
        stateStore.updateState { it.copy(suggesterState = it.suggesterState.copy(isActive = true)) }
        // A blank query keeps the old suggestions list and sends no request.
        if (query.text.isBlank()) return
        suggestionsJob = viewModelScope.launch {
            // A failed request leaves the previous list in place.
            val suggestions = runCatching { searchRepositoryV2.getSearchSuggestions(query.text) }.getOrNull() ?: return@launch
            stateStore.updateState {
                it.copy(suggesterState = it.suggesterState.copy(suggestionsList = suggestions.toImmutableList()))
            }
        }
    }

    /** A fast filter chip (position, title) was tapped. */
    fun applyFilter(page: Int, query: String?) {
        // Only tracks the tap; the position is sent as text, for example 2 becomes "2".
        searchTracker.trackFilter(query.orEmpty(), page.toString(), Screen.SEARCH_RESULT.viewName)
    }

    fun trackSearchOpened() {
        sessionTracker.setScreen(Screen.SEARCH_RESULT.viewName)
    }

    /** Material type picked in the chooser: kept, searched when the chooser closes. */
    fun changeMaterialType(materialType: MaterialTypeFilterRadioButton) {
        // Runs no search; changeMaterialTypeAndRefresh adds one.
        setSearchState(searchState.value.copy(materialTypeFilter = materialType))
    }

    fun changeMaterialTypeAndRefresh(materialType: MaterialTypeFilterRadioButton) {
        changeMaterialType(materialType)
        newSearch(SearchType.ADVANCED)
    }

    /** Follow/unfollow an author; without a signed-in user the screen is asked to authorize. */
    fun subscribeToAuthor(author: FollowingState, id: Int?, flow: String?) {
        viewModelScope.launch {
            // currentUserId comes from observeCurrentUser; null means no signed-in user, so the
            // screen gets AuthoredEvent instead of a click.
            if (stateStore.state.currentUserId == null) {
                events.send(SearchEffect.AuthoredEvent(author, id, flow))
            } else {
                // Picked up by the collector that observeSubscribeClicks sets up through
                // bindingSource.
                subscribeClicks.emit(author)
            }
        }
    }

    /** The author of a material card (material id, material type) was tapped. */
    fun trackAuthorClick(author: Material.Author, position: Int, label: String) {
        profileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                author.id.toString(),
                null,
                keyFor(label, position),
                Screen.SEARCH_RESULT,
                ClickLocation.MATERIAL_CARD
            )
        )
        NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(author.id))
    }

    /** Unblocks an author (author id, material id, material type) from a blocked material's plug. */
    fun unblockAuthor(startPage: Int, endPage: Int, id: String) {
        viewModelScope.launch {
            // startPage goes to unblockAuthor and into ProfileType; endPage and id only build the
            // analytics key.
            val result = runCatching { blockedProfileRepository.unblockAuthor(startPage) }
            if (result.isSuccess) {
                contentEvent.onEvent(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        UgcPolicyAnalytics.ContentType.ProfileType(startPage),
                        UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        keyFor(id, endPage),
                        Screen.SEARCH_RESULT,
                        InteractionEvent.FACT
                    )
                )
            } else {
                // A failure becomes a one-off BlockingError event, and the state is not changed
                // here.
                events.send(SearchEffect.BlockingError)
            }
        }
    }

    private fun setSearchState(newState: SearchState) {
        searchState.value = newState
        // Every change passes through here, so the tab's stored state never lags behind
        // searchState.
        searchRepository.setState(tab, newState)
    }

    /**
     * True while fewer entities are loaded than totalCount, for example 20 of 45.
     */
    private fun PageState<Material>.hasMore() = entities.size < totalCount

    private fun handleError(throwable: Throwable) {
        // With results already on screen, the error goes out as a one-off event and the list
        // stays; with none, it becomes the screen's error state. loading is cleared in both cases.
        val hasContent = stateStore.state.pageState.entities.isNotEmpty()
        if (hasContent) {
            viewModelScope.launch { events.send(SearchEffect.ExceptionEvent(throwable.mapError())) }
        }
        stateStore.updateState {
            it.copy(loading = false, error = if (hasContent) null else throwable.mapError())
        }
    }

    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { user ->
                stateStore.updateState { it.copy(currentUserId = user?.id) }
            }
        }
    }

    private fun observeAuthorBlocking() {
        viewModelScope.launch {
            // Each blocking change rewrites the affected materials in both the results and the
            // endless feed.
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
                updateMaterials { updateItemsById(authorId, isBlocked) }
            }
        }
    }

    private fun observeSubscriptions() {
        viewModelScope.launch {
            remoteDataSource.currentState().collect { event ->
                when (event) {
                    // Logout clears subscription marks; a Subscribe event marks the author's
                    // materials with the new target.
                    UserAction.Logout -> updateMaterials { resetSubscriptions() }
                    is UserAction.Subscribe -> updateMaterials { withAuthorSubscription(event.authorId, event.target) }
                }
            }
        }
    }

    private fun observeSubscribeClicks() {
        // bindingSource collects subscribeClicks in viewModelScope; the throwable callback sends
        // ExceptionEvent, and the last callback reports SubscribeClick or UnsubscribeClick
        // depending on author.isFollow.
        bindingSource(
            subscribeClicks,
            viewModelScope,
            { _, throwable, _ -> events.send(SearchEffect.ExceptionEvent(throwable.mapError())) },
            { author ->
                val event = if (author.isFollow) {
                    ProfileAnalytics.ProfileEvent.SubscribeClick(
                        userId = author.authorId.toString(),
                        screen = Screen.SEARCH_RESULT,
                        materialFeedId = keyFor(author.materialInfo?.type, author.materialInfo?.id),
                        location = ClickLocation.MATERIAL_CARD
                    )
                } else {
                    ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                        userId = author.authorId.toString(),
                        screen = Screen.SEARCH_RESULT,
                        materialFeedId = keyFor(author.materialInfo?.type, author.materialInfo?.id),
                        location = ClickLocation.MATERIAL_CARD
                    )
                }
                profileAnalytics.onEvent(event)
            }
        )
    }

    /**
     * Applies one transform to both lists, so a material looks the same whether it came from the
     * results or from the endless feed.
     */
    private fun updateMaterials(transform: List<Material>.() -> List<Material>) {
        stateStore.updateState {
            it.copy(
                pageState = it.pageState.copy(entities = it.pageState.entities.transform()),
                endlessSearchPageState = it.endlessSearchPageState.copy(
                    entities = it.endlessSearchPageState.entities.transform()
                )
            )
        }
    }
}
