package app.dispatch7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.UgcPolicyAnalytics
import app.analytics4.InteractionEvent
import analytics.AnalyticsMaterialType
import app.api.ApiException
import app.article.ContentKeys
import app.article.ContentType
import app.article.model.ContentCards
import app.article.model.Material
import app.blocking.data.AuthorBlockingRepository
import app.blocking.domain.ObserveAuthorBlockingUseCase
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network4.PageState
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.user.CurrentUserRepository
import data.source.ItemListSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SubscriptionsFeedStore(
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val publicProfileAnalytics: ProfileAnalytics,
    private val loadMySubscriptionsMaterialsUseCase: ItemListSource,
    private val endlessFeedAnalytics: EndlessFeedAnalytics,
    private val currentUserRepository: CurrentUserRepository,
): ViewModel() {

    /**
     * Failures in coroutines launched with this store's exceptionHandler are routed to
     * handleError, which folds them into the state instead of crashing.
     */
    private val _state = StateStore(SubscriptionsFeedState(), { e: Throwable -> handleError(e) })
    val state = _state

    private val _events = SingleEventChannel<Result>()
    val events: SingleEventChannel<Result> = _events

    init {
        // The first page loads immediately, before the blocking and subscription observers start.
        loadMaterialPage(true)
        subscribeToAuthorBlocking()
        subscribeToSubscriptionsUpdates()
    }

    fun onMaterialTypeFilterSelected(materialTypeFilter: MaterialTypeFilterRadioButton) {
        endlessFeedAnalytics.track(
            EndlessFeedAnalytics.ScreenEvent.SearchTags(
                screen = Screen.SUBSCRIPTIONS_FEED.viewName,
                type = "Тип материала",
                value = when(materialTypeFilter) {
                    is MaterialTypeFilterRadioButton.AllFilter -> "Все"
                    is MaterialTypeFilterRadioButton.ArticlesFilter -> "Статьи"
                    is MaterialTypeFilterRadioButton.RecipesFilter -> "Рецепты"
                    is MaterialTypeFilterRadioButton.NewsFilter -> "Все"
                    is MaterialTypeFilterRadioButton.ProductsFilter -> "Все"
                }
            )
        )
        // The filter must be stored before reloading, because resolveMaterialTypes reads it from
        // the current state.
        _state.updateState { it.copy(materialTypeFilter = materialTypeFilter) }
        loadMaterialPage(true)
    }

    fun loadMaterialPage(resetState: Boolean = false) {
        viewModelScope.launch(_state.exceptionHandler) {
            if (resetState) {
                _state.updateState { it.copy(isLoading = true) }
            }

            // A reset starts from an empty PageState; otherwise loading continues from the stored
            // page state.
            val pageState = if (resetState) PageState() else _state.state.pageState

            val materialsPage = loadMySubscriptionsMaterialsUseCase.loadItems(
                pageState,
                resolveMaterialTypes()
            )

            // The error is cleared only after a successful load. A failed load goes to
            // handleError, which also turns isLoading off.
            _state.updateState { it.copy(error = null, isLoading = false, pageState = materialsPage) }
        }
    }

    fun onAuthorClick(
        author: Material.Author,
        materialId: Int?,
        materialType: String?
    ) {
        publicProfileAnalytics.track(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                id = author.id.toString(),
                duration = null,
                materialKey = ContentKeys.keyFor(materialType, materialId),
                screen = Screen.SUBSCRIPTIONS_FEED,
                type = AnalyticsMaterialType.MATERIAL_CARD
            )
        )

        val path = Route.ProfilePublic.buildPath(author.id)
        NavDispatcher.navigateTo(path)
    }

    fun unblockAuthor(
        userId: Int,
        materialId: Int,
        materialType: String
    ) {
        // This launch has no state exceptionHandler: an unblock failure is reported once through
        // events, not kept as a screen error.
        viewModelScope.launch {
            val unblockResult = runCatching {
                authorBlockingRepository.unblock(userId)
            }

            if (unblockResult.isSuccess) {
                ugcPolicyAnalytics.track(
                    UgcPolicyAnalytics.UnblockEvent(
                        contentType = UgcPolicyAnalytics.ContentType.ProfileType(userId),
                        plug = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        materialKey = ContentType.fromValue(materialType)
                            ?.let { type -> ContentKeys.keyForType(type, materialId) },
                        screen = Screen.SUBSCRIPTIONS_FEED,
                        type = InteractionEvent.FACT
                    )
                )
            }

            val unblockFailure = unblockResult.exceptionOrNull()
            if (unblockFailure != null) {
                _events.send(Result.BlockingError)
            }
        }
    }

    private fun handleError(e: Throwable) {
        _state.updateState { state -> reduceErrorState(e, state) }
    }

    private fun subscribeToAuthorBlocking() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe(onBlockingChanged = { authorId, isBlocked ->
                onAuthorBlockingChanged(authorId, isBlocked)
            })
        }
    }

    private fun onAuthorBlockingChanged(authorId: Int, isBlocked: Boolean) {
        _state.updateState { state ->
            state.copy(
                pageState = state.pageState.copy(
                    entities = ContentCards.updateItemsById(
                        list = state.pageState.entities,
                        id = authorId,
                        isBlocked = isBlocked,
                    )
                )
            )
        }
        // This check runs on the state after the update. A reload from the first page happens only
        // when an author shown in the feed becomes blocked; unblocking just updates the cards in
        // place.
        val hasUserBlocked = _state.state.pageState.entities.any { it.author?.id == authorId }
        if (isBlocked && hasUserBlocked) {
            loadMaterialPage(true)
        }
    }

    private fun subscribeToSubscriptionsUpdates() {
        viewModelScope.launch {
            // Each emission reloads the feed from the first page; the emitted Int is not used.
            currentUserRepository.subscriptionsUpdates().collect(
                object : FlowCollector<Int> {
                    override suspend fun emit(value: Int) {
                        loadMaterialPage(true)
                    }
                }
            )
        }
    }

    /**
     * All, News and Products pass null instead of a type list; only Articles and Recipes narrow
     * the request to their content types.
     */
    private fun resolveMaterialTypes(): List<String>? = when (_state.state.materialTypeFilter) {
        MaterialTypeFilterRadioButton.AllFilter.instance,
        MaterialTypeFilterRadioButton.NewsFilter.instance,
        MaterialTypeFilterRadioButton.ProductsFilter.instance -> {
            null
        }
        MaterialTypeFilterRadioButton.ArticlesFilter.instance -> {
            MaterialTypeFilterRadioButton.ArticlesFilter.instance.contentTypes
        }
        MaterialTypeFilterRadioButton.RecipesFilter.instance -> {
            MaterialTypeFilterRadioButton.RecipesFilter.instance.contentTypes
        }
    }

    private companion object {
        private fun reduceErrorState(it: Throwable, state: SubscriptionsFeedState): SubscriptionsFeedState {
            return when (it) {
                is ApiException -> {
                    // A 404 is shown as an empty feed instead of an error
                    if (it.code == 404) {
                        // The 404 branch resets paging and turns loading off but does not set an
                        // error, so the screen shows an empty list.
                        state.copy(
                            isLoading = false,
                            pageState = PageState()
                        )
                    } else {
                        state.copy(isLoading = false, error = mapError(it))
                    }
                }
                else -> {
                    state.copy(isLoading = false, error = mapError(it))
                }
            }
        }
    }
}
