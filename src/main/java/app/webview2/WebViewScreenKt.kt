/*
 * Shows the page from a checkout state in a full-screen WebView under an app bar with a back
 * action. WebViewScreen builds a themed Scaffold and hands the padding from its content slot to
 * HtmlContent. Until state.url is set, HtmlContent shows a loader. Once it is set, HtmlContent
 * creates a WebView with scripting and DOM storage on. The view loads the URL once, when it is
 * created, and is destroyed when it leaves composition.
 */
package app.webview2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.food2.AppBar
import app.store.checkout.CheckoutState
import androidx.compose.ui.viewinterop.AndroidView
import android.webkit.WebView
import loader.LoaderBody as Loader
import ui2.AppTheme

/**
 * Lint warning is suppressed because HtmlContent turns on JavaScript for the WebView in its factory.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    state: CheckoutState,
    onBack: () -> Unit = {}
) {
    val app = AppTheme.colors

    // The Scaffold's paddingValues reach HtmlContent so the page sits below the top bar instead of
    // under it.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopAppBar(onBack = onBack) },
        containerColor = app.background,
        content = { paddingValues -> HtmlContent(state, paddingValues) }
    )
}

@Composable
private fun TopAppBar(onBack: () -> Unit) {
    val color = AppTheme.colors

    AppBar(
        onBack = onBack,
        backIconColorFilter = ColorFilter.tint(color.appBarIcon)
    )
}

@Composable
private fun HtmlContent(
    state: CheckoutState,
    paddingValues: PaddingValues
) {
    state.url?.let { url ->
        // Settings are set in the factory so they apply to the view from its creation.
        AndroidView(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            factory = { context -> WebView(context).also { view ->
                view.settings.javaScriptEnabled = true
                // Pages that use localStorage or sessionStorage need DOM storage on to work.
                view.settings.domStorageEnabled = true
                // Lets page scripts call window.open without a user gesture.
                view.settings.javaScriptCanOpenWindowsAutomatically = true
                view.loadUrl(url)
            } },
            onRelease = { it.destroy() }
        )
    } ?: run {
        Loader()
    }
}
