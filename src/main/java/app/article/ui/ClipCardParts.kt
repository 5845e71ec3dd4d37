package app.article.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.IngredientsButtonConfig
import app.clip.Clip
import palette.ColorPalette

/** The favourite state the card shows (switched at once on tap, before the server confirms). */
internal val Clip.isAddedByUserIntent: Boolean
    get() = addedByUserIntent

/** Whether the remote config shows the clip card's ingredients action. */
internal val IngredientsButtonConfig.isEnabled: Boolean
    get() = isActive

/**
 * A 36dp square icon button with 12dp corners; small draws the icon at 16dp, otherwise at 24dp
 * (as ClipsActionButton).
 */
@Composable
internal fun ClipIconButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color,
    small: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(36.dp)
            .background(containerColor, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(if (small) 16.dp else 24.dp),
            colorFilter = ColorFilter.tint(contentColor),
        )
    }
}

/**
 * The clip's progress line (as ClipsLayout's ClipsScreen): the full track at 0.2 alpha, the
 * buffered part at 0.3 and the played part at full alpha, each later bar over the earlier ones;
 * only the played part moves with a 200 ms animation.
 */
@Composable
internal fun ClipProgressBar(state: ProgressBarState, modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        ProgressLine(maxWidth, 1f, 0.2f, animated = false)
        ProgressLine(maxWidth, state.bufferedFraction, 0.3f, animated = false)
        ProgressLine(maxWidth, state.progressFraction, 1f, animated = true)
    }
}

@Composable
private fun ProgressLine(width: Dp, fraction: Float, alpha: Float, animated: Boolean) {
    // A NaN fraction (unknown duration) draws nothing; the unplayed part is left as end padding.
    if (fraction.isNaN()) return
    val target = width - width * fraction
    val endPadding = if (animated) animateDpAsState(target, tween(200, 0, LinearEasing), label = "clipProgress").value else target
    // A fraction above 1 gives a negative padding: no bar.
    if (endPadding < 0.dp) return
    Box(
        modifier = Modifier
            .padding(end = endPadding)
            .fillMaxWidth()
            .height(2.dp)
            .background(ColorPalette.contentOnImage.copy(alpha = alpha), RoundedCornerShape(4.dp)),
    )
}
