/*
 * Shows a remote image that fills its parent over a background colour, and loads it only after the
 * box has a measured size. That size, multiplied by scale, goes to ImageUrlFactory together with
 * the injected image proxy config to build the URL, and a Coil painter loads it. The first failure
 * on a signed URL switches state to a URL from buildCdnUrl, which recomposes and reloads; a later
 * failure shows the placeholder. Changing retryHash clears the failure, rebuilds the URL and
 * changes the request query, so the image is fetched again.
 */
package app.imageloader2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.toSize
import app.config.ConfigRepository as ImageConfigSource
import app.resize.ResizeMode
import ui2.AppTheme
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import org.koin.compose.koinInject
import signedurl.ImageUrl
import signedurl.ImageUrlFactory

@Composable
fun AsyncImage(
    modifier: Modifier = Modifier,
    url: String?,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Crop,
    scale: Int = 1,
    backgroundColor: Color = AppTheme.colors.imageBackground,
    placeholderPainter: Painter? = null,
    placeholderTint: Color? = null,
    resizeMode: ResizeMode = ResizeMode.AUTO,
    placeholder: @Composable (Modifier) -> Unit = { placeholderModifier ->
        val taggedModifier = placeholderModifier.testTag("PlaceholderImage")
        if (placeholderPainter != null) {
            // A supplied painter is drawn at its own size and tinted only when placeholderTint is
            // set; otherwise DefaultImagePlaceholder gets the same test tag.
            Image(
                painter = placeholderPainter,
                contentDescription = "Placeholder",
                modifier = taggedModifier.wrapContentSize(),
                colorFilter = placeholderTint?.let { ColorFilter.tint(it) },
            )
        } else {
            DefaultImagePlaceholder(taggedModifier)
        }
    },
    onSuccess: (AsyncImagePainter.State.Success) -> Unit = { _ -> },
    onLoading: (AsyncImagePainter.State.Loading) -> Unit = { _ -> },
    onError: (AsyncImagePainter.State.Error) -> Unit = { _ -> },
    retryHash: Int = 0,
) {
    // Starts at Size.Zero and is updated on every position change, so the loading branch stays out
    // of composition until the first measure.
    var size by remember { mutableStateOf(Size.Zero) }
    Box(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxSize()
            .onGloballyPositioned { size = it.size.toSize() }
    ) {
        // Nothing is loaded until the box has been measured, so the URL can request a fitting size.
        if (!size.isEmpty()) {
            // Keyed on retryHash, so a new retry value clears an earlier failure.
            var isFailed by remember(retryHash) { mutableStateOf(false) }
            val configSource = koinInject<ImageConfigSource>()
            // Remembered without keys, so the proxy config is read once and later config changes
            // don't reach this image while it stays composed.
            val proxyConfig = remember { configSource.config.value?.imageProxy }
            // Also unkeyed, so the first non-empty measure fixes the requested size: a 120x80 px
            // box with scale 2 requests 240x160, and later resizes don't change it.
            val width = remember { size.width.toInt() * scale }
            val height = remember { size.height.toInt() * scale }
            // Keyed on url and retryHash, so either change drops a fallback URL set in onError and
            // asks the factory again.
            var imageUrl by remember(url, retryHash) {
                mutableStateOf(ImageUrlFactory.createImageUrl(url, proxyConfig, width, height, resizeMode))
            }
            // The retry_hash parameter makes the request data differ for each retry value, so a
            // new retryHash gives Coil a new model to load.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(
                    imageUrl.url.buildUpon()
                        .appendQueryParameter("retry_hash", retryHash.toString())
                        .build()
                )
                .crossfade(200)
                .build()
            // onError is forwarded on every failure, including the signed one that triggers the
            // fallback.
            val painter = rememberAsyncImagePainter(
                model = request,
                onLoading = { state -> onLoading(state) },
                onSuccess = { state -> onSuccess(state) },
                onError = { state ->
                    // A failed proxied load falls back to the direct URL once before showing the placeholder.
                    if (imageUrl.isSignedUrl) {
                        val uri = url?.let { ImageUrlFactory.buildCdnUrl(it, width, height) }.let { Uri.parse(it) }
                        // Writing this state recomposes with a new request, and because this
                        // ImageUrl is unsigned, a second error takes the else branch.
                        imageUrl = ImageUrl(uri, false)
                    } else {
                        isFailed = true
                    }
                    onError(state)
                },
                contentScale = contentScale,
            )
            // The placeholder is composed before the Image, so the Image stays above it in the
            // Box's stacking order.
            if (isFailed) {
                placeholder(Modifier.align(Alignment.Center))
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).fillMaxSize(),
                contentScale = contentScale,
                colorFilter = colorFilter,
            )
        }
    }
}
