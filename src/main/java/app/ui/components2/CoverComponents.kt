/*
 * Draws a full-width, 124 dp tall cover image whose bottom two corners are rounded by 12 dp and
 * which is cropped to fill that box. While the image loads, a solid-color placeholder with the
 * same shape is shown, and two previews render each piece on its own.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.imageloader2.asyncImageContent
import ui2.AppTheme

/**
 * Full-width cover image with rounded bottom corners, loaded from a URL.
 */
@Composable
fun drawCoverUrlImage(coverUrl: String, modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the clip and the fixed size, so it acts inside those
    // bounds and does not replace the 124 dp height.
    val artModifier = Modifier
        .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
        .height(124.dp)
        .fillMaxWidth()
        .then(modifier)

    // The loading slot gets no caller modifier, so the placeholder always keeps the default
    // full-width shape.
    asyncImageContent(
        modifier = artModifier,
        model = coverUrl,
        contentScale = ContentScale.Crop,
        loading = { drawPlaceholderAvatar() }
    )
}

/**
 * Plain colored box with the cover's shape and size, shown while the cover loads.
 */
@Composable
fun drawPlaceholderAvatar() {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
            .height(124.dp)
            .fillMaxWidth()
            .background(AppTheme.colors.placeholder)
    )
}

@Preview
@Composable
private fun drawCoverUrlImagePreview() {
    drawCoverUrlImage(coverUrl = "")
}

@Preview
@Composable
private fun drawPlaceholderAvatarPreview() {
    drawPlaceholderAvatar()
}
