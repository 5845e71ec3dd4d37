/*
 * Renders the authorization web view and interprets the requests it reports. AuthScreen hands
 * state, URL and three callbacks to the shared screen. redirectHandler compares each request with
 * the success URI and turns a code or an error into onLoad or onLoadFailure. The two dismiss
 * helpers navigate back, and one of them is guarded by a visibility flag so it navigates back at
 * most once.
 */
package auth.ui

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.auth.AuthorizationState
import app.error.AppError
import app.food3.authorizationScreen as AuthorizationScreen
import app.navigation2.NavDispatcher
import devtools.DevToolsRepository
import org.koin.compose.koinInject

// ──────────────────────────────────────────────────
// Core — builds the web view and handles its callbacks.
// ──────────────────────────────────────────────────

@Composable
fun AuthScreen(
    state: AuthorizationState,
    onClearError: () -> Unit,
    onLoad: (String) -> Unit,
    onLoadFailure: (AppError) -> Unit = {},
    authUrl: String,
) {
    // Starts true and is only ever cleared by dismissIfVisible.
    val visible = remember { mutableStateOf(true) }
    koinInject<DevToolsRepository>()

    // Wrapping the callbacks in remember keeps their identity across recompositions; the redirect
    // lambda is rebuilt only when onLoad or onLoadFailure change.
    AuthorizationScreen(
        state,
        onClearError,
        authUrl,
        remember { { dismissAuth() } },
        remember(onLoad, onLoadFailure) {
            { webResourceRequest: WebResourceRequest ->
                redirectHandler(onLoad, onLoadFailure, webResourceRequest)
            }
        },
        remember { { dismissIfVisible(visible) } },
    )
}

// ──────────────────────────────────────────────────
// Free-function helpers.
// ──────────────────────────────────────────────────

private fun redirectHandler(
    onLoad: (String) -> Unit,
    onLoadFailure: (AppError) -> Unit,
    request: WebResourceRequest,
) {
    val uri = request.url
    val currentHost = uri.host
    val currentPath = uri.path.orEmpty()

    val successUri = getSuccessUri()
    val expectedHost = successUri.host
    val expectedPath = successUri.path ?: ""

    var code: String? = null
    try {
        code = uri.getQueryParameter("code")
    } catch (e: UnsupportedOperationException) {
        // Thrown for non-hierarchical URIs.
    }
    var error: String? = null
    try {
        error = uri.getQueryParameter("error")
    } catch (e: UnsupportedOperationException) {
    }

    // Host must equal the success host and the path must start with the success path,
    // case-sensitively. For example, /callback matches /callback/done but not /Callback, and an
    // empty success path matches every path on that host.
    val matched = currentHost != null &&
        currentHost == expectedHost &&
        currentPath.startsWith(expectedPath, false)

    // An error parameter on the success URI is reported as AuthFailure.
    if (error != null && matched) {
        onLoadFailure(AppError.AuthFailure.InvalidCredentials)
        return
    }

    // Requests to other hosts or paths are ignored, even when they carry an error parameter.
    if (!matched) return

    // Reaching here means error is null; a matched request without code is still reported as
    // InvalidCredentials.
    if (code != null) {
        // flush writes the web view's current cookies to persistent storage before onLoad runs.
        CookieManager.getInstance().flush()
        onLoad(code)
    } else {
        onLoadFailure(AppError.AuthFailure.InvalidCredentials)
    }
}

private fun isVisible(visible: MutableState<Boolean>): Boolean = visible.value

/**
 * Clearing the flag before navigating makes repeated calls do nothing, so only one back navigation
 * happens per remembered flag.
 */
private fun dismissIfVisible(visible: MutableState<Boolean>) {
    if (isVisible(visible)) {
        setVisible(visible, false)
        NavDispatcher.navigateBack()
    }
}

private fun setVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

private fun dismissAuth() {
    NavDispatcher.navigateBack()
}
