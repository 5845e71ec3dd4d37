/*
 * Decides what the activity does at launch, using the stored onboarding flag and the remote
 * config. checkOnBoarding reads preferences on the IO dispatcher and runs the callback only when
 * onboarding is unfinished. handleConfig turns the config into a new ActivityState. Only its
 * force-update branch also logs an analytics event and opens a screen.
 */
package app.di13

import app.analytics2.UpdateAnalyticsEvent as UpdateAnalytics
import app.analytics2.UpdateAnalyticsEvent.UpdateEvent
import app.analytics2.UpdateAnalyticsEvent.UpdateType
import app.config2.AppConfig
import app.info.AppVersion
import app.navigation2.Route
import app.settings2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityInteractorImpl(
    private val infoPackage: AppVersion,
    private val appConfig: AppPreferences,
    private val updateAnalytics: UpdateAnalytics,
    private val router: Navigator
) : ActivityInteractor {

    override suspend fun checkOnBoarding(
        onNotCompleted: () -> Unit
    ) = withContext(Dispatchers.IO) {
        val isOnboardingCompleted = appConfig.isOnboardingCompleted()
        if (!isOnboardingCompleted) {
            onNotCompleted()
        }
    }

    override fun handleConfig(config: AppConfig, state: ActivityState): ActivityState {

        // A missing setting or version string becomes 0, so an absent force or soft update never
        // outranks the parsed current version.
        val forceAppVersion =
            config.settings?.forceUpdate?.version?.parseVersion() ?: 0
        val softAppVersion =
            config.settings?.softUpdate?.version?.parseVersion() ?: 0

        val currentAppVersion = infoPackage.versionApp.parseVersion()
        // Branch order sets precedence: premium beats any update, and force beats soft. For
        // example, force "2.0.0" parses to 200 against current "1.9.5" at 195, so the force path
        // runs even when a soft version is also set.
        return when {
            config.premium -> {
                state.copy(rootRoute = Route.UnderConstruction.path)
            }
            forceAppVersion > currentAppVersion -> {
                showForceUpdate(state, updateAnalytics, router)
            }
            softAppVersion > currentAppVersion -> {
                state.copy(showInAppSoftUpdateDialog = true)
            }
            else -> {
                state
            }
        }
    }

    private fun showForceUpdate(
        state: ActivityState,
        updateAnalytics: UpdateAnalytics,
        router: Navigator
    ): ActivityState {
        updateAnalytics.onEvent(UpdateEvent.ShowUpdateDialog(UpdateType.FORCE))
        router.openForceUpdate()
        return state.copy(isForceUpdateTriggered = true)
    }
}
