/*
 * Supplies the navigation content for the web view screen. On composition it gets the repository
 * from Koin and remembers web view state for the repository's academy URL. It then shows a
 * full-size web view and sets it up when the view is created.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.ads.banner.WebViewCompose
import app.ads.banner.rememberWebViewState
import devtools.DevToolsRepository
import androidx.navigation.NavBackStackEntry
import org.koin.compose.koinInject

object WebViewScreen {

   /**
    * Held as a value so that the graph registration can pass it straight in as the route's
    * content.
    */
   val composable: @Composable (NavBackStackEntry) -> Unit = { entry -> screenContent(entry) }

    /** Shows the repository's page in a full-size web view. */
    @Composable
    private fun screenContent(entry: NavBackStackEntry) {
        val devToolsRepository: DevToolsRepository = koinInject()

        val state = rememberWebViewState(devToolsRepository.academyUrl)
        WebViewCompose(state, Modifier.fillMaxSize(), onCreated = { view: WebView -> enableJavaScript(view) })
    }


    /**
     * Runs from onCreated, so each newly created view gets JavaScript, DOM storage and
     * script-opened windows enabled.
     */
    private fun enableJavaScript(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
