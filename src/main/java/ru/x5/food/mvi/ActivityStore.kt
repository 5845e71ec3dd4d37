/*
 * Holds the screen-level state for the main activity as a ViewModel, using a StateStore for state
 * and a SingleEventChannel for one-off effects. Every change goes through dispatch: small cases
 * copy the current state directly, while larger ones start a coroutine in a helper that later
 * dispatches again (for example CheckVpnConnection leads to Data). The init block starts
 * coroutines for the auth flag, the theme, the VPN check and the endless feed onboarding, and
 * observeConfig must be called separately before config reaches HandleConfig. Failures in launched
 * work go either to state.errorScope or, for login, to exceptionHandler.
 */
package ru.x5.food.mvi

import app.di13.ActivityInteractor
import app.di13.ActivityState
import app.di13.AppDependencies
import app.di13.parseVersion
import app.analytics2.OnboardingTracker2
import app.analytics4.AnalyticsBody
import app.analytics2.UpdateAnalyticsEvent
import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import auth.ui.toAuthError
import events.AppOpenedEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route
import messages.TokenRefreshReason
import ru.x5.media.AdSdk
import app.theme.ThemeApp
import app.core3.currentTimeSeconds
import vpnmodel.VpnInfo as VpnStatus
import app.warning.WarningAlertStorage

/**
 * WarningAlertStorage is implemented by forwarding every call to dependencies.warningAlertStorage.
 */
