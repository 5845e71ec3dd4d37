/*
 * Shows an authorization screen: a Scaffold whose top bar has a back action and whose content
 * switches between an error view, a loader and a WebView that loads authUrl plus the device id
 * part. The WebView exposes a JavaScript bridge; when the page passes a URL through it and the
 * WebView's current page has the same scheme, host and port as authUrl, the URL is stored and
 * given to callViaCellular. callViaCellular requests a cellular network with internet capability
 * and suspends for at most 15 seconds until its network callback reports completion. The callback
 * is unregistered at most once, whether it completes, times out or is cancelled. A non-empty
 * access token in the state triggers isClose.
 */
package app.food3

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.auth.AuthorizationState
import app.components.actionStateContent
import app.food2.AppBar
import loader.LoaderBody as LoadingScreen
import app.navigation2.NavDispatcher
import ui2.AppTheme
import testing.withTestTag as screenTag
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun authorizationScreen(
    state: AuthorizationState,
    clearError: () -> Unit,
    authUrl: String,
    onBackClicked: () -> Unit,
    onAuthResult: (WebResourceRequest) -> Unit,
    isClose: () -> Unit,

    ) {

    val backgroundColor = AppTheme.colors.background

    Scaffold(
        modifier = Modifier.screenTag("AuthScreenContainer"),
        topBar = {
            authTopBar(onBackClicked)
        },
        backgroundColor = backgroundColor,
        content = { padding ->
            authContent(state, clearError, authUrl, onAuthResult, isClose, padding)
        }
    )

}

@Composable
private fun authTopBar(onBackClicked: () -> Unit) {

    // SrcIn paints the back icon in iconTint and keeps only the icon's own shape and alpha.
    val colorFilterParams = BlendModeColorFilter(AppTheme.colors.iconTint, BlendMode.SrcIn)

    AppBar(title = "Авторизация", onBack = onBackClicked , backIconColorFilter = colorFilterParams, actions = {})
}


@Composable
private fun authContent(
    state: AuthorizationState,
    clearError: () -> Unit,
    authUrl: String,
    onAuthResult: (WebResourceRequest) -> Unit,
    isClose: () -> Unit,
    padding: PaddingValues,
) {
    // Branch order matters: a state with both an error and loading set shows the error view, and
    // the WebView appears only when neither is set.
    when {
        // clearError is wired as the reload action, so leaving the error view depends on the
        // caller clearing state.error.
        state.error != null -> state.error.actionStateContent(allClick = false, onMain = NavDispatcher::navigateToMain, onReload = clearError)
        state.loading -> LoadingScreen()
        else -> {
            WebPageScreen(onAuthResult = onAuthResult, authUrl = authUrl+state.partDeviceId)
        }
    }
    // This runs once when the token becomes non-empty, not on every recomposition.
    if( state.accessToken.length>0){
        // The Unit key starts the effect when this branch enters composition; if the token becomes
        // empty and later non-empty again, the effect starts again.
        LaunchedEffect(Unit) { isClose() }
    }

}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPageScreen(onAuthResult: (WebResourceRequest) -> Unit, authUrl: String) {

    // Coroutines launched from the bridge are cancelled when this composable leaves composition,
    // and that cancellation unregisters any pending cellular request.
    val coroutineScope = rememberCoroutineScope()
    // Both holders are written only from the bridge callback: the URL before the cellular call,
    // the status text from its onResult.
    var urlToLoad = remember { mutableStateOf("") }
    var requestSentText = remember { mutableStateOf("Ожидание вызова openHheUri") }

    Box(modifier = Modifier.fillMaxSize()) {
        val context = LocalContext.current

        // Remembered without keys, the WebView is built once, so a later authUrl neither reloads
        // the page nor changes the origin check captured below.
        val view= androidx.compose.runtime.remember {
            android.webkit.WebView(context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
                // JavaScript must be enabled for the page to reach the bridge.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true


                // The page hands over a URL that has to be requested over the cellular network
                addJsBridge(this){
                    coroutineScope.launch {
                        if (!isSameOrigin(this@apply.url, authUrl)) return@launch
                        urlToLoad.setUrlState(it)
                        callViaCellular(
                            url = it,
                            context = context,
                            onResult = { resultText ->
                                requestSentText.setUrlText(resultText)
                            }
                        )
                    }
                }

                this.webViewClient = object : android.webkit.WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: android.webkit.WebView,
                        request: android.webkit.WebResourceRequest
                    ): Boolean {
                        // Returning false lets the WebView load the URL itself, so onAuthResult
                        // only observes navigations started by the page.
                        onAuthResult(request)
                        return false
                    }
                }
                // The first load starts as soon as the view is built, before AndroidView attaches
                // it.
                loadUrl(authUrl)
            }
        }

        // The factory returns the remembered instance, so recomposition keeps the same WebView and
        // its page.
        AndroidView(
            factory = { ctx -> view })

        DisposableEffect(view) {
            // Destroy runs when the Box content leaves composition; the view cannot be reused
            // after it.
            onDispose { view.destroy() }
        }
    }

}

