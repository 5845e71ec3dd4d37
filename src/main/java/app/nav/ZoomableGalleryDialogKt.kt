/*
 * Navigation destination that renders ZoomableGallery once a Gallery arrives as a navigation
 * result, and shows nothing until then. On first composition it logs a zoom action in gallery
 * context and unlocks screen orientation. The starting page comes from the arguments, or 0 when
 * absent. Back presses and the view's dismiss callback share one handler, which restores portrait
 * and pops the back stack. Each reported page is compared with the remembered current page to log
 * swipe direction, then published back as a result.
 */
package app.nav

import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.analytics2.FeedEvent3
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import androidx.navigation.NavBackStackEntry
import app.ui.LocalComponentActivity
import gallery.Gallery
import gallery.GalleryWithPage
import app.nav.ZoomableGalleryView as ZoomableGallery
import org.koin.compose.koinInject

object ZoomableGalleryDialogKt {
    val content: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        val analytics: FeedEvent3 = koinInject()
        LaunchedEffect(Unit) {
            logImageAction(
                bsEntry,
                analytics,
                FeedEvent3.ImageClickActionContent.ZOOM,
                FeedEvent3.ImageClickActionContext.GALLERY
            )
        }
        val initialPage = bsEntry.arguments?.getInt(ArgName.GALLERY_PAGE.key) ?: 0
        var gallery by remember { mutableStateOf<Gallery?>(null) }
        // The gallery itself is delivered as a navigation result
        NavDispatcher.observeResult("gallery") { result ->
            if (result != null) {
                // A result that is not a Gallery sets gallery to null, while a null result keeps
                // the previous gallery.
                gallery = result as? Gallery
            }
        }
        val activity = LocalComponentActivity.current
        LaunchedEffect(activity) {
            // Keyed on activity, so it reruns only if the composition's activity changes.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        val onDismiss: () -> Unit = {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            NavDispatcher.popBackStack()
        }
        BackHandler(onBack = onDismiss)
        var currentPage by remember { mutableStateOf(initialPage) }
        val currentGallery = gallery
        if (currentGallery != null) {
            ZoomableGallery(
                Modifier,
                currentGallery,
                initialPage,
                { page ->
                    if (page != currentPage) {
                        // For example, moving from page 2 to 3 logs RIGHT, 3 to 2 logs LEFT, and
                        // reporting the same page again logs nothing.
                        logGallerySwipe(
                            analytics,
                            bsEntry,
                            if (page > currentPage) FeedEvent3.SwipeDirection.RIGHT else FeedEvent3.SwipeDirection.LEFT
                        )
                    }
                    currentPage = page
                    NavDispatcher.putResult("current_gallery_page", GalleryWithPage(currentGallery, page))
                },
                onDismiss
            )
        }
    }
}
