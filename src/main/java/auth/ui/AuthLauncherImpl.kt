/*
 * Starts sign-in. When the remote config allows it, the post-auth action is put into saved
 * navigation state. Then either the in-app authorization route opens, or a browser tab opens with
 * a fresh code verifier, which is saved with the time, location and screen. If the browser launch
 * fails, the in-app route opens instead, and a browser launch within two seconds of the last saved
 * one does nothing.
 */
package auth.ui

import app.screens.AnalyticsLocation
import app.screens.Screen
import android.content.Context
import android.util.Log
import app.authsettings.AuthSettingsStorage
import app.authsettings.AuthType
import app.config.ConfigRepository
import devtools.DevToolsRepository
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import java.util.Calendar

class AuthLauncherImpl(
    private val authVerifierStorage: AuthDataStorage,
    private val authSettingsStorage: AuthSettingsStorage,
    private val devToolsRepository: DevToolsRepository,
    private val configRepository: ConfigRepository,
) : AuthStartingManager {
    override fun launch(
        context: Context,
        action: PostAuthAction?,
        location: AnalyticsLocation?,
        screen: Screen?
    )  {
        // A disabled flow goes to the work-in-progress route and stores no action.
        if (!isAuthFlowEnabled()) {
            NavDispatcher.navigateTo(Route.WorkInProgress.path)
            return
        }
        // Stored for both auth types before any navigation; a null action is stored too.
        NavDispatcher.setCurrentSavedState(
            POST_AUTH_ACTION_KEY,
            action
        )
        when (authSettingsStorage.authType) {
            AuthType.IN_BROWSER_TAB -> {
                try {
                    launchInBrowserTab(context, location, screen)
                } catch (ex: Exception) {
                    // Any exception from the browser launch, including the one rethrown there, is
                    // logged and replaced by the in-app route.
                    Log.e(AuthLauncherImpl::class.java.simpleName, "Error", ex)
                    NavDispatcher.navigateTo(Route.Authorization.path)
                }
            }

            AuthType.IN_APP -> NavDispatcher.navigateTo(Route.Authorization.path)
        }
    }

    private fun launchInBrowserTab(
        context: Context,
        location: AnalyticsLocation?,
        screen: Screen?
    ) {
        // One timestamp serves both the throttle check and the saved record. Example: a last save
        // at 10000 ms and now at 11500 ms gives 12000 < 11500, which is false, so nothing opens.
        val currentTime = Calendar.getInstance().timeInMillis
        // Ignored when the last launch was less than two seconds ago.
        if (authVerifierStorage.lastAuthTime() + 2 * 1000 < currentTime) {
            try {
                authVerifierStorage.save(
                    currentTime,
                    context.startAuth(devToolsRepository.idUrl),
                    location,
                    screen
                )
            } catch (ex: Exception) {
                Log.e(AuthLauncherImpl::class.java.simpleName, "Error", ex)
                throw ex
            }
        }
    }

    /**
     * A missing config or auth section counts as enabled.
     */
    override fun isAuthFlowEnabled(): Boolean = configRepository.config.value?.authConfig?.active ?: true

    companion object {
        private const val POST_AUTH_ACTION_KEY = "post_auth_action"
    }
}
