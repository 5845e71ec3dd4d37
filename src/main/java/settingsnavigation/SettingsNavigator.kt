/*
 * Implements SettingsRouter by passing each request to NavDispatcher: theme and auth settings are
 * opened by their route's path, and going back pops the stack.
 */
package settingsnavigation

import app.navigation2.NavDispatcher
import app.navigation2.Route

/** Sends the settings screen's navigation through NavDispatcher. */
class SettingsNavigator : SettingsRouter {
    override fun openThemeSettings() {
        NavDispatcher.navigateTo(Route.Theme.path)
    }

    override fun openAuthSettings() {
        NavDispatcher.navigateTo(Route.AuthSettings.path)
    }

    override fun goBack() {
        NavDispatcher.popBackStack()
    }
}
