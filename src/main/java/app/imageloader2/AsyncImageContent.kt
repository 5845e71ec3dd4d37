package app.imageloader2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Loads [model] (an image URL) with the app's [AsyncImage], showing [loading] until the image
 * is drawn.
 */
@Composable
fun asyncImageContent(
    modifier: Modifier = Modifier,
    model: String?,
    contentScale: ContentScale = ContentScale.Crop,
    loading: @Composable () -> Unit,
) {
    AsyncImage(
        modifier = modifier,
        url = model,
        contentScale = contentScale,
        placeholder = { loading() },
    )
}
