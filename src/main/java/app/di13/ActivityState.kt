/*
 * Holds the immutable MVI state of the activity, where every flag starts false, the theme follows
 * the system and the root route is the main graph's name.
 */
package app.di13

import app.navigation2.NavGraph
import app.theme.ThemeApp
import app.ui4.MviState

public data class ActivityState(
    public val showInAppSoftUpdateDialog: Boolean = false,
    public val showLogsAnalytics: Boolean = false,
    public val selectedThemeApp: ThemeApp = ThemeApp.SYSTEM,
    public val isLoading: Boolean = false,
    public val canShowSnackbar: Boolean = false,
    public val shouldShowVpnSnackbar: Boolean = false,
    public val isForceUpdateTriggered: Boolean = false,
    public val rootRoute: String = NavGraph.MainGraph.name,
    public val showEndlessFeedOnboarding: Boolean = false,
) : MviState
