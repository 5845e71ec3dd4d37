package shimmer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [androidx.compose.animation.AnimatedVisibility] that fades its content in and out
 * and applies the shimmer effect while the content is visible.
 *
 * @param modifier Modifier to be applied to this layout node
 * @param visible Flag indicating whether the content is currently visible
 * @param content The content to be shown or hidden based on [visible] value
 *
 */
@Composable
fun ShimmerAnimatedVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // Always fills the available size, whatever the caller's modifier sets.
    var animatedModifier = modifier.fillMaxSize()
    // The shimmer is attached only while visible is true. It is dropped as soon as visible turns
    // false, so the 250 ms fade-out plays without it.
    if (visible) {
        animatedModifier = animatedModifier.shimmerModifier()
    }
    AnimatedVisibility(
        visible = visible,
        modifier = animatedModifier,
        enter = fadeIn(animationSpec = keyframes { durationMillis = 250 }),
        exit = fadeOut(animationSpec = keyframes { durationMillis = 250 }),
    ) {
        content()
    }
}
