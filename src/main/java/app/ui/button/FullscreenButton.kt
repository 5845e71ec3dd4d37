/*
 * Shows a tappable fullscreen icon; the caller's modifier places it over the image.
 */
package app.ui.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.x5.food.R
import ui2.AppTheme

/**
 * The fullscreen icon drawn over an image block; onClick opens the image viewer.
 */
@Composable
fun FullscreenButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // A size set earlier in the caller's modifier constrains this one, so the caller's size wins
    // over 32dp.
    IconButton(onClick = onClick, modifier = modifier.size(32.dp)) {
        // The icon is tinted with the theme's onPrimary colour and has no description.
        Icon(
            painter = painterResource(R.drawable.ovp_ic_fullscreen_24),
            contentDescription = null,
            tint = AppTheme.colors.onPrimary,
        )
    }
}
