/*
 * Implements Authorizer for the article screen: errors become a Route.Advertiser navigation
 * through the shared NavDispatcher, and authorization starts through AuthStartingManager with the
 * held Activity.
 */
package app.article2

import android.app.Activity
import auth.ui.AuthStartingManager
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen

class ArticleRouterImpl(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity
) : Authorizer {

    /**
     * Code and type go straight into the route path without any checking.
     */
    override fun showError(code: Int, type: String) {
        NavDispatcher.navigateTo(Route.Advertiser.buildPath(code, type))
    }

    /**
     * A null action is passed on unchanged, and every launch is tagged Screen.ARTICLE.
     */
    override fun authorize(action: PostAuthAction?, analyticsLocation: AnalyticsLocation) {
        authStartingManager.launch(activity, action, analyticsLocation, Screen.ARTICLE)
    }
}
