/*
 * Navigation destination that decodes a URL-safe Base64 argument as UTF-8 text to get the image
 * URL. It logs a zoom action in image context once on first composition, then renders that URL in
 * the zoomable content view.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics2.FeedEvent3
import app.navigation2.ArgName
import androidx.navigation.NavBackStackEntry
import java.util.Base64
import app.nav.ZoomableImageScreenContentView as ZoomableImageContentView
import org.koin.compose.koinInject

object ZoomableImageDialogKt {
    val content: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        // The image URL is passed Base64-encoded in the navigation arguments
        val imageUrl = String(
            Base64.getUrlDecoder().decode(bsEntry.arguments?.getString(ArgName.IMAGE_URL.key) ?: ""),
            Charsets.UTF_8
        )
        val analytics: FeedEvent3 = koinInject()
        LaunchedEffect(Unit) {
            logImageAction(
                bsEntry,
                analytics,
                FeedEvent3.ImageClickActionContent.ZOOM,
                FeedEvent3.ImageClickActionContext.IMAGE
            )
        }
        ZoomableImageContentView(imageUrl)
    }
}
