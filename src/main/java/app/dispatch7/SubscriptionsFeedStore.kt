/*
 * ViewModel that keeps the subscriptions feed state: it loads pages of materials from the user
 * profile repository, narrowed by the selected material type filter, and reloads from scratch when
 * the filter changes, when an author in the feed gets blocked, or when the current user repository
 * emits a local event. State sits in a StateStore whose error handler feeds failures of page loads
 * into reduceErrorState. Author clicks send analytics and navigate to the public profile.
 * Unblocking reports analytics on success and sends a one-off BlockingError event on failure.
 */
package app.dispatch7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.ProfileAnalytics
import app.analytics2.UgcPolicyAnalytics
import app.analytics4.InteractionEvent
import analytics.ClickLocation
import retrofit2.HttpException
import app.article.ContentKeys
import app.article.ContentType
import app.article.model.updateItemsById
import app.article.model.Material
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network4.PageState
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import currentuser.CurrentUserRepository
import profile.domain.UserProfileRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SubscriptionsFeedStore(
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val publicProfileAnalytics: ProfileAnalytics,
    private val loadMySubscriptionsMaterialsUseCase: UserProfileRepository,
    private val endlessFeedAnalytics: EndlessFeedAnalytics,
    private val currentUserRepository: CurrentUserRepository,
): ViewModel() {

    /**
     * handleError is the store's error handler; loads launched in errorScope reach it on failure,
     * and it is the only place where loading is cleared after a failed load.
     */
    private val _state = StateStore(SubscriptionsFeedState(), { e: Throwable -> handleError(e) })
    val state = _state

    private val _events = SingleEventChannel<SubscriptionsFeedEvent>()
    val events: SingleEventChannel<SubscriptionsFeedEvent> = _events

    /**
     * The first page is requested before the two subscriptions start; each call launches its own
     * coroutine in viewModelScope.
     */
    init {
        loadMaterialPage(true)
        subscribeToAuthorBlocking()
        subscribeToSubscriptionsUpdates()
    }

    /**
     * The News and Products filters report the same tag title as AllFilter.
     */
    fun onMaterialTypeFilterSelected(materialTypeFilter: MaterialTypeFilterRadioButton) {
        endlessFeedAnalytics.onEvent(
            EndlessFeedAnalytics.ScreenEvent.SearchTags(
                screenClass = Screen.SUBSCRIPTIONS_FEED.viewName,
                blockTitle = "Тип материала",
                tagTitle = when(materialTypeFilter) {
                    is MaterialTypeFilterRadioButton.AllFilter -> "Все"
                    is MaterialTypeFilterRadioButton.ArticlesFilter -> "Статьи"
                    is MaterialTypeFilterRadioButton.RecipesFilter -> "Рецепты"
                    is MaterialTypeFilterRadioButton.NewsFilter -> "Все"
                    is MaterialTypeFilterRadioButton.ProductsFilter -> "Все"
                }
            )
        )
        // The filter must be in state before reloading, because resolveMaterialTypes reads it from
        // there.
        _state.updateState { it.copy(materialTypeFilter = materialTypeFilter) }
        loadMaterialPage(true)
    }

    /**
     * With resetState true the loading flag is raised and fetching starts from a fresh PageState;
     * with false it continues from the current pageState. The returned page replaces pageState
     * wholesale.
     */
    fun loadMaterialPage(resetState: Boolean = false) {
        viewModelScope.launch(_state.errorScope) {
            if (resetState) {
                _state.updateState { it.copy(loading = true) }
            }

            val pageState = if (resetState) PageState() else _state.state.pageState

            val materialsPage = loadMySubscriptionsMaterialsUseCase.fetchPage(
                pageState,
                resolveMaterialTypes() ?: emptyList()
            )

            // error is cleared and loading lowered only on success; a thrown exception skips this
            // line and goes to handleError.
            _state.updateState { it.copy(error = null, loading = false, pageState = materialsPage) }
        }
    }

    fun onAuthorClick(
        author: Material.Author,
        materialId: Int?,
        materialType: String?
    ) {
        // materialFeedId is built from materialType and materialId, either of which may be null.
        publicProfileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                userId = author.id.toString(),
                feedId = null,
                materialFeedId = ContentKeys.keyFor(materialType, materialId),
                screen = Screen.SUBSCRIPTIONS_FEED,
                location = ClickLocation.MATERIAL_CARD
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
        // No errorScope here: runCatching captures failures, so an unblock error never reaches
        // handleError or changes state.
        viewModelScope.launch {
            val unblockResult = runCatching {
                authorBlockingRepository.unblockAuthor(userId)
            }

            if (unblockResult.isSuccess) {
                // screenId is null when ContentType.fromValue does not recognise materialType.
                ugcPolicyAnalytics.onEvent(
                    UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                        contentType = UgcPolicyAnalytics.ContentType.ProfileType(userId),
                        plugType = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                        screenId = ContentType.fromValue(materialType)
                            ?.let { type -> ContentKeys.keyFor(type, materialId) },
                        screen = Screen.SUBSCRIPTIONS_FEED,
                        eventAction = InteractionEvent.FACT
                    )
                )
            }

            // A failure only emits a one-off BlockingError event for the UI.
            val unblockFailure = unblockResult.exceptionOrNull()
            if (unblockFailure != null) {
                _events.send(SubscriptionsFeedEvent.BlockingError.INSTANCE)
            }
        }
    }

    private fun handleError(e: Throwable) {
        _state.updateState { state -> reduceErrorState(e, state) }
    }

    private fun subscribeToAuthorBlocking() {
        viewModelScope.launch {
            // observe runs inside this coroutine and calls onChange for each blocking change.
            observeAuthorBlockingUseCase.observe(onChange = { authorId, isBlocked ->
                onAuthorBlockingChanged(authorId, isBlocked)
            })
        }
    }

    /**
     * Every item by authorId is updated with hasAccess set to the isBlocked value; if the author
     * is now blocked and still has items in the feed, the whole feed is reloaded from the first
     * page.
     */
    private fun onAuthorBlockingChanged(authorId: Int, isBlocked: Boolean) {
        _state.updateState { state ->
            state.copy(
                pageState = state.pageState.copy(
                    entities = state.pageState.entities.updateItemsById(
                        userId = authorId,
                        hasAccess = isBlocked,
                    )
                )
            )
        }
        // Read after the update, from the current state.
        val hasUserBlocked = _state.state.pageState.entities.any { it.author?.id == authorId }
        if (isBlocked && hasUserBlocked) {
            loadMaterialPage(true)
        }
    }

    private fun subscribeToSubscriptionsUpdates() {
        viewModelScope.launch {
            // Any emitted value, whatever its content, triggers a full reload from the first page.
            currentUserRepository.observeLocalEvents().collect(
                object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        loadMaterialPage(true)
                    }
                }
            )
        }
    }

    /**
     * Only the Articles and Recipes filters narrow the request to their contentTypes; null means
     * no narrowing.
     */
    private fun resolveMaterialTypes(): List<String>? = when (_state.state.materialTypeFilter) {
        MaterialTypeFilterRadioButton.AllFilter,
        MaterialTypeFilterRadioButton.NewsFilter,
        MaterialTypeFilterRadioButton.ProductsFilter -> {
            null
        }
        MaterialTypeFilterRadioButton.ArticlesFilter -> {
            MaterialTypeFilterRadioButton.ArticlesFilter.contentTypes
        }
        MaterialTypeFilterRadioButton.RecipesFilter -> {
            MaterialTypeFilterRadioButton.RecipesFilter.contentTypes
        }
    }

    private companion object {
        private fun reduceErrorState(it: Throwable, state: SubscriptionsFeedState): SubscriptionsFeedState {
            // A 404 resets pageState to an empty page with no error; any other HttpException or
            // other throwable is stored through mapError. Every branch lowers loading.
            return when (it) {
                is HttpException -> {
                    // A 404 is shown as an empty feed instead of an error
                    if (it.code() == 404) {
                        state.copy(
                            loading = false,
                            pageState = PageState()
                        )
                    } else {
                        state.copy(loading = false, error = it.mapError())
                    }
                }
                else -> {
                    state.copy(loading = false, error = it.mapError())
                }
            }
        }
    }
}
