/*
 * Draws the fallback icon for an image that failed to load, fitted inside the caller's bounds and
 * tinted with the theme's icon colour.
 */
package app.imageloader2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.AppIcons
import ui2.AppTheme

/** The image shown where a picture failed to load (as ErrorMessageKt draws it). */
@Composable
fun DefaultImagePlaceholder(modifier: Modifier = Modifier) {
    // The 36.dp padding follows the caller's modifier, so it insets the icon within whatever size
    // the caller set. Accessibility services read "Error".
    Image(
        painter = painterResource(AppIcons.imagePlaceholder),
        contentDescription = "Error",
        modifier = modifier.padding(36.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(AppTheme.colors.icon),
    )
}
