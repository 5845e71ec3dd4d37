/*
 * Represents a load failure as one of three cases: blocking, carrying an app error type, or
 * needing a post-auth action.
 */
package main.ui

import app.error.AppError
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation

sealed class LoadError
{
    data object BlockingError : LoadError()
    data class TypedError(val type: AppError) : LoadError()

    class PostAuthError(val postAuthAction: PostAuthAction, val navigationTarget: AnalyticsLocation?) : LoadError()
}
