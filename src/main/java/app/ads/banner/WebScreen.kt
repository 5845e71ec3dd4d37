/*
 * Composes the in-app web page screen. It takes a pending URL, appends attribution parameters to
 * web links, logs the opening, and shows the page under an app bar in a WebView driven by
 * WebNavigationClient with the injected link processor. Back navigation reads a "from" value saved
 * on the back stack, which picks where the app bar's back button leads.
 */
package app.ads.banner

import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.analytics2.AnalyticsUtils
import app.analytics2.LinkAnalytics
import app.analytics4.InstallationAuthRequest
import app.food2.AppBar
import app.navigation2.ArgName
import app.navigation2.DeepLinkHolder
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.session.FoodRuSIdRepository as SessionIdRepository
import app.settings2.AppPreferences
import ui2.AppTheme
import org.koin.compose.koinInject

object WebScreen {

    @Composable
    fun Screen(bsEntry: NavBackStackEntry) {
        ScreenContent(bsEntry)
    }

    @Composable
    private fun ScreenContent(bsEntry: NavBackStackEntry) {
        val args = bsEntry.arguments
        val title = args?.getString(ArgName.TITLE.key) ?: ""
        // rememberSaveable calls resolveRoute only on first composition and restores the result
        // after recreation, so the pending URL is taken once per screen.
        val rawUrl = rememberSaveable { resolveRoute() }
        val repository: SessionIdRepository = koinInject()
        val shareActions: AppPreferences = koinInject()
        val attribution =
            InstallationAuthRequest(
                fid = shareActions.firebaseId(),
                fsid = repository.foodrusId,
                mtid = shareActions.mobileTrackingId(),
                clientId = shareActions.clientId(),
            )
        // Only web links get the attribution parameters
        val encodedUrl =
            if (rawUrl.isNotEmpty() && (rawUrl.startsWith("http://") || rawUrl.startsWith("https://"))) {
                // The same attribution object also supplies the random value sent with the
                // analytics event below.
                AnalyticsUtils.addUtmParams(rawUrl, attribution)
            } else {
                rawUrl
            }
        val linkAnalytics: LinkAnalytics = koinInject()
        // Keyed on Unit, so the event fires once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { linkAnalytics.onEvent(LinkAnalytics.LinkEvent.UsualLinkOpening(encodedUrl, attribution.getRnd())) }
        val from = remember { mutableStateOf<String?>(null) }
        // Non-string saved values become null, which handleAction treats as a plain return to the
        // main graph.
        NavDispatcher.getBackStackSavedState("from") { value -> setStringState(from, value) }
        val state = rememberWebViewState(url = encodedUrl)
        val processor: LinkProcessor = koinInject()
        // The client instance survives recompositions, while its link processor is reassigned on
        // each one.
        val client = remember { WebNavigationClient() }.apply { deepLinkHandler = processor }
        Scaffold(
            topBar = { WebTopBar(title = title, from = from) },
            backgroundColor = AppTheme.colors.backgroundPrimary,
        ) { innerPadding ->
            WebViewContent(state = state, client = client, paddingValues = innerPadding)
        }
    }

    @Composable
    private fun WebViewContent(state: WebViewState, client: WebNavigationClient, paddingValues: PaddingValues) {
        val modifier = Modifier.testTag("WebView").padding(paddingValues).fillMaxSize()
        WebViewCompose(state = state, modifier = modifier, onCreated = { configureWebView(it) }, client = client)
    }

    @Composable
    private fun WebTopBar(title: String, from: MutableState<String?>) {
        // The lambda is remembered but reads from.value at click time, so it acts on the latest
        // saved value.
        val onBack = remember { { handleAction(handler = from) } }
        val iconColor = AppTheme.colors.iconPrimary
        AppBar(title = title, onBack = onBack, backIconColorFilter = ColorFilter.tint(iconColor))
    }

    private fun setStringState(tag: MutableState<String?>, state: Any?) {
        tag.value = state as? String
    }

    private fun resolveRoute(): String = DeepLinkHolder.takePendingUrl()

    // Back navigation depends on the screen that opened the web page
    private fun handleAction(handler: MutableState<String?>) {
        // A string matching no branch leaves navigation unchanged. promoCode marks the return with
        // from=webView before leaving, and profile goes to the main graph first, then to the
        // profile route.
        when (handler.value) {
            "profile" -> {
                NavDispatcher.navigateToMainGraph()
                NavDispatcher.navigateTo(Route.Profile.path)
            }
            "promoCode" -> {
                NavDispatcher.setSavedState("from", "webView")
                NavDispatcher.navigateToMainGraph()
            }
            null -> NavDispatcher.navigateToMainGraph()
        }
    }

    private fun configureWebView(webView: WebView) {
        webView.settings.apply {
            // JavaScript, DOM storage and windows opened by scripts are all enabled for the loaded
            // page.
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
    }
}
