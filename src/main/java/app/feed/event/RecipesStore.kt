/*
 * Holds the state of the recipes feed screen and fills it from several sources at once. loadData
 * starts the search blocks, magazines, chosen recipes and the first endless-feed page in parallel,
 * then writes all of them in a single state update. loadMaterialsPages appends further endless
 * pages. Observers started in init keep the loaded items in step with author blocking, the current
 * user and subscription events. Subscribe clicks go through a shared flow that the toggle use case
 * collects, and one-off UI events go out through effects.
 */
package app.feed.event

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sylanex.dto.RecipesBlockType
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.UgcPolicyAnalytics
import app.analytics4.InteractionEvent
import analytics.ClickLocation
import app.article.keyFor
import app.article.prefixedKey
import app.article.ContentType
import app.toggle.ToggleState
import app.author.FollowingState
import app.author.UserAction
import app.author.withMaterialInfo
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.network4.PageState
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton as FeedType
import app.article.model.Material
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById
import app.article.model.withAuthorSubscription
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import app.recipes.ui.ViewEvent
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.ui4.StateListener
import currentuser.CurrentUserRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import magazines.domain.MagazinesLoader
import materials.usecase.ChooseRecipesUseCase
import materials.usecase.LoadMaterialsUseCase
import materials.usecase.SearchProductsUseCase

/**
 * initialState and recipesStateLogger are passed only to the StateStore and are not kept as
 * fields.
 */
