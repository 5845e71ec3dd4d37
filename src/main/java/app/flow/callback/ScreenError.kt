/*
 * Models three kinds of screen error: a post-auth action with its analytics location, a wrapped
 * AppError, or a single blocking error.
 */
package app.flow.callback

import app.error.AppError
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation

sealed interface ScreenError {
    class ActionError(
        val action: PostAuthAction,
        val analyticsLocation: AnalyticsLocation,
    ) : ScreenError

    data class Exception(
        val type: AppError,
    ) : ScreenError

    data object BlockingError : ScreenError
}
