package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.analytics2.FeedEvent3
import app.article.ContentKeys
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.screens.Screen
import results.ResultBus

/**
 * Feed id of the zoom routes: the content key of the material type and id arguments, as the
 * markup gallery builds it.
 */
private fun feedId(bsEntry: NavBackStackEntry): FeedEvent3.FeedId = FeedEvent3.FeedId(
    ContentKeys.keyFor(
        bsEntry.arguments?.getString(ArgName.MATERIAL_TYPE.key),
        bsEntry.arguments?.getInt(ArgName.MATERIAL_ID.key)
    ).orEmpty()
)

private fun screen(bsEntry: NavBackStackEntry): Screen? =
    bsEntry.arguments?.getString(ArgName.SCREEN_NAME.key)?.let { Screen.findByScreenName(it) }

/**
 * Tracks the zoom of an image or gallery from the route's analytics arguments. Nothing is sent
 * when the route carries no known screen name or event location.
 */
internal fun logImageAction(
    bsEntry: NavBackStackEntry,
    analytics: FeedEvent3,
    content: FeedEvent3.ImageClickActionContent,
    context: FeedEvent3.ImageClickActionContext,
) {
    val location = bsEntry.arguments?.getString(ArgName.EVENT_LOCATION.key)
        ?.let { FeedEvent3.EventLocation.fromValue(it) } ?: return
    val screen = screen(bsEntry) ?: return
    val authorId = FeedEvent3.AuthorId(bsEntry.arguments?.getInt(ArgName.AUTHOR_ID.key) ?: 0)
    analytics.onEvent(FeedEvent3.Event.ClickImageToZoom(location, authorId, feedId(bsEntry), screen, content, context))
}

/**
 * Tracks a swipe in the zoomed gallery (GalleryViewType.ZOOM).
 */
internal fun logGallerySwipe(
    analytics: FeedEvent3,
    bsEntry: NavBackStackEntry,
    direction: FeedEvent3.SwipeDirection,
) {
    val screen = screen(bsEntry) ?: return
    val authorId = FeedEvent3.AuthorId(bsEntry.arguments?.getInt(ArgName.AUTHOR_ID.key) ?: 0)
    analytics.onEvent(FeedEvent3.Event.SwipeGalleryImage(authorId, feedId(bsEntry), direction, FeedEvent3.GalleryViewType.ZOOM, screen))
}

/**
 * Navigation results go through ResultBus: observeResult hands every value sent under [key] to
 * [onResult] while the caller is composed.
 */
@Composable
internal fun NavDispatcher.observeResult(key: String, onResult: (Any?) -> Unit) {
    LaunchedEffect(key) {
        ResultBus.events().collect { entry ->
            if (entry.arguments.containsKey(key)) onResult(entry.arguments[key])
        }
    }
}

internal fun NavDispatcher.putResult(key: String, value: Any?) {
    ResultBus.send(key, value)
}
