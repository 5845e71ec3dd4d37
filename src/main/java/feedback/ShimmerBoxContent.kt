/*
 * Fills its Box with either a loading placeholder or the loaded bitmap, chosen by isLoading. While
 * loading, it shows placeholderIcon when the caller gives one. Otherwise it shows a
 * shimmer-coloured background with a built-in icon in the theme's accent colour. Both placeholders
 * fill the parent and clear isLoading when clicked. That triggers recomposition into the branch
 * that draws bitmap.value with the caller's alignment, scale, alpha, filter and quality settings.
 */
package feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.ShimmerBoxContent(
    isLoading: MutableState<Boolean>,
    placeholderIcon: ImageVector?,
    theme: Theme,
    bitmap: MutableState<ImageBitmap>,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality
) {
    // Reading isLoading.value here makes the composable recompose when the flag changes.
    if (isLoading.value) {
        if (placeholderIcon != null) {
            // Keyed on the state object, so the lambda is only rebuilt when a different
            // MutableState is passed in.
            val onClick = remember(isLoading) { { isLoading.value = false } }
            Image(
                imageVector = placeholderIcon,
                contentDescription = null,
                modifier = Modifier.matchParentSize().clickable(onClick = onClick)
            )
        } else {
            val onClick = remember(isLoading) { { isLoading.value = false } }
            // matchParentSize sizes the placeholder to the Box without changing how the Box itself
            // is measured.
            val modifier = Modifier.matchParentSize()
                .clickable(onClick = onClick)
                .background(color = shimmerColor(ShimmerBase), shape = RectangleShape)
            val iconColor = theme.accentIcon
            // A 24 by 24 viewport at 24dp maps path units one-to-one onto dp; it is rebuilt on
            // each recomposition with the current accent colour.
            val icon = ImageVector.Builder(
                name = "IconRepeat",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(fill = SolidColor(Color(iconColor.argb))) {
                    moveTo(23.9998f, 9.49333f)
                    horizontalLineTo(14.9598f)
                    lineTo(18.6132f, 5.73333f)
                    curveTo(14.9732f, 2.13333f, 9.07984f, 2.0f, 5.43984f, 5.6f)
                    curveTo(1.79984f, 9.21333f, 1.79984f, 15.04f, 5.43984f, 18.6533f)
                    curveTo(9.07984f, 22.2667f, 14.9732f, 22.2667f, 18.6132f, 18.6533f)
                    curveTo(20.4265f, 16.8667f, 21.3332f, 14.7733f, 21.3332f, 12.1333f)
                    horizontalLineTo(23.9998f)
                    curveTo(23.9998f, 14.7733f, 22.8265f, 18.2f, 20.4798f, 20.52f)
                    curveTo(15.7998f, 25.16f, 8.19984f, 25.16f, 3.51984f, 20.52f)
                    curveTo(-1.14682f, 15.8933f, -1.18682f, 8.37333f, 3.49318f, 3.74667f)
                    curveTo(8.17318f, -0.88f, 15.6798f, -0.88f, 20.3598f, 3.74667f)
                    lineTo(23.9998f, 0.0f)
                    verticalLineTo(9.49333f)
                    close()
                }
            }.build()
            Image(imageVector = icon, contentDescription = null, modifier = modifier)
        }
    } else {
        // bitmap.value is read during composition, so writing a new bitmap into the state redraws
        // it.
        Image(
            bitmap = bitmap.value,
            contentDescription = contentDescription,
            modifier = Modifier.matchParentSize(),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }
}
