package app.webview

import app.navigation2.Route
import androidx.navigation.NavGraphBuilder
import app.core3.composable

/** Registers the web view screen on its route. */
fun NavGraphBuilder.webViewScreen() {
   // The web view screen is shown whenever navigation reaches the Route.Academy path.
   composable(Route.Academy.path, content = WebViewScreen.composable)
}