class RecipesStore(
    initialState: RecipesState,
    recipesStateLogger: StateListener<RecipesState>,
    private val loadMaterialsByTagIdUseCase: LoadMaterialsUseCase,
    private val loadMagazinesUseCase: MagazinesLoader,
    private val chooseRecipesUseCase: ChooseRecipesUseCase,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val loadEndlessPagesUseCase: SearchProductsUseCase,
    private val endlessFeedAnalytics: EndlessFeedAnalytics,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    private val authStore: ToggleState,
    private val publicProfileAnalytics: ProfileAnalytics,
) : ViewModel() {

    /**
     * Used only by loadMaterialsPages, so a failed page load is logged and marks just the endless
     * page as errored instead of going through handleError.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, e ->
            onCoroutineError(e)
        }
    /**
     * handleError is given to the store as its error callback, and loadData launches in the
     * store's errorScope.
     */
    val state = StateStore(
        initState = initialState,
        errorHandler = { handleError(it) },
        stateLogger = recipesStateLogger
    )
    /**
     * Reset after each completed loadData, so trackScreenViewOnce sends the view event again after
     * every full load or refresh.
     */
    private var analyticsSent = false
    /**
     * The one extra slot lets one click be buffered while the collector is busy. With no replay,
     * an emit made before the collector subscribes is dropped.
     */
    private val subscribeRequests = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
    val effects = SingleEventChannel<ViewEvent>()

    /**
     * Changes only the endless-page flags and leaves the top-level loading and error fields alone.
     */
    private fun RecipesState.withPageError() = copy(
        pageState = pageState.copy(isLoading = false, isError = true)
    )

    private fun RecipesState.withPageLoading() = copy(
        pageState = pageState.copy(isLoading = true)
    )

    /**
     * All four observers run as separate coroutines alongside loadData, so none of them waits for
     * the first load to finish.
     */
    init {
        loadData()
        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscriptionsEvents()
        observeSubscribeClicks()
    }

    private fun handleError(error: Throwable) {
        // This reads refreshing before applyError resets it. A failed pull-to-refresh therefore
        // sends an effect, while a failed first load sets the state's error instead.
        if (state.state.refreshing)
            viewModelScope.launch {
                effects.send(ViewEvent.Exception(error.mapError()))
            }
        state.updateState { applyError(error, it) }
    }

    // While refreshing the error is shown as a one-off event instead of the state's error.
    private fun applyError(error: Throwable, current: RecipesState): RecipesState {
        // Both loading and refreshing are cleared on every error, so no spinner stays on whichever
        // mode failed.
        return current.copy(
            loading = false,
            error = if (current.refreshing) null else error.mapError(),
            refreshing = false
        )
    }

    /**
     * refresh = true keeps the existing content visible and bumps refreshIndex, for example from 3
     * to 4. refresh = false shows the full loading state instead.
     */
    fun loadData(refresh: Boolean = false) {
        viewModelScope.launch(state.errorScope) {
            state.updateState { s ->
                s.copy(
                    loading = !refresh,
                    error = null,
                    refreshing = refresh,
                    refreshIndex = if (refresh) s.refreshIndex + 1 else s.refreshIndex
                )
            }
            // blocks is a map, and its keys are carried over as the keys of searchBlocksData.
            val blocks = state.state.blocksConfig.blocks
            val searchBlocksDeferred = blocks.filter { order ->
                order.value.blockType == RecipesBlockType.SEARCH
            }.map { order ->
                val (tagId, materialType) = order.value.uiBlockParams.let {
                    // When uiBlockParams is null, tagId is null and no request is made for that
                    // block. material is the lowercased string form of the block's material.
                    it?.tagId to it?.material.toString().lowercase()
                }
                // Each search request is already running at this point, alongside the three
                // requests started below.
                order.key to getSearchBlockDeferred(this, tagId, materialType)
            }.toMap()
            val magazinesListDeferred = async {
                // Each request is wrapped in runCatching so that a failure is held as a Result
                // instead of cancelling its sibling requests.
                runCatching {
                    loadMagazinesUseCase.loadMagazines()
                }
            }
            val chooseRecipesDeferred = async {
                runCatching { chooseRecipesUseCase() }
            }
            val pageStateDeferred = async {
                runCatching { loadEndlessPagesUseCase.invoke(FeedType.RecipesFilter.contentTypes, PageState()) }
            }
            // The requests already run concurrently, so the order of these awaits does not change
            // the total wait.
            val magazinesList = magazinesListDeferred.await()
            val chooseRecipes = chooseRecipesDeferred.await()
            val pageState = pageStateDeferred.await()
            val searchBlocksData = searchBlocksDeferred.map {
                val items = it.value.await()
                // A failed search block becomes an empty list and does not fail the whole load.
                it.key to items.getOrDefault(persistentListOf())
            }.toMap().toImmutableMap()
            // At most the first 6 magazines are kept, and a failure yields an empty list.
            val magazines = magazinesList.getOrDefault(persistentListOf()).take(6).toImmutableList()
            analyticsSent = false
            // One update applies all results together. A failed first page shows as an error on
            // the endless section only, while the other sections still show their data.
            state.updateState { current ->
                current.copy(
                    searchBlocksData = searchBlocksData,
                    magazines = magazines,
                    chooseRecipes = chooseRecipes.getOrDefault(persistentListOf()),
                    pageState = pageState.getOrElse { PageState(isError = true) },
                    loading = false,
                    refreshing = false,
                )
            }
        }
    }

    fun loadMaterialsPages() {
        // The loading flag is set synchronously, before the coroutine starts, so the UI shows
        // progress at once.
        state.updateState { it.withPageLoading() }
        viewModelScope.launch(exceptionHandler) {
            // The current page state is read inside the coroutine and passed to the use case. The
            // state it returns replaces pageState wholesale.
            val currentPageState = state.state.pageState
            val pageState = loadEndlessPagesUseCase.invoke(
                FeedType.RecipesFilter.contentTypes,
                currentPageState
            )
            // Analytics are sent only after a successful load. A thrown error skips this and goes
            // to onCoroutineError.
            endlessFeedAnalytics.onEvent(
                EndlessFeedAnalytics.ScreenEvent.EndlessFeedLoad(Screen.RECIPES.screenName, pageState.page)
            )
            state.updateState { it.copy(pageState = pageState) }
        }
    }

    // Blocks without a tag resolve to an empty list without a request.
    private fun getSearchBlockDeferred(
        scope: CoroutineScope,
        tagId: Int?, material: String
    ) = scope.async {
        if (tagId == null) Result.success(persistentListOf())
        else runCatching {
            loadMaterialsByTagIdUseCase.invoke(
                15,
                listOf(material),
                tagId
            )
        }
    }

    /**
     * Applies the same transform to every search block list and to the endless entities in one
     * update, so the same author looks alike in all sections.
     */
    private fun updateMaterials(transform: (List<Material>) -> ImmutableList<Material>) {
        state.updateState { currentState ->
            currentState.copy(
                searchBlocksData = currentState.searchBlocksData.mapValues {
                    transform(it.value)
                }.toImmutableMap(),
                pageState = currentState.pageState.copy(
                    entities = transform(currentState.pageState.entities)
                ),
            )
        }
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            // For each blocking change, items matching blockedAuthorId are updated in every search
            // block and in the endless list.
            observeAuthorBlockingUseCase.observe { blockedAuthorId, isBlocked ->
                state.updateState { currentState ->
                    currentState.copy(
                        searchBlocksData = currentState.searchBlocksData.mapValues {
                            it.value.updateItemsById(blockedAuthorId, isBlocked)
                        }.toImmutableMap(),
                        pageState = currentState.pageState.copy(
                            entities = currentState.pageState.entities.updateItemsById(
                                blockedAuthorId,
                                isBlocked
                            )
                        ),
                    )
                }
            }
        }
    }

    private fun observeCurrentUser() {
        viewModelScope.launch {
            // currentUserId becomes null whenever the repository emits no user.
            currentUserRepository.observeLocalState().collect {
                state.updateState { currentState ->
                    currentState.copy(
                        currentUserId = it?.id,
                    )
                }
            }
        }
    }

    private fun observeSubscribeClicks() {
        // Starts collecting subscribeRequests in viewModelScope. Failures reach the view as
        // exception effects, and successes are tracked as analytics.
        toggleSubscriptionToAuthorUseCase(
            subscribeRequests,
            viewModelScope,
            handleError = { _, error: Throwable, _ ->
                effects.send(ViewEvent.Exception(error.mapError()))
            },
            onSuccess = { trackSubscribeAnalytics(it) }
        )
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect { event ->
                when (event) {
                    // On logout, the subscription marks are reset in every list. A Subscribe event
                    // sets the target state for that author only.
                    UserAction.Logout -> updateMaterials { it.resetSubscriptions() }
                    is UserAction.Subscribe -> updateMaterials {
                        it.withAuthorSubscription(event.authorId, event.target)
                    }
                }
            }
        }
    }

    fun trackScreenViewOnce() {
        // Guards against repeat view events until the next loadData resets the flag.
        if (!analyticsSent) {
            endlessFeedAnalytics.onEvent(EndlessFeedAnalytics.ScreenEvent.EndlessFeedView(Screen.RECIPES.screenName, true))
            analyticsSent = true
        }
    }

    fun trackAuthorClick(author: Material.Author, contentId: Int?, contentType: String?) {
        with(author) {
            // feedId is always null here. The material key comes from keyFor with the card's
            // content type and id.
            publicProfileAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                    userId = this.id.toString(),
                    feedId = null,
                    materialFeedId = keyFor(contentType, contentId),
                    screen = Screen.RECIPES,
                    location = ClickLocation.MATERIAL_CARD,
                )
            )
        }
    }

    fun subscribeToAuthor(author: FollowingState, contentId: Int?, contentType: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // When authStore is enabled, the request goes to the subscription flow with the
            // material info attached. Otherwise the author and material info go to the view as an
            // AuthorEvent.
            if (authStore.isEnabled()) {
                subscribeRequests.emit(author.withMaterialInfo(contentId, contentType))
            } else {
                effects.send(ViewEvent.AuthorEvent(author, contentId, contentType))
            }
        }
    }

    fun unblockAuthor(authorId: Int, materialId: Int) {
        viewModelScope.launch {
            // On success only analytics are sent. On failure the view gets a BlockingError event.
            runCatching { authorBlockingRepository.unblockAuthor(authorId) }.onSuccess {
                ugcPolicyAnalytics.onEvent(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        contentType = UgcPolicyAnalytics.ContentType.ProfileType(authorId),
                        plugType = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        screenId = ContentType.RECIPE.prefixedKey(materialId),
                        screen = Screen.RECIPES,
                        eventAction = InteractionEvent.FACT,
                    )
                )
            }.onFailure {
                effects.send(ViewEvent.BlockingError)
            }
        }
    }

    private fun onCoroutineError(throwable: Throwable) {
        Log.e(RecipesStore::class.java.simpleName, "Error", throwable)
        // Only the endless page is marked as failed, so content that is already loaded stays
        // visible.
        state.updateState { it.withPageError() }
    }

    private fun trackSubscribeAnalytics(author: FollowingState) {
        val userId = author.authorId.toString()
        // When materialInfo is null, both the type and the id passed to keyFor are null.
        val contentKey = keyFor(
            author.materialInfo?.type,
            author.materialInfo?.id
        )
        val screen = Screen.RECIPES
        val materialType = ClickLocation.MATERIAL_CARD
        // isFollow picks the event: true sends SubscribeClick and returns, and false falls through
        // to UnsubscribeClick.
        if (author.isFollow) {
            publicProfileAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = userId,
                    screen = screen,
                    materialFeedId = contentKey,
                    location = materialType,
                )
            )
            return
        }
        publicProfileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                userId = userId,
                screen = screen,
                materialFeedId = contentKey,
                location = materialType,
            )
        )
    }
}
