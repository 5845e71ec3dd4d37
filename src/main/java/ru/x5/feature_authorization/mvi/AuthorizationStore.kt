/*
 * Holds the authorization screen state in a StateStore and turns dispatched actions into state
 * changes. On creation it picks a device id: the signed ANDROID_ID when the config enables it,
 * otherwise the one from the initial state. It then clears loading. Load runs the token exchange
 * in viewModelScope, records analytics and replaces the state with the interactor's result. The
 * coroutine runs in the StateStore's errorScope, and that StateStore was given onError as its
 * errorHandler.
 */
package ru.x5.feature_authorization.mvi

import app.analytics2.OnboardingTracker2 as OnboardingLoginAnalytics
import app.analytics4.AnalyticsBody
import app.analytics2.AuthAnalytics
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthorizationInteractor
import app.auth.AuthorizationState
import app.auth.RequestSigner
import auth.ui.AuthDataStorage
import app.config.ConfigRepository
import app.error.mapError
import kotlinx.coroutines.launch
import app.settings2.StateStore
import app.toggle.UserIdsManager

@SuppressLint("HardwareIds")
class AuthorizationStore(
    initialState: AuthorizationState,
    context: Context,
    private val userIdsManager: UserIdsManager,
    private val analytics: AuthAnalytics,
    configRepository: ConfigRepository,
    private val authDataStorage: AuthDataStorage,
    private val onboardingLoginAnalytics: OnboardingLoginAnalytics,
    private val authorizationInteractor: AuthorizationInteractor
) : ViewModel() {
    /**
     * Any Throwable passed to errorHandler goes back through dispatch as an Error action, which
     * sets the error and clears loading.
     */
    val state: StateStore<AuthorizationState> =
        StateStore(initState = initialState, errorHandler = { onError(it) })

    init {
        viewModelScope.launch {
            // Device id comes either from the signed ANDROID_ID or from the initial state
            val deviceId = if (configRepository.config.value?.useAndroidId == true) {
                RequestSigner.sign(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            } else {
                initialState.partDeviceId
            }

            // Loading keeps its initial value until this update runs.
            state.updateState { it.copy(loading = false, partDeviceId = deviceId) }
        }
    }

    private fun onError(error: Throwable) {
        // mapError turns the raw Throwable into the AppError type that the state holds.
        dispatch(AuthorizationAction.Error(error.mapError()))
    }

    fun dispatch(action: AuthorizationAction) {
        when (action) {
            is AuthorizationAction.Load -> {
                // This snapshot is taken before loading is set to true below, so the interactor
                // gets this state, not the updated one.
                val stateUi: AuthorizationState = state.state
                viewModelScope.launch(state.errorScope) {
                    val result = authorizationInteractor.loadTokenByCode(
                        code = action.authCode,
                        codeVerifier = action.codeVerifier,
                        state = stateUi
                    )
                    // This runs only if loadTokenByCode returns without throwing, so click
                    // analytics follow a finished exchange.
                    analytics.trackClick(
                        authDataStorage.getLoginType(),
                        authDataStorage.getLoginSource(),
                        userIdsManager.getCount()
                    )
                    // A successful onboarding login is reported only when the state's loginFrom
                    // equals "loginFromOnboarding".
                    if (stateUi.loginFrom == "loginFromOnboarding") {
                        onboardingLoginAnalytics.trackOnboardingLogin(OnboardingLoginAnalytics.LoginEvent(isSuccess = true, body = AnalyticsBody(isSuccess = true)))
                    }

                    // The interactor's result replaces the whole state, so changes made while the
                    // request ran are lost. Only loading is forced off.
                    state.updateState { result.copy(loading = false) }
                }

                // Marks the request as in progress and drops any earlier error.
                state.updateState { it.copy(loading = true, error = null) }
            }

            is AuthorizationAction.Error -> {
                state.updateState { it.copy(loading = false, error = action.error) }
            }

            AuthorizationAction.ClearError -> {
                // Clearing the error also turns loading off, even if a Load is still running.
                state.updateState { it.copy(loading = false, error = null) }
            }
        }
    }
}
