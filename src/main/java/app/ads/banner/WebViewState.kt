package app.ads.banner

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * State of one in-app web page (the app's copy of Accompanist's WebView state): the request to
 * load, its loading progress, the errors of the current page, and the page's title and icon as the
 * clients report them.
 */
class WebViewState(request: LoadRequest) {
    /** What the WebView shows; WebNavigationClient replaces it when the page navigates. */
    var request: LoadRequest by mutableStateOf(request)

    /** URL of the current request. */
    val currentUrl: String?
        get() = request.urlOrThrow()

    var loadState: LoadState by mutableStateOf(LoadState.Idle)

    val isLoading: Boolean
        get() = loadState !is LoadState.Finished

    var title: String? by mutableStateOf(null)

    var icon: Bitmap? by mutableStateOf(null)

    /** Errors of the current page, cleared when a new page starts. */
    val errors: SnapshotStateList<LoadError> = mutableStateListOf()
}

/** One error the WebView reported for [request]. */
class LoadError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)

/** Back/forward availability of the WebView, as WebNavigationClient reports it after each page. */
class WebNavigator {
    var canGoBack: Boolean by mutableStateOf(false)

    var canGoForward: Boolean by mutableStateOf(false)
}

/** The same request pointed at [url]. */
fun requestFor(request: LoadRequest, url: String): LoadRequest =
    when (request) {
        is LoadRequest.UrlRequest -> request.copyWith(url = url)
    }

/** A WebViewState for [url], kept while the url stays the same. */
@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
): WebViewState = remember(url, additionalHttpHeaders) {
    WebViewState(LoadRequest.UrlRequest(url, additionalHttpHeaders))
}

@Composable
fun rememberWebNavigator(): WebNavigator = remember { WebNavigator() }

/**
 * An android WebView showing [state]'s request: [client] and [chromeClient] report progress,
 * title, icon, errors and navigation back into [state] and [navigator]; [onCreated] configures the
 * new WebView before anything loads. While the page can go back, system back goes back in the
 * WebView.
 */
@Composable
fun WebViewCompose(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebNavigator = rememberWebNavigator(),
    onCreated: (WebView) -> Unit = {},
    client: WebNavigationClient = remember { WebNavigationClient() },
    chromeClient: WebChromeState = remember { WebChromeState() },
) {
    var webView by remember { mutableStateOf<WebView?>(null) }

    BackHandler(captureBackPresses && navigator.canGoBack) {
        webView?.goBack()
    }

    client.state = state
    client.navigator = navigator
    chromeClient.state = state

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                onCreated(this)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                webChromeClient = chromeClient
                webViewClient = client
            }.also { webView = it }
        },
        modifier = modifier,
        update = { view ->
            // Loads only when the request differs from what the WebView shows, so a page's own
            // navigation (synced into state.request by the client) is not loaded twice.
            when (val request = state.request) {
                is LoadRequest.UrlRequest -> if (view.url != request.url) {
                    view.loadUrl(request.url, request.additionalHttpHeaders)
                }
            }
        },
        onRelease = { it.destroy() },
    )
}
