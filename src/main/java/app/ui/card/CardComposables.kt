/*
 * Draws a clickable card in the style of a floating action button: a themed Surface whose
 * elevation follows its own press state, wrapping a square box with a centred icon. SelectableCard
 * creates one interaction source and gives it to both the elevation spec and the Surface. It then
 * hands the requested size to buildHeader, which builds the inner content.
 */
package app.ui.card

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import icons.AppIcons
import app.ui.colors.AppColors
import theme.ModernColors

object CardComposables {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SelectableCard(
        modifier: Modifier,
        shape: CornerBasedShape = androidx.compose.foundation.shape.CircleShape,
        size: Dp = 56.dp,
        elevation: FloatingActionButtonElevation? = FloatingActionButtonDefaults.elevation(),
        onClick: () -> Unit = {},
    ) {
        // Remembered so the same instance survives recomposition. The elevation spec and the
        // Surface must share this one object; with separate sources, pressing the card would never
        // change its elevation.
        val interactionSource = remember { MutableInteractionSource() }
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            color = ModernColors.current().fabBackground,
            contentColor = contentColorFor(ModernColors.current().fabBackground),
            // Without an elevation spec the card stays flat.
            elevation = elevation?.elevation(interactionSource)?.value ?: 0.dp,
            interactionSource = interactionSource,
        ) {
            buildHeader(size)
        }
    }

    @Composable
    private fun buildHeader(size: Dp) {
        // Unless the caller's modifier constrains the Surface, this square box sets the card's
        // size. With the default 56 dp and the 24 dp icon, 16 dp is left on each side of the icon.
        Box(
            modifier = Modifier.size(width = size, height = size),
            contentAlignment = Alignment.Center,
        ) {
            // The icon passes its own tint, so the content colour set on the Surface does not
            // colour it.
            Icon(
                painter = androidx.compose.ui.res.painterResource(AppIcons.floatingButtonIcon()),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.onAccent,
            )
        }
    }
}
