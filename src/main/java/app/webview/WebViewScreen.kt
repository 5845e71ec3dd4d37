package app.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ads.banner.WebViewComponents
import devtools.DevToolsRepository
import preferences.storage.j_2
import app.ui.core.n2_2
import helpers.SharedHelpers
import androidx.compose.runtime.Composer

object WebViewScreen {

   val composable: @Composable (j_2) -> Unit = { entry -> screenContent(entry) }

    /** Shows the repository's page in a full-size web view. */
    @Composable
    private fun screenContent(entry: j_2) {
        val composer = currentComposer as Composer
        val scope = SharedHelpers.currentScope(composer, -1168520582, composer, -1633490746)
        val changed = composer.changed(null) or composer.changed(scope)
        val remembered = composer.rememberedValue()
        // The repository is resolved again only when the scope changed or nothing was remembered
        // yet; otherwise the remembered instance is reused.
        val devToolsRepository = if (changed || remembered == Composer.Empty) {
            SharedHelpers.resolveInstance(DevToolsRepository::class.java, scope, null, null, composer)
        } else {
            remembered
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()

        val state = WebViewComponents.rememberState((devToolsRepository as DevToolsRepository).url)
        WebViewComponents.content(state, n2_2.c, onCreated = { view: WebView -> enableJavaScript(view) })
    }


    private fun enableJavaScript(webView: WebView) {
        // Set from onCreated, so every web view the screen creates runs scripts and has DOM
        // storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
