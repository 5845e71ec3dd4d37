/*
 * Defines the one-time events the clips screen emits: start an auth action, or show an error.
 */
package app.clips

import app.error.AppError
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation

sealed interface ClipsSingleEvent {
    class ActionEvent(
        val action: PostAuthAction,
        val analyticsLocation: AnalyticsLocation,
    ) : ClipsSingleEvent

    data class Exception(val type: AppError) : ClipsSingleEvent
}
