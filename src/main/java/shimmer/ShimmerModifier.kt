/*
 * Builds the shimmer modifier. An infinite, linear 0-to-1 animation drives the progress, and a
 * remembered effect and layer paint are handed to ShimmerNode, which measures, draws the content
 * and then masks it.
 */
package shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Paint

fun Modifier.shimmerModifier(
    durationMillis: Int = 1200,
    shimmerTheme: ShimmerTheme = ShimmerTheme.Default,
): Modifier = composed {
    var progress by remember { mutableFloatStateOf(0F) }

    // Reading the animated value during composition recomposes on every frame and builds a new
    // ShimmerNode with fresh progress. Restart jumps from 1 back to 0, so the band always sweeps
    // one way; with the default 1200 ms, the frame at 300 ms has progress 0.25.
    progress = rememberInfiniteTransition(label = "")
        .animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "",
        ).value

    // The paint is used for the offscreen layer and is reused across frames.
    val paint = remember { Paint() }
    // Remembered without keys, so a later change to shimmerTheme or its factory keeps the first
    // effect.
    val shimmerEffect = remember {
        shimmerTheme.shimmerEffectFactory.createShimmerEffect(
            alphaOfUnhighlightedArea = shimmerTheme.alphaOfUnhighlitedArea,
            alphaOfHighlightedArea = shimmerTheme.alphaOfHighlightedArea,
            direction = shimmerTheme.direction,
            dropOff = shimmerTheme.dropOff,
            intensity = shimmerTheme.intensity,
            tiltInDegrees = shimmerTheme.tiltInDegree,
        )
    }

    ShimmerNode(
        shimmer = shimmerEffect,
        alpha = progress,
        paint = paint,
    )
}
