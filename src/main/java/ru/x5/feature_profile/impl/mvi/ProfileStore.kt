/*
 * Holds the profile screen state and turns actions into new states. Load and Logout start
 * coroutines that call the interactor and dispatch the result back as Data. Failures in those
 * coroutines become Error actions through the shared exception handler. A badge flow collected
 * from construction onward feeds ShowHideBadge actions, and errors reach the UI once each through
 * the effects channel. Service initialization is delegated to the dependencies' crash analytics
 * manager.
 */
package ru.x5.feature_profile.impl.mvi

import androidx.lifecycle.viewModelScope
import app.analytics2.ServiceInitializer
import app.error.mapError
import app.profile.impl.ProfileDependencies
import app.profile.impl.ProfileInteractorImpl
import app.profile.impl.ProfileState
import app.settings2.SingleEventChannel
import app.ui4.MviViewModel
import app.ui4.StateListener
import badges.BadgeType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.ImmutableSet

class ProfileStore(
    initialState: ProfileState,
    val profileDependencies: ProfileDependencies,
    profileStateLogger: StateListener<ProfileState>,
) : MviViewModel<ProfileState, ProfileAction>(
    initialState = initialState,
    stateListener = profileStateLogger,
), ServiceInitializer by profileDependencies.platformCrashAnalyticsManager {
    /**
     * Built once from the dependencies; loadProfile and logout both delegate to it, each taking
     * the state to start from.
     */
    private val dataSource = ProfileInteractorImpl(
        tokenManager = profileDependencies.tokenManager,
        sharedPreferences = profileDependencies.sharedPreferences,
        authApi = profileDependencies.authApi,
        devToolsRepository = profileDependencies.devToolsRepository,
        commentsRepository = profileDependencies.commentsRepository,
        favoritesRepository = profileDependencies.favoritesRepository,
        ratingRepository = profileDependencies.ratingRepository,
        authStore = profileDependencies.authStore,
        currentUserRepository = profileDependencies.currentUserRepository,
        tooltipManager = profileDependencies.tooltipManager,
        updateAllMaterialsFollowingUseCase = profileDependencies.updateAllMaterialsFollowingUseCase
    )

    /**
     * Shared by the Load and Logout coroutines, so any exception they throw is mapped and
     * dispatched as an Error action.
     */
    private val exceptionHandler = ExceptionHandler()
    /**
     * Carries one-off events to the UI; only the Error branch sends to it.
     */
    val effects = SingleEventChannel<ProfileEvent>()

    /**
     * Badge sets are collected for the lifetime of the view model scope, each dispatched as it
     * comes.
     */
    init {
        viewModelScope.launch {
            profileDependencies.badgesDataSource.observeBadges().collect(BadgeCollector())
        }
    }

    override fun reduce(state: ProfileState, action: ProfileAction): ProfileState {
        when (action) {
            is ProfileAction.Load -> {
                // Reduction stays synchronous: this branch falls through to return the unchanged
                // state, and the loaded profile arrives later as a Data action.
                viewModelScope.launch(exceptionHandler) {
                    // showBadgeNew is read from the store's state when loading finishes, not from
                    // the state passed in, so badge sets that arrived during the load are kept.
                    val profileState = loadProfile(state = state)
                        .copy(showBadgeNew = this@ProfileStore.state.value.showBadgeNew, isSuccess = true)

                    dispatch(ProfileAction.Data(state = profileState))
                }
            }

            is ProfileAction.Data -> {
                log("x5id", action.state.x5id.toString())
                return action.state
            }

            is ProfileAction.Error -> {
                // Both paths clear loading; the error event is sent only when the auth store
                // reports enabled, so otherwise the failure is not surfaced as an event.
                return if (profileDependencies.authStore.isEnabled()) {
                    viewModelScope.launch { effects.send(ProfileEvent.Error(action.error)) }
                    state.copy(loading = false)
                } else {
                    state.copy(loading = false)
                }
            }

            is ProfileAction.Logout -> {
                viewModelScope.launch(exceptionHandler) {
                    val profileState = logout(state = state)
                    dispatch(ProfileAction.Data(state = profileState))
                }
            }

            is ProfileAction.ShowHideBadge -> return this@ProfileStore.state.value.copy(showBadgeNew = action.badges)

            is ProfileAction.OnTooltipDismissed -> return state.copy(shouldShowTooltip = false)
        }
        return state
    }

    suspend fun loadProfile(state: ProfileState): ProfileState = dataSource.loadProfile(state)

    suspend fun logout(state: ProfileState): ProfileState = dataSource.logout(state)

    private inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Invoked for a failed Load or Logout coroutine; the badge collection launched in init
            // does not use this handler.
            dispatch(ProfileAction.Error(error = exception.mapError()))
        }
    }

    private inner class BadgeCollector : FlowCollector<ImmutableSet<BadgeType>> {
        override suspend fun emit(value: ImmutableSet<BadgeType>) = dispatchBadges(value)

        suspend fun dispatchBadges(value: ImmutableSet<BadgeType>) = dispatch(ProfileAction.ShowHideBadge(badges = value))
    }
}
