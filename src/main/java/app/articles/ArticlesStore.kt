/*
 * Drives the articles feed screen: it loads several content sources at once, merges them into one
 * immutable state held in a StateStore, and sends one-off effects such as errors or auth prompts
 * through a SingleEventChannel. Construction starts the first load and the long-lived observers of
 * author blocking, the current user, subscription changes and subscribe clicks, all in
 * viewModelScope. UI input comes only through onViewEvent, which navigates, sends analytics or
 * starts the loaders. Paging of the endless feed works from the pageState already held in state,
 * while a full load or refresh starts it again from a fresh PageState.
 */
package app.articles

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sylanex.dto.ArticlesBlockType
import app.article.ContentType as ContentKind
import app.article.keyFor as contentKey
import app.article.prefixedKey
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.FeedAnalyticsEvent
import app.analytics2.ProfileAnalytics
import app.analytics2.SearchTracker as SearchAnalytics
import app.analytics2.UgcPolicyAnalytics
import analytics.ClickLocation
import app.analytics4.InteractionEvent
import app.article.model.Material
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById as withAuthorBlocking
import app.article.model.withAuthorSubscription
import app.author.UserAction as FollowingEvent
import app.author.FollowingState
import app.author.withMaterialInfo
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.materials3.openMaterialScreen
import app.di.Injector
import app.error.mapError
import magazines.domain.MagazinesListUseCase
import magazines.domain.MagazinesLoader
import app.network4.PageState
import materials.usecase.LoadMaterialsUseCase
import materials.usecase.LoadRecipesPageUseCase
import materials.usecase.SearchProductsUseCase
import app.materials4.MaterialTypeFilterRadioButton as MaterialsFilter
import app.search.SearchFiltersRouter
import app.navigation2.NavDispatcher
import app.navigation2.Route
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.toggle.ToggleState
import app.ui4.StateListener
import currentuser.CurrentUserRepository
import app.resources.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ArticlesStore(
    initialState: ArticlesState,
    articlesStateLogger: StateListener<ArticlesState>,
    private val loadMaterialsByTagIdUseCase: LoadMaterialsUseCase,
    private val loadMaterialsUseCase: LoadRecipesPageUseCase,
    private val loadMagazinesUseCase: MagazinesLoader,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val loadEndlessPagesUseCase: SearchProductsUseCase,
    private val getMealTypeMagazinesUseCase: MagazinesListUseCase,
    private val analytics: FeedAnalyticsEvent,
    private val context: Context,
    private val endlessFeedAnalytics: EndlessFeedAnalytics,
    private val searchAnalytics: SearchAnalytics,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    private val authStore: ToggleState,
    private val publicProfileAnalytics: ProfileAnalytics
) : ViewModel() {

    /**
     * Set once the endless-feed view event has been sent for EmptyAction, and cleared by each
     * completed loadData, so that event is sent at most once per load.
     */
    private var notified = false

    /**
     * Only the next-page loader runs under this handler, so a failed page turns into a retryable
     * page error rather than a screen error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        sendRetryEvent()
    }
    /**
     * No replay, so a click emitted while nothing collects is dropped; the one extra buffer slot
     * lets emit return at once while a collector is busy with the previous click.
     */
    private val subscribeClicks = MutableSharedFlow<FollowingState>(0, 1)
    /**
     * The store is given handleError as its error callback, and loadData launches in this store's
     * errorScope.
     */
    private val state = StateStore(initialState, { handleError(it) }, articlesStateLogger)
    private val effects = SingleEventChannel<ArticlesEffect>()

    /**
     * The first load starts before the observers, but each of these calls only launches its own
     * coroutine, so their updates can land in either order against the load result.
     */
    init {
        loadData(false)
        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscriptionsEvents()
        observeSubscribeClicks()
    }

    fun getEffects(): SingleEventChannel<ArticlesEffect> = effects

    fun getState(): StateStore<ArticlesState> = state

    /**
     * Starts one search block load without waiting. A block with no tagId gives an empty list at
     * once, and a thrown error is wrapped into a failed Result so the other loads are not
     * cancelled. The block's tagId goes in as the content type argument, and its lowercased
     * material text goes in as the single tag.
     */
    private fun loadSearchBlock(
        scope: CoroutineScope,
        contentType: Int?,
        tag: String
    ): Deferred<Result<ImmutableList<Material>>> {
        return scope.async {
            contentType?.let {
                try {
                    Result.success(loadMaterialsByTagIdUseCase(15, listOf(tag), it))
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            } ?: Result.success(persistentListOf())
        }
    }

    /**
     * On a refresh that fails, the error is sent as a ShowError effect and the state keeps error
     * null. On a first load that fails, no effect is sent and error is set for the screen. In both
     * cases loading and refreshing end as false.
     */
    private fun handleError(throwable: Throwable) {
        if (state.state.refreshing) {
            viewModelScope.launch {
                effects.send(ArticlesEffect.ShowError(throwable.mapError()))
            }
        }
        state.updateState {
            it.copy(
                loading = false,
                // While content is shown the error goes out as a one-off effect instead
                error = if (it.refreshing) null else throwable.mapError(),
                refreshing = false
            )
        }
    }

    /**
     * Used only by exceptionHandler: it ends the page spinner and marks the page failed, and
     * leaves the rest of the state alone.
     */
    private fun sendRetryEvent() {
        state.updateState { it.copy(pageState = it.pageState.copy(isLoading = false, isError = true)) }
    }

    /**
     * A refresh keeps loading false, sets refreshing true and raises refreshIndex by one (2
     * becomes 3); a first load sets loading true and leaves refreshIndex as it is. Every request
     * starts in parallel and is only then awaited.
     */
    private fun loadData(isRefresh: Boolean) {
        viewModelScope.launch(state.errorScope) {
            state.updateState {
                it.copy(
                    loading = !isRefresh,
                    error = null,
                    refreshing = isRefresh,
                    refreshIndex = if (isRefresh) it.refreshIndex + 1 else it.refreshIndex
                )
            }
            // Only SEARCH blocks are loaded, and the keys of blocksConfig are kept, so
            // searchBlocksData lines up with the configured block ids.
            val blocks = state.state.blocksConfig.allBlocks
                .filter { it.value.blockType == ArticlesBlockType.SEARCH }
                .mapValues {
                    loadSearchBlock(this, it.value.uiBlockParams?.tagId, it.value.uiBlockParams?.material.toString().lowercase())
                }
            // News, magazines and the first feed page each return a Result rather than throw, so
            // one failing source still lets the others fill the state.
            val news = async {
                try {
                    Result.success(loadMaterialsUseCase(MaterialsFilter.NewsFilter.contentTypes, 15))
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            val magazines = async {
                try {
                    Result.success(loadMagazinesUseCase.loadMagazines())
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // A new PageState is passed rather than the current one, so a refresh drops the pages
            // already loaded and starts the endless feed again.
            val pageState = async {
                try {
                    Result.success(
                        loadEndlessPagesUseCase(
                            MaterialsFilter.ArticlesFilter.contentTypes,
                            PageState()
                        )
                    )
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }

            // A failed search block becomes an empty list and is left out of the screen error.
            val blocksResult =
                blocks.mapValues {
                    it.value.await().getOrDefault(persistentListOf())
                }.toImmutableMap()

            val newsResult = news.await()
            val magazinesResult = magazines.await()
            val pageResult = pageState.await()

            // A failed feed page is shown by the page state itself, not by the screen error
            val error = listOfNotNull(
                newsResult.exceptionOrNull()?.mapError(),
                magazinesResult.exceptionOrNull()?.mapError()
            ).firstOrNull()
            // Cleared so that the next EmptyAction sends the endless-feed view event again for
            // this load.
            notified = false
            // Magazines are cut to the first six. A failed first page becomes PageState(isError =
            // true), which lets the feed show its retry. The meal type magazines are read here,
            // inside the update, with no Result wrapping.
            state.updateState {
                it.copy(
                    news = newsResult.getOrDefault(persistentListOf()),
                    magazinesItems = magazinesResult.getOrDefault(emptyList()).take(6).toImmutableList(),
                    searchBlocksData = blocksResult,
                    pageState = pageResult.getOrElse { PageState(isError = true) },
                    mealTypeMagazines = getMealTypeMagazinesUseCase().toImmutableList(),
                    loading = false,
                    error = error,
                    refreshing = false
                )
            }
        }
    }

    /**
     * isLoading is set before launching so the UI shows the page spinner at once. The current
     * pageState is handed to the use case, which returns the next state, and that result replaces
     * pageState whole. A thrown error skips the analytics and the update and goes to
     * sendRetryEvent instead.
     */
    private fun loadMaterialsPages() {
        state.updateState { it.copy(pageState = it.pageState.copy(isLoading = true)) }
        viewModelScope.launch(exceptionHandler) {
            val oldState = state.state.pageState
            val pageState = loadEndlessPagesUseCase(
                filters = MaterialsFilter.ArticlesFilter.contentTypes,
                state = oldState
            )
            endlessFeedAnalytics.onEvent(
                EndlessFeedAnalytics.ScreenEvent.EndlessFeedLoad(
                    Screen.ARTICLES.viewName,
                    pageState.page
                )
            )

            state.updateState {
                it.copy(pageState = pageState)
            }
        }
    }

    /**
     * Each blocking change from the use case is applied to news, every search block and the feed
     * entities; magazines are not touched.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
                state.updateState {
                    it.copy(
                        news = it.news.withAuthorBlocking(authorId, isBlocked),
                        searchBlocksData = it.searchBlocksData
                            .mapValues { block -> block.value.withAuthorBlocking(authorId, isBlocked) }
                            .toImmutableMap(),
                        pageState = it.pageState.copy(
                            entities = it.pageState.entities.withAuthorBlocking(authorId, isBlocked)
                        )
                    )
                }
            }
        }
    }

    /**
     * A null current user leaves currentUserId null.
     */
    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { currentUser ->
                state.updateState { it.copy(currentUserId = currentUser?.id) }
            }
        }
    }

    /**
     * Hands the click flow and viewModelScope to the use case, which collects the clicks. A failed
     * toggle comes back as a ShowError effect, and a successful one comes back through
     * handleSubscriptionEvent for analytics.
     */
    private fun observeSubscribeClicks(){
        toggleSubscriptionToAuthorUseCase(
            subscribeClicks,
            viewModelScope,
            { _, throwable, _ ->
                effects.send(ArticlesEffect.ShowError(throwable.mapError()))
            },
            { handleSubscriptionEvent(it) }
        )
    }

    /**
     * Logout clears subscription marks, and Subscribe sets one for the given author and target.
     * Both go through updateMaterials, so news items are not changed here.
     */
    private fun observeSubscriptionsEvents(){
        viewModelScope.launch {
            userProfileRepository.currentState().collect { event ->
                when (event) {
                    FollowingEvent.Logout -> updateMaterials { resetSubscriptions() }
                    is FollowingEvent.Subscribe -> updateMaterials { withAuthorSubscription(event.authorId, event.target) }
                }
            }
        }
    }

    // Applies the same change to every search block and to the endless feed items
    private fun updateMaterials(transform: List<Material>.() -> ImmutableList<Material>) {
        state.updateState { currentState ->
            currentState.copy(
                searchBlocksData = currentState.searchBlocksData.mapValues { it.value.transform() }.toImmutableMap(),
                pageState = currentState.pageState.copy(entities = currentState.pageState.entities.transform())
            )
        }
    }

    /**
     * Only the event type differs between the two branches: follow sends SubscribeClick, otherwise
     * UnsubscribeClick. A missing materialInfo passes null type and id to the content key.
     */
    private fun handleSubscriptionEvent(event: FollowingState){
        if (event.isFollow){
            val userIdToSend = event.authorId.toString()
            publicProfileAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = userIdToSend,
                    screen = Screen.ARTICLES,
                    materialFeedId = contentKey(event.materialInfo?.type, event.materialInfo?.id),
                    location = ClickLocation.MATERIAL_CARD
                )
            )
        } else {
            val userIdToSend = event.authorId.toString()
            publicProfileAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId = userIdToSend,
                    screen = Screen.ARTICLES,
                    materialFeedId = contentKey(event.materialInfo?.type, event.materialInfo?.id),
                    location = ClickLocation.MATERIAL_CARD
                )
            )
        }

    }
    /**
     * The material key for analytics is always built with the ARTICLE prefix, whatever the
     * material's own type.
     */
    private fun unblockAuthor(authorId: Int, materialId: Int) {
        viewModelScope.launch {
            // On success only analytics is sent from here. On failure the user gets ShowGenericError
            // and nothing else changes.
            val result = runCatching { authorBlockingRepository.unblockAuthor(authorId) }
            if (result.isSuccess) {
                ugcPolicyAnalytics.onEvent(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        UgcPolicyAnalytics.ContentType.ProfileType(authorId),
                        UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        ContentKind.ARTICLE.prefixedKey(materialId),
                        Screen.ARTICLES,
                        InteractionEvent.FACT
                    )
                )
            } else {
                effects.send(ArticlesEffect.ShowGenericError)
            }
        }
    }

    /**
     * Every UI action goes through this single dispatcher. Navigation goes through NavDispatcher
     * or a SearchFiltersRouter got from Injector at call time.
     */
    fun onViewEvent(action: ArticlesAction) {
        when (action) {
            is ArticlesAction.CollectionsItemClick -> {
                // Navigates first, then sends the tap event with the localized articles title as
                // the feed name and the item title.
                NavDispatcher.navigateTo(Route.Magazine.buildPath(action.item.urlPart))
                analytics.onEvent(
                    FeedAnalyticsEvent.FeedEvent.NavContentTapEvent(
                        context.getString(R.string.articles_title),
                        action.item.title
                    )
                )
            }

            is ArticlesAction.Refresh -> {
                // Any Refresh that is not the retry after an error counts as a pull-to-refresh.
                loadData(!action.afterError)
            }

            // No handling of a marketing card being shown is known (no analytics event for it).
            is ArticlesAction.OnMarketingView -> Unit

            is ArticlesAction.OnAllNewsClick -> {
                Injector.get(SearchFiltersRouter::class.java).openSearchResults(action.materialType, false)
            }

            is ArticlesAction.SearchButtonClick -> {
                // Tracks the search before opening results with the articles filter.
                searchAnalytics.trackSearch(Screen.ARTICLES.viewName)
                Injector.get(SearchFiltersRouter::class.java).openSearchResults(MaterialsFilter.ArticlesFilter, false)
            }

            is ArticlesAction.OpenMaterial -> {
                action.type.openMaterialScreen()
            }

            is ArticlesAction.LoadNextPage -> {
                // Each LoadNextPage call starts its own page request.
                loadMaterialsPages()
            }

            // Navigates to the WelneVio route and sends a banner event with the fixed banner name.
            ArticlesAction.OpenWelneVio -> {
                NavDispatcher.navigateTo(Route.WelneVio.path)
                endlessFeedAnalytics.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.Banners(Screen.ARTICLES.viewName, "Меню на неделю")
                )
            }

            is ArticlesAction.OnMarketingClick -> {
                NavDispatcher.navigateTo(Route.Advertiser.buildPath(action.id, action.type))
            }

            is ArticlesAction.SendEndlessFeedMaterialAnalytics -> {
                // Sends the material's query prefix and its position in the feed.
                endlessFeedAnalytics.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.MaterialClick(Screen.ARTICLES.viewName, action.type.queryPrefix, action.position)
                )
            }

            is ArticlesAction.SendTagsDividerAnalytics -> {
                endlessFeedAnalytics.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.SearchTags(Screen.ARTICLES.viewName, action.blockTitle, action.tagTitle)
                )
            }

            // Sends the endless-feed view event on the first EmptyAction after a load and ignores
            // later ones until loadData completes again.
            ArticlesAction.EmptyAction -> {
                if (!notified) {
                    endlessFeedAnalytics.onEvent(EndlessFeedAnalytics.ScreenEvent.EndlessFeedView(Screen.ARTICLES.viewName, true))
                    notified = true
                }
            }

            is ArticlesAction.UnblockAuthor -> unblockAuthor(action.authorId, action.materialId)

            is ArticlesAction.OnAuthorClick -> {
                // The author click event is sent before navigating to the author's public profile,
                // with a content key built from the material type and id.
                publicProfileAnalytics.onEvent(
                    ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                        action.author.id.toString(),
                        null,
                        contentKey(action.materialType, action.materialId),
                        Screen.ARTICLES,
                        ClickLocation.MATERIAL_CARD
                    )
                )
                NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(action.author.id))
            }

            is ArticlesAction.OnCommentAuthorClick -> {
                // Runs on the IO dispatcher, since authStore.isEnabled and emit may suspend. With
                // auth enabled, the author is sent with the material info attached so the later
                // analytics can name the material card. Otherwise OpenAuth carries the author id,
                // the current follow flag and the material info.
                viewModelScope.launch(Dispatchers.IO) {
                    // Unauthorized users are sent to authorization instead of subscribing
                    if (authStore.isEnabled()) {
                        subscribeClicks.emit(action.author.withMaterialInfo(action.materialId, action.materialType))
                    } else {
                        effects.send(
                            ArticlesEffect.OpenAuth(action.author.authorId, action.author.isFollow, FollowingState.MaterialInfo(action.materialId, action.materialType))
                        )
                    }
                }
            }

            is ArticlesAction.SearchByTag -> {
                // Opens tag search with the selected tag and the material type from the action.
                Injector.get(SearchFiltersRouter::class.java).openTagSearch(action.selectedTag, action.materialType)
            }
        }
    }
}
