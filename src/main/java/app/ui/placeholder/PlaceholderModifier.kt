/*
 * Compose modifier that draws an animated placeholder over a composable and crossfades between it
 * and the real content as visible changes. placeholder fills in a background color and shape from
 * the Material theme where none is given. crossfadePlaceholder remembers the refs, paint and
 * states, drives two opposite alphas from one transition plus an endlessly repeating highlight
 * progress, and installs a CrossfadeDrawModifier that reads them all when it draws.
 */
package app.ui.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.updateTransition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws a placeholder shape over the content, crossfading between the placeholder and the content.
 * An unspecified [backgroundColor] or a null [shape] fall back to theme-derived values.
 */
fun Modifier.placeholder(
    visible: Boolean,
    backgroundColor: Color,
    shape: Shape?,
    brush: PlaceholderHighlight,
    contentFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    overlayFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>
): Modifier = composed {
    // Color.Unspecified is the signal to use the theme-derived color.
    val modColor = if (backgroundColor != Color.Unspecified) {
        backgroundColor
    } else {
        // Content color at 10% alpha over the surface color
        val surface = MaterialTheme.colorScheme.surface
        contentColorFor(surface).copy(alpha = 0.1f).compositeOver(surface)
    }

    val modShape = shape ?: MaterialTheme.shapes.small

    Modifier.crossfadePlaceholder(
        visible = visible,
        color = modColor,
        shape = modShape,
        brush = brush,
        contentFactory = contentFactory,
        overlayFactory = overlayFactory
    )
}

private fun Modifier.crossfadePlaceholder(
    visible: Boolean,
    color: Color,
    shape: Shape,
    brush: PlaceholderHighlight,
    contentFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    overlayFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>
): Modifier = composed {
    // These refs hold null until the first draw stores values, and they persist across
    // recompositions so the draw callback can compare frames.
    val sizeRef = remember { Ref<Size>() }
    val dirRef = remember { Ref<LayoutDirection>() }
    val cachedRef = remember { Ref<Outline>() }
    val spinnerAlpha = remember { mutableFloatStateOf(0f) }

    // The state starts at visible and its target follows visible on every composition.
    val resultState = remember { MutableTransitionState(visible) }
    // On the first composition the state already equals visible, so nothing animates; later
    // changes of visible start the crossfade.
    resultState.targetState = visible

    val xTransition = updateTransition(resultState, label = "placeholder_crossfade")

    // AF1 moves to 1 while visible is true and is passed as contentAlpha, which controls the
    // placeholder. AF2 moves the other way and controls the content, so for visible true the
    // placeholder is fully drawn and the content skipped.
    val AF1 = xTransition.animateFloat(transitionSpec = contentFactory) { visible ->
        if (visible) 1.0f else 0.0f
    }

    val AF2 = xTransition.animateFloat(transitionSpec = overlayFactory) { visible ->
        if (visible) 0.0f else 1.0f
    }

    // The progress runs from 0 to 1 and repeats according to brush.animationSpec; the draw
    // callback passes it to drawPlaceholder.
    val spinnerInfinite = rememberInfiniteTransition().animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = brush.animationSpec
    )

    // Reading the animated value during composition subscribes to it, so this copy is refreshed on
    // every animation frame.
    spinnerAlpha.value = spinnerInfinite.value

    // A single Paint is reused across frames; the draw callback sets its alpha before each layer.
    val tween = remember { Paint() }

    // A new draw modifier is built only when color, shape or brush changes. The alpha states and
    // refs are remembered objects, so a retained callback still sees their current values, and the
    // remembered modifier is what this block returns.
    remember(color, shape, brush) {
        drawWithContent(
            CrossfadeDrawModifier(
                painter = tween,
                cachedPainter = cachedRef,
                shape = shape,
                color = color,
                contentScale = brush,
                layoutDirectionState = dirRef,
                intSizeState = sizeRef,
                placeholderAlpha = AF2,
                contentAlpha = AF1,
                scaleState = spinnerAlpha
            )
        )
    }
}