class ActivityStore(
    initialState: ActivityState,
    private val dependencies: AppDependencies,
    private val activityInteractor: ActivityInteractor
) : ViewModel(), WarningAlertStorage by dependencies.warningAlertStorage {

    /**
     * Errors the store reports are passed to handleError.
     */
    val state = StateStore(initialState, { e -> handleError(e) })
    val effects = SingleEventChannel<ActivityEffect>()
    /**
     * Only the login coroutine in authByCode uses this handler; on failure it shows a warning from
     * the mapped error and clears the isLoading flag that authByCode set.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        showWarning(e.toAuthError())
        dispatch(ActivityAction.DisableLoading)
    }

    init {
        viewModelScope.launch {
            // Auth counts as enabled only when tokenManager.name is neither null nor empty.
            dependencies.authStore.setEnabled(!dependencies.tokenManager.name.isNullOrEmpty())
        }
        viewModelScope.launch {
            dependencies.themeStorage.getThemeFlow().collect {
                // ThemeApp.valueOf throws for a string that matches no constant, and nothing here
                // catches it.
                dispatch(ActivityAction.SelectedTheme(ThemeApp.valueOf(it)))
            }
        }
        viewModelScope.launch {
            // This has no effect unless canShowSnackbar is already true in the initial state.
            dispatch(ActivityAction.CheckVpnConnection)
        }
        viewModelScope.launch {
            val isReturningUser = dependencies.appConfig.isReturningUser()
            // A new user has the flag set at once and so never gets the endless feed onboarding; a
            // returning user gets it once, on the first entry to the Main route.
            if (!isReturningUser) {
                dependencies.appConfig.setEndlessFeedOnboardingShown()
            }
            NavDispatcher.entryStream.collect { entry ->
                if (entry.destination.route == Route.Main.path &&
                    !dependencies.appConfig.isEndlessFeedOnboardingShown()
                ) {
                    // The flag is set before dispatching, so later entries to Main skip this
                    // branch.
                    dependencies.appConfig.setEndlessFeedOnboardingShown()
                    dispatch(ActivityAction.ShowEndlessFeedOnboarding)
                }
            }
        }
    }

    /**
     * A one-shot flow; if the Firebase call throws IllegalStateException, an empty string is
     * emitted instead.
     */
    private fun subscribeFirebaseId(context: Context): Flow<String> = flow {
        try {
            val instanceId: String = FirebaseAnalytics.getInstance(context)
                .firebaseInstanceId
            emit(instanceId)
        } catch (e: IllegalStateException) {
            emit("")
        }
    }

    /**
     * Turns the Task callbacks into a flow that stays open until the collector is cancelled. A
     * successful task emits its result, or "" when that result is null; a failure emits the fixed
     * marker string. A failed task also reaches the complete listener, but isSuccessful is false
     * there, so only one value is sent.
     */
    private fun subscribeUserId(context: Context): Flow<String> = callbackFlow {
        val instanceId = FirebaseAnalytics.getInstance(context)
            .appInstanceId

        instanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) trySend(task.result ?: "")
        }
        instanceId.addOnFailureListener {
            trySend("error_receiving_user_id")
        }
        awaitClose { }
    }

    private fun authByCode(action: ActivityAction.AuthByCode) {
        val verifier = dependencies.authDataStorage.codeVerifier()

        // Returns without showing loading if either the stored verifier or the code is missing.
        if (verifier == null || action.code == null) return

        with(dependencies) {
            viewModelScope.launch(exceptionHandler) {
                loadTokenByCode(dependencies, action.code, verifier)
                // The onboarding login event is sent only when the login happens inside the
                // onboarding graph.
                if (state.state.rootRoute == "onboarding_graph") {
                    onboardingLoginAnalytics.trackOnboardingLogin(OnboardingTracker2.LoginEvent(isSuccess = true, body = AnalyticsBody(isSuccess = true)))
                }

                analytics.trackClick(authDataStorage.getLoginType(), authDataStorage.getLoginSource(), userIdsManager.getCount())

                dispatch(ActivityAction.DisableLoading)
                // After a successful login the root graph switches to the main graph.
                dispatch(ActivityAction.SetRootGraphStartDestination(NavGraph.MainGraph.name))
            }
            // Loading is switched on here; it is cleared by the DisableLoading at the end of the
            // coroutine on success, or by exceptionHandler on failure.
            state.updateState {
                it.copy(
                    isLoading = true
                )
            }
        }

    }

    private fun checkOnBoarding() {
        viewModelScope.launch(state.errorScope) {
            // Inside the interactor's callback, an unfinished onboarding is marked as started and
            // the root graph is moved to the onboarding graph.
            activityInteractor.checkOnBoarding {
                if (!dependencies.appConfig.isOnboardingCompleted()) {
                    dependencies.appConfig.markOnboardingStarted()
                    dispatch(ActivityAction.SetRootGraphStartDestination("onboarding_graph"))
                }
            }
        }
    }

    /**
     * Returns an updated copy without storing it; the caller dispatches it as Data.
     */
    private suspend fun checkVpnConnection(): ActivityState {
        val vpnStatus = dependencies.vpnRepo.getVPNAsync()
        // A null VPN status is replaced by a default VpnStatus; its country flag means allowed.
        val isAllowed = (vpnStatus ?: VpnStatus()).country
        val current = state.state

        // Example: when country is false and canShowSnackbar is true the result is true; when
        // country is true the result is false in every case.
        return current.copy(
            shouldShowVpnSnackbar = !isAllowed && current.canShowSnackbar
        )
    }

    private suspend fun loadTokenByCode(deps: AppDependencies, code: String, verifier: String) {
        val path = deps.devToolsRepository.idUrl
        val authApi = deps.authApi

        // The endpoint path is appended straight to idUrl, so idUrl has to end with a slash to
        // give a valid URL.
        val url = "${path}auth/realms/ssox5id/protocol/openid-connect/token"

        val tokens = authApi.getTokenByCode(
            url,
            authCode = code,
            codeVerifier = verifier,
            redirectUri = "app://auth.example/success"
        )

        // Expiry times are moved 30 seconds earlier so tokens are refreshed in time
        val margin = 30L
        // Example: with now = 1000 and expiresIn = 300, the stored expiry is 1000 + 300 - 30 =
        // 1270.
        val accessTokenExpiresAt = currentTimeSeconds() + tokens.expiresIn - margin
        val refreshTokenExpiresAt = currentTimeSeconds() + tokens.refreshExpiresIn - margin

        deps.tokenManager.saveTokens(tokens.accessToken, tokens.refreshToken, accessTokenExpiresAt, refreshTokenExpiresAt)

        // Only a successful profile result updates the ids; a failure leaves them as they were and
        // does not fail the login.
        dependencies.currentUserRepository.getProfile(forceRefresh = true).onSuccess { r ->
            deps.userIdsManager.setCount(r.x5id, r.id)
            deps.analytics.setX5Id(r.x5id.toString())
        }
    }

    private fun observeFoodRuSIdState() {
        viewModelScope.launch {
            // Each emitted value only triggers an effect without data; collectLatest cancels a
            // send that is still pending when a newer value arrives.
            dependencies.foodRuSIdRepository.foodrusIdFlow.collectLatest {
                effects.send(ActivityEffect.FoodRuSIdStateChanged)
            }
        }
    }

    private fun sendAnalyticsOpened() {
        viewModelScope.launch(Dispatchers.IO) {
            val firebaseIdFlow = subscribeFirebaseId(dependencies.context)
            val userIdFlow = subscribeUserId(dependencies.context)
            // combine emits only after both flows have produced a value. Because the user id flow
            // never completes, collection lasts until viewModelScope is cancelled.
            combine(firebaseIdFlow, userIdFlow) { firebaseId, userId ->
                val isAuthorized = dependencies.authStore.isEnabled()
                val sId = dependencies.foodRuSIdRepository.foodrusId
                val x5Id = dependencies.userIdsManager.getCount()
                val firstLaunchDate = dependencies.appConfig.firebaseId()
                val appVersion = dependencies.infoPackage.versionApp
                val lastLaunchDate = dependencies.appConfig.mobileTrackingId()
                // Notifications count as enabled only if they are enabled in the system settings
                // and, on API 33 and above, POST_NOTIFICATIONS has also been granted.
                val notificationsEnabled = NotificationManagerCompat.from(dependencies.context).areNotificationsEnabled() &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        ContextCompat.checkSelfPermission(
                            dependencies.context,
                            "android.permission.POST_NOTIFICATIONS"
                        ) == PackageManager.PERMISSION_GRANTED)
                // The arguments are positional, so their order must match the AppOpenedEvent
                // constructor.
                AppOpenedEvent(
                    isAuthorized,
                    sId,
                    x5Id,
                    firebaseId,
                    firstLaunchDate,
                    userId,
                    appVersion,
                    "light",
                    notificationsEnabled,
                    lastLaunchDate
                )
            }.collect {
                dependencies.openAppAnalytics.onFeedItem(it)
            }
        }
    }

    /**
     * Shows the soft update screen until it has been shown maxShowCount times for the version in
     * the config. Example: with maxShowCount 3 and a stored count of 2, the count becomes 3 and
     * the screen opens; on the next call 3 < 3 is false, so nothing happens. With no config, the
     * version falls back to 0 and there is no limit.
     */
    private fun softUpdateAvailable() {
        val config = dependencies.configRepository.config.value
        val currentAppVersion: String? = config?.settings?.softUpdate?.version

        val requiredAppVersion = currentAppVersion?.parseVersion() ?: 0
        // Despite its name, this variable holds the number of times the screen has been shown,
        // keyed by the version number as a string.
        var lastSoftUpdateVersion = dependencies.appConfig.softUpdateShownCount(requiredAppVersion.toString())
        if (lastSoftUpdateVersion < (config?.settings?.softUpdate?.maxShowCount ?: Int.MAX_VALUE)) {
            dependencies.appConfig.setSoftUpdateShownCount(
                requiredAppVersion.toString(),
                ++lastSoftUpdateVersion
            )
            dependencies.updateAnalytics.onEvent(
                UpdateAnalyticsEvent.UpdateEvent.ShowUpdateDialog(
                    UpdateAnalyticsEvent.UpdateType.SOFT
                )
            )
            dependencies.router.openSoftUpdate()
        }
    }

    // Errors reported by the state store are ignored
    private fun handleError(e: Throwable) {
    }

    /**
     * Handles incoming user actions
     */
    @SuppressLint("InlinedApi")
    fun dispatch(action: ActivityAction) {
        when (action) {
            is ActivityAction.HandleConfig -> state.updateState {
                // The lambda's argument is ignored; the new state comes from the interactor, which
                // is given the config and the store's current state.
                activityInteractor.handleConfig(action.config, state.state)
            }
            is ActivityAction.AuthByCode -> authByCode(action)
            is ActivityAction.CheckOnBoarding -> checkOnBoarding()
            is ActivityAction.SoftUpdateAvailable -> softUpdateAvailable()
            is ActivityAction.SelectedTheme -> state.updateState {
                it.copy(
                    selectedThemeApp = action.themeApp
                )
            }

            is ActivityAction.SendAnalyticsOpened -> sendAnalyticsOpened()

            is ActivityAction.DisableLoading -> {
                state.updateState {
                    it.copy(
                        isLoading = false
                    )
                }
            }

            is ActivityAction.SetRootGraphStartDestination -> {
                state.updateState {
                    it.copy(
                        rootRoute = action.rootRoute
                    )
                }
            }

            is ActivityAction.Data -> {
                // The effect is sent only when both flags are true, but the state is replaced in
                // every case.
                if (action.state.canShowSnackbar && action.state.shouldShowVpnSnackbar) {
                    viewModelScope.launch(state.errorScope) {
                        effects.send(ActivityEffect.ShowVPNSnackbar)
                    }
                }
                state.updateState { action.state }
            }

            is ActivityAction.CheckVpnConnection -> {
                // The check runs only while snackbars are allowed; its result goes back through
                // Data, which decides whether to send the effect.
                if (state.state.canShowSnackbar) {
                    viewModelScope.launch(state.errorScope) {
                        dispatch(ActivityAction.Data(checkVpnConnection()))
                    }
                }
            }

            is ActivityAction.HideSnackbars -> {
                state.updateState { it.copy(shouldShowVpnSnackbar = false) }
            }

            is ActivityAction.AllowVpnSnackbarShow -> {
                state.updateState { it.copy(canShowSnackbar = true) }
            }

            is ActivityAction.PreventVpnSnackbarShow -> {
                state.updateState { it.copy(canShowSnackbar = false) }
            }

            is ActivityAction.SendSpecialAbilitiesAnalytics -> {
                dependencies.specialAbilitiesAnalytics.trackEnabledSpecialAbilities(
                    getEnabledAccessibilityServices(dependencies.context)
                )
            }

            is ActivityAction.OpenRecipe -> {
                dependencies.router.openRecipe(action.recipeId)
            }

            is ActivityAction.OpenWelneVio -> {
                dependencies.router.openWelneVio()
            }

            is ActivityAction.OpenFindRecipe -> {
                dependencies.router.openFindRecipe()
            }

            is ActivityAction.SendX5IdAnalytics -> {
                // The value from userIdsManager.getCount() is used as the profile id for both
                // AdSdk and analytics.
                action.run {
                    val x5Id = dependencies.userIdsManager.getCount().toString()
                    AdSdk.setUserProfileId(x5Id)
                    dependencies.analytics.setX5Id(x5Id)
                }
            }

            is ActivityAction.ShowEndlessFeedOnboarding -> {
                state.updateState { it.copy(showEndlessFeedOnboarding = true) }
            }

            is ActivityAction.DismissEndlessFeedOnboarding -> {
                state.updateState { it.copy(showEndlessFeedOnboarding = false) }
            }

            is ActivityAction.StartObserveFoodRuSIdState -> {
                observeFoodRuSIdState()
            }
        }
    }

    /**
     * Collects the class names of every enabled accessibility service, of any feedback type. When
     * the font scale is not 1.0, its value is appended as a string (for example "1.3").
     */
    private fun getEnabledAccessibilityServices(context: Context): List<String> {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val config = context.resources.configuration
        val services = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)

        return services.map {
            it.resolveInfo.serviceInfo.name
        }.toMutableList().apply {
            config.fontScale.let { fontScale ->
                if (fontScale != 1f) {
                    add(fontScale.toString())
                }
            }
        }

    }

    fun observeConfig() {
        viewModelScope.launch(state.errorScope) {
            // Null configs are skipped. The collection runs until the ViewModel is cleared, so
            // each call to observeConfig adds another collector.
            dependencies.configRepository.config.collect { config ->
                if (config != null) {
                    dispatch(ActivityAction.HandleConfig(config))
                }
            }
        }
    }

    fun onNotificationPermissionResult(granted: Boolean) {
        viewModelScope.launch {
            // Passes the permission result on, always with the USER_AUTH reason.
            dependencies.ucpManageTokenUseCase.manageToken(
                granted,
                TokenRefreshReason.USER_AUTH
            )
        }
    }

    /**
     * One-off events delivered through effects; FoodRuSIdStateChanged carries no data, so
     * observers have to read the current id themselves.
     */
    interface ActivityEffect {
        object FoodRuSIdStateChanged : ActivityEffect

        data object ShowVPNSnackbar : ActivityEffect
    }
}
