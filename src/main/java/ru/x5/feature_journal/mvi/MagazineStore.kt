/*
 * Holds and updates the state of a magazine screen in an MVI view model: it loads the magazine,
 * then keeps the materials inside every heading in step with author blocking, the signed-in user
 * and follow changes. Every state change goes through dispatch into reduce. Actions with side
 * effects launch coroutines in viewModelScope, and these later dispatch Data or Error or send
 * one-off events through effects. Follow clicks travel through subscribeRequests to the toggle use
 * case, whose results come back to handleSubscribeResult or become an error event. The init block
 * dispatches FirstLoad before it starts the four observers.
 */
package ru.x5.feature_journal.mvi

import app.social.CurrentUser
import app.analytics2.ProfileAnalytics as PublicProfileAnalytics
import app.analytics2.UgcPolicyAnalytics as UGCPolicyAnalytics
import androidx.lifecycle.viewModelScope
import app.toggle.ToggleState as AuthStore
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.repository.AuthorBlockingRepository
import app.article.ContentType
import app.article.keyFor
import app.article.prefixedKey
import app.error.mapError
import app.settings2.SingleEventChannel
import app.author.FollowingState
import app.author.UserAction
import app.author.withMaterialInfo
import app.analytics4.InteractionEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.journal.magazine2.MagazineInteractor
import app.journal.magazine2.MagazineState
import app.article.model.Material
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById
import app.article.model.withAuthorSubscription
import analytics.ClickLocation
import profile.domain.ToggleSubscriptionUseCase as ToggleSubscriptionToAuthorUseCase
import profile.domain.UserProfileRepository
import app.screens.Screen
import app.ui4.MviViewModel
import currentuser.CurrentUserRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MagazineStore(
    initialState: MagazineState,
    private val magazineInteractor: MagazineInteractor,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val ugcPolicyAnalytics: UGCPolicyAnalytics,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionToAuthorUseCase,
    private val authStore: AuthStore,
    private val publicProfileAnalytics: PublicProfileAnalytics,
) : MviViewModel<MagazineState, MagazineAction>(initialState) {

    /**
     * Only the FirstLoad coroutine is launched with this handler, so only a failed load turns into
     * an Error action and an error state.
     */
    private val exceptionHandler = StoreExceptionHandler()
    /**
     * Has no replay but keeps one extra buffer slot, so a click can emit without suspending while
     * the toggle use case is still busy with the previous request.
     */
    private val subscribeRequests = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
    /**
     * Carries one-off UI events such as errors and subscribe prompts, kept apart from the state.
     */
    val effects = SingleEventChannel<MagazineListEvent>()

    init {
        dispatch(MagazineAction.FirstLoad)
        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscribeClicks()
        observeSubscriptionsEvents()
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { authorId, doBlock ->
                val currentState = state.value
                // Each heading is copied, and its materials are updated for the blocked or
                // unblocked authorId. The whole state is then replaced through a Data action.
                val newHeading = state.value.headings.map { heading ->
                    heading.copy(
                        materials = heading.materials.updateItemsById(authorId, doBlock)
                    )
                }
                dispatch(MagazineAction.Data(currentState.copy(headings = newHeading)))
            }
        }
    }

    private fun observeCurrentUser() {
        viewModelScope.launch {
            // Every emission of the local user, including null, rewrites currentUserId in the
            // current state.
            currentUserRepository.observeLocalState().collect(CurrentUserCollector(this@MagazineStore))
        }
    }

    // Failed toggles surface as an error event; successful ones are reported to analytics.
    private fun observeSubscribeClicks() {
        // The use case consumes subscribeRequests inside viewModelScope. Of the error callback's
        // three arguments only the error is used, mapped before it is sent.
        toggleSubscriptionToAuthorUseCase.invoke(
            subscribeRequests,
            viewModelScope,
            { _, error, _ ->
                effects.send(MagazineListEvent.Exception(error.mapError()))
            },
            { state -> handleSubscribeResult(state) },
        )
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            // Logout and subscription events from the profile repository update the follow flags
            // on the loaded materials.
            userProfileRepository.currentState().collect(SubscriptionsCollector(this@MagazineStore))
        }
    }

    private fun handleSubscribeResult(state: FollowingState) {
        val authorId = state.authorId.toString()
        // When materialInfo is null, both arguments to keyFor are null.
        val materialType = keyFor(state.materialInfo?.type, state.materialInfo?.id)
        // isFollow only selects the event type. The user id, screen, material key and location are
        // the same in both branches.
        if (state.isFollow) {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = authorId,
                    screen = Screen.MAGAZINE,
                    materialFeedId = materialType,
                    location = ClickLocation.MATERIAL_CARD,
                )
            )
        } else {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId = authorId,
                    screen = Screen.MAGAZINE,
                    materialFeedId = materialType,
                    location = ClickLocation.MATERIAL_CARD,
                )
            )
        }
    }

    /**
     * Only FirstLoad, Data and Error return a changed state. UnblockAuthor and SubscribeToAuthor
     * launch work and fall through to return the state unchanged.
     */
    override fun reduce(
        state: MagazineState,
        action: MagazineAction,
    ): MagazineState {
        when (action) {
            is MagazineAction.FirstLoad -> {
                // For example, a state with loading=false comes back right away with loading=true
                // and error=null. When the load finishes, a Data action replaces it with
                // loading=false and isSuccess=true. If the load throws, StoreExceptionHandler
                // dispatches Error instead.
                viewModelScope.launch(exceptionHandler) {
                    val firstState = magazineInteractor.load(state.urlPart)
                    // Data swaps in the whole loaded state, so every field comes from the
                    // interactor's result, not from the state that was current when the load
                    // started.
                    dispatch(MagazineAction.Data(firstState.copy(loading = false, error = null, isSuccess = true)))
                }
                return state.copy(loading = true, error = null)
            }

            is MagazineAction.Data -> {
                // Data replaces the state wholesale, so every caller builds it by copying the
                // current state.
                return action.state
            }

            is MagazineAction.Error -> {
                return state.copy(loading = false, error = action.error)
            }

            is MagazineAction.UnblockAuthor -> {
                viewModelScope.launch {
                    // A failed unblock is caught here and not handed to exceptionHandler, so it
                    // shows up as a BlockingError event and the screen's error state stays
                    // untouched.
                    val result = runCatching {
                        authorBlockingRepository.unblockAuthor(action.authorId)
                    }
                    if (result.isSuccess) {
                        // This analytics event is sent only after a successful unblock. The
                        // material key is null when ContentType.fromValue does not recognise
                        // materialType.
                        ugcPolicyAnalytics.onEvent(
                            UGCPolicyAnalytics.ReportEvent.UnblockEvent(
                                UGCPolicyAnalytics.ContentType.ProfileType(action.authorId),
                                UGCPolicyAnalytics.PlugType.MATERIAL_PLUG,
                                ContentType.fromValue(action.materialType)?.prefixedKey(action.materialId),
                                Screen.MAGAZINE,
                                InteractionEvent.FACT,
                            )
                        )
                    }
                    if (result.isFailure) {
                        effects.send(MagazineListEvent.BlockingError)
                    }
                }
            }

            is MagazineAction.SubscribeToAuthor -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // When authStore is enabled, the request, carrying its material info, goes to
                    // the toggle use case. Otherwise the UI receives a ShowSubscribe event and
                    // nothing is toggled here.
                    if (authStore.isEnabled) {
                        subscribeRequests.emit(action.author.withMaterialInfo(action.materialId, action.materialType))
                    } else {
                        effects.send(
                            MagazineListEvent.ShowSubscribe(
                                author = action.author,
                                authorId = action.materialId,
                                message = action.materialType,
                                Screen.MAGAZINE
                            )
                        )
                    }
                }
            }
        }
        return state
    }

    /**
     * Called from outside the store. It only reports analytics and leaves the state alone, and
     * feedId is always null.
     */
    fun trackAuthorClick(author: Material.Author, id: Int?, type: String?) {
        publicProfileAnalytics.onEvent(
            PublicProfileAnalytics.ProfileEvent.AuthorBlockClick(
                userId = author.id.toString(),
                feedId = null,
                materialFeedId = keyFor(type, id),
                screen = Screen.MAGAZINE,
                location = ClickLocation.MATERIAL_CARD,
            )
        )
    }

    private inner class CurrentUserCollector(private val store: MagazineStore) : FlowCollector<CurrentUser?> {
        override suspend fun emit(value: CurrentUser?) {
            // Each emission reads state.value at that moment and changes only currentUserId.
            store.dispatch(MagazineAction.Data(store.state.value.copy(currentUserId = value?.id)))
        }
    }

    private inner class SubscriptionsCollector(private val store: MagazineStore) : FlowCollector<UserAction> {
        override suspend fun emit(value: UserAction) {
            when (value) {
                // After logout, the subscription flags of all materials in every heading are
                // reset.
                UserAction.Logout -> {
                    val currentState = store.state.value
                    store.dispatch(
                        MagazineAction.Data(
                            currentState.copy(
                                headings = store.state.value.headings.map {
                                    it.copy(materials = it.materials.resetSubscriptions())
                                }
                            )
                        )
                    )
                }

                is UserAction.Subscribe -> {
                    val currentState = store.state.value
                    store.dispatch(
                        MagazineAction.Data(
                            currentState.copy(
                                headings = store.state.value.headings.map {
                                    // Sets the subscription of materials by value.authorId to
                                    // value.target in every heading.
                                    it.copy(materials = it.materials.withAuthorSubscription(value.authorId, value.target))
                                }
                            )
                        )
                    )
                }
            }
        }
    }

    private inner class StoreExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            // The exception is mapped into the screen's error model, and the Error action clears
            // loading.
            dispatch(MagazineAction.Error(exception.mapError()))
        }
    }
}
