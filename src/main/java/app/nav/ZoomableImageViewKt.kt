/*
 * Composable that loads a network image inside a zoomable container. A remembered zoom state
 * drives the zoomable modifier. Once loading succeeds, the painter's intrinsic size is handed to
 * that state as the content size. Loading and error callbacks are forwarded unchanged, errorId is
 * passed as the loader's retryHash, and zoom changes are reported as booleans.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.imageloader2.AsyncImage as NetworkImage
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ZoomableImageView(
    modifier: Modifier = Modifier,
    imageUrl: String,
    backgroundColor: Color,
    onSuccess: () -> Unit = {},
    onLoading: () -> Unit = {},
    onZoomChanged: (Boolean) -> Unit = {},
    onError: () -> Unit = {},
    errorId: Int = 0,
) {
    val zoomState = rememberZoomState()
    // Reports whether the image is currently zoomed whenever the scale changes
    LaunchedEffect(zoomState.scale) {
        // Any scale other than exactly 1f counts as zoomed, so 1.5f reports true and a return to
        // 1f reports false.
        onZoomChanged(zoomState.scale != 1f)
    }
    NetworkImage(
        modifier = modifier.zoomable(zoomState),
        url = imageUrl,
        contentScale = ContentScale.Fit,
        backgroundColor = backgroundColor,
        onSuccess = { state ->
            onSuccess()
            zoomState.setContentSize(state.painter.intrinsicSize)
        },
        onLoading = { onLoading() },
        onError = { onError() },
        retryHash = errorId,
    )
}