/**
 * A null page URL, or a base URL without a host, never matches.
 */
private fun isSameOrigin(pageUrl: String?, baseUrl: String): Boolean {
    if (pageUrl == null) return false
    val page = android.net.Uri.parse(pageUrl)
    val base = android.net.Uri.parse(baseUrl)
    return base.host != null &&
        page.scheme.equals(base.scheme, ignoreCase = true) &&
        page.host.equals(base.host, ignoreCase = true) &&
        page.port == base.port
}

/**
 * Writing value notifies any composable reading this state.
 */
private fun MutableState<String>.setUrlState(url: String) {

    this.value = url
}

private fun MutableState<String>.setUrlText(url: String) {
    this.value = url
}

@Suppress("MissingPermission")
suspend fun callViaCellular(
    url: String,
    context: Context,
    onResult: (String) -> Unit,
) {

    val connectivityManager =
        context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

    // Only a cellular, unrestricted network with internet capability satisfies this request.
    val networkRequest = android.net.NetworkRequest.Builder()
        .addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
        .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        .build()

    // Shared by the completion and cancellation paths, which can both run, so the callback is
    // unregistered at most once.
    val isReleased = java.util.concurrent.atomic.AtomicBoolean(false)
    try {
        // Waits until the cellular network callback has done its work, at most 15 seconds
        withTimeout(15000L) {
            // The isActive guard keeps a completion arriving after the timeout from resuming an
            // already cancelled continuation.
            suspendCancellableCoroutine<Unit> { continuation ->
                val d = NetworkAvailableCallback(
                    url = url,
                    onComplete = { callback ->
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                        releaseCallback(isReleased, connectivityManager, callback)
                    },
                    setStatus = onResult
                )

                connectivityManager.requestNetwork(
                    networkRequest,
                    d,
                )
                // Fires on the 15 second timeout and on cancellation of the calling scope.
                continuation.invokeOnCancellation {
                    releaseCallback(isReleased, connectivityManager, d)
                }
            }
        }
    } catch (e: TimeoutCancellationException) {
        // No cellular network in time: give up silently
    }
}

private fun releaseCallback(
    isReleased: java.util.concurrent.atomic.AtomicBoolean,
    connectivityManager: android.net.ConnectivityManager,
    callback: android.net.ConnectivityManager.NetworkCallback
) {
    // Only the first caller flips the flag and unregisters; later callers do nothing.
    if (isReleased.compareAndSet(false, true)) {
        // runCatching swallows any exception from unregistering, so release never throws into the
        // callback or cancellation handler.
        kotlin.runCatching {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}

/**
 * The bridge is added to the view argument; the call site passes the same WebView as receiver and
 * argument.
 */
private fun android.webkit.WebView.addJsBridge(
    view: android.webkit.WebView,
    onResult: (String) -> Unit
) {
    // The page reaches the bridge through the JavaScript name "x5idBridge"; renaming it breaks the
    // page's calls.
    view.addJavascriptInterface(WebMessageBridge(onResult), "x5idBridge")

}
