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
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import loader.Loader
import ui2.AppTheme

/**
 * Lint warning is suppressed because HtmlContent turns on JavaScript for the WebView in onCreated.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    state: CheckoutState,
    onBack: () -> Unit = {}
) {
    val app = AppTheme.p<AppTheme.Dimensions.Core, AppTheme.Colors.Core>()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopAppBar(onBack = onBack) },
        containerColor = app.x(),
        content = { paddingValues -> HtmlContent(state, paddingValues) }
    )
}

@Composable
private fun TopAppBar(onBack: () -> Unit) {
    val color = AppTheme.p<AppTheme.Dimensions.Core, AppTheme.Colors.Core>()

    AppBar(
        onBack = onBack,
        colorFilter = ColorFilter.tint(color.G())
    )
}

@Composable
private fun HtmlContent(
    state: CheckoutState,
    paddingValues: PaddingValues
) {
    // While state.url is null only the Loader is shown; the WebView appears once a URL is present.
    state.url?.let { url ->
        val webViewState = rememberWebViewState(url)

        // Settings are set in onCreated so they apply to the view from its creation.
        WebView(
            state = webViewState,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            onCreated = { view ->
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                view.settings.javaScriptCanOpenWindowsAutomatically = true
            }
        )
    } ?: run {
        Loader()
    }
}
