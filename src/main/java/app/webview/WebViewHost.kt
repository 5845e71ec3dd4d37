package app.webview

import app.navigation2.Route
import androidx.navigation.NavGraphBuilder as z_2
import app.core3.composable as p

/** Registers the web view screen on its route. */
fun z_2.webViewScreen() {
   // The web view screen is shown whenever navigation reaches the Route.Academy path.
   p(Route.Academy.path, content = WebViewScreen.composable)
}
