/*
 * Draws a 16 dp circular button in the theme's button background, with a centered 12 dp arrow icon
 * tinted in the theme's icon color, and calls onClick when it is tapped.
 */
package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.AppIcons
import ui2.AppTheme

/**
 * The interaction source is remembered so the same instance survives recomposition. Because
 * indication is null, taps give no visual feedback, and the image has a null content description,
 * so it carries no accessibility label.
 */
@Composable
fun showClickableButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Round button without ripple indication, icon centered inside.
    Box(
        modifier = modifier
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
            )
            .clip(CircleShape)
            .background(AppTheme.colors.buttonBackground)
            .size(16.dp),
    ) {
        // The ColorFilter tint recolors the arrow asset to buttonIcon, whatever colors the
        // drawable itself holds.
        Image(
            painter = painterResource(AppIcons.ArrowNext),
            modifier = Modifier
                .align(Alignment.Center)
                .size(12.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.buttonIcon),
        )
    }
}
