package motion

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo

/** The names animation/AnimateUtils.kt uses for Compose's Float animation specs. */
typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Float>
typealias DecayAnimationSpec = androidx.compose.animation.core.DecayAnimationSpec<Float>

/** AnimationState.animateDecay with the frame block taking the scope as its argument. */
suspend fun callerAnimation(
    state: AnimationState<Float, AnimationVector1D>,
    spec: DecayAnimationSpec,
    sequentialAnimation: Boolean,
    block: (AnimationScope<Float, AnimationVector1D>) -> Unit,
) = state.animateDecay(spec, sequentialAnimation) { block(this) }

/** AnimationState.animateTo with the frame block taking the scope as its argument. */
suspend fun animateTo(
    state: AnimationState<Float, AnimationVector1D>,
    targetValue: Float,
    spec: AnimationSpec,
    sequentialAnimation: Boolean,
    block: (AnimationScope<Float, AnimationVector1D>) -> Unit,
) = state.animateTo(targetValue, spec, sequentialAnimation) { block(this) }
