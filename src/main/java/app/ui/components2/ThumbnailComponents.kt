/*
 * Draws a circular image of a given size from an optional URL. While the image loads, a circular
 * placeholder with a centered, tinted icon stands in. Both take the same coverSize and iconSize.
 */
package app.ui.components2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import app.imageloader2.asyncImageContent
import icons.AppIcons
import ui2.AppTheme
import androidx.compose.ui.res.painterResource

/**
 * Circular image loaded from a URL, showing an icon placeholder while it loads.
 */
@Composable
fun drawCoverImage(
    modifier: Modifier = Modifier,
    cover: String?,
    coverSize: Dp,
    iconSize: Dp
) {
    // The placeholder is given the same sizes but not the caller's modifier, so that modifier
    // shapes only the loaded image.
    asyncImageContent(
        modifier = modifier
            .clip(CircleShape)
            .size(coverSize),
        model = cover,
        loading = {
            drawThumbnail(
                coverSize = coverSize,
                iconSize = iconSize
            )
        }
    )
}

/**
 * Circular placeholder with a tinted icon in its center.
 */
@Composable
fun drawThumbnail(
    modifier: Modifier = Modifier,
    coverSize: Dp,
    iconSize: Dp
) {
    // The background is applied after clipping, so the secondary color fills only the circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(coverSize)
            .background(AppTheme.colors.backgroundSecondary)
    ) {
        // A null content description marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(AppIcons.imagePlaceholder),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(AppTheme.colors.placeholder)
        )
    }
}
