package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.image.NetworkImage

@Composable
fun ZoomableImageView(
    modifier: Modifier = Modifier,
    imageUrl: String,
    placeholderId: Long,
    onImageLoaded: () -> Unit = {},
    onImageLoading: () -> Unit = {},
    onZoomChanged: (Boolean) -> Unit = {},
    onImageError: () -> Unit = {},
    errorId: Int = 0,
) {
    val zoomState = rememberZoomState()
    // Reports whether the image is currently zoomed whenever the scale changes
    LaunchedEffect(zoomState.scale) {
        // Only a scale of exactly 1f counts as unzoomed, so any other scale, above or below 1,
        // reports true.
        onZoomChanged(zoomState.scale != 1f)
    }
    // The zoom state is given the content size only after a successful load.
    NetworkImage(
        modifier = modifier.zoomable(zoomState),
        url = imageUrl,
        contentScale = v2.g_2.b,
        placeholderId = placeholderId,
        onSuccess = { state ->
            onImageLoaded()
            zoomState.setContentSize(state.a.h())
        },
        onLoading = { onImageLoading() },
        onError = { onImageError() },
        errorId = errorId,
    )
}
