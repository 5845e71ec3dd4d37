package app.videocover

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.article.ContentType
import app.compose.ui.VideoHeader
import app.flow.callback.VideoCoverState
import app.materials4.ArticleMaterialType
import app.materials4.RecipeMaterialType
import app.video.videoOrientation

/**
 * The nested-scroll connection that resizes the video cover with the list (MaterialsListScreen):
 * the player spans the screen width, and the list may scroll back while it is not at its top.
 */
@Composable
fun rememberVideoCoverState(listState: LazyListState, videoUrl: String): VerticalVideoNestedScrollConnection {
    val scope = rememberCoroutineScope()
    val widthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    return remember(videoUrl, widthPx) {
        VerticalVideoNestedScrollConnection(videoUrl, widthPx, { listState.canScrollBackward }, scope)
    }
}

/**
 * The sticky video cover above the list, as tall as the connection's current height. Without a
 * video URL nothing is drawn. The URL also keys the player (VideoPlayer uses its id only as a key).
 */
@Composable
internal fun renderStickyHeader(state: VideoCoverState, breadcrumb: VerticalVideoNestedScrollConnection) {
    val src = state.videoCover ?: return
    VideoHeader(
        modifier = Modifier.height(breadcrumb.currentHeightDp),
        videoId = src,
        orientation = videoOrientation(src),
        materialType = if (state.materialType == ContentType.RECIPE) {
            RecipeMaterialType(state.materialId, true)
        } else {
            ArticleMaterialType(state.materialId, true)
        },
        src = src,
    )
}
