package motion

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy

/** The names animation/AnimateUtils.kt uses for Compose's Float animation API. */
typealias FloatProvider = AnimationState<Float, AnimationVector1D>
typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Float>
typealias DecayAnimationSpec = androidx.compose.animation.core.DecayAnimationSpec<Float>
typealias CancelHandler = AnimationScope<Float, AnimationVector1D>

/** Stops the running animation (AnimationScope.cancelAnimation). */
fun CancelHandler.cancel() = cancelAnimation()

/** AnimationState.animateDecay with the frame block taking the scope as its argument. */
suspend fun callerAnimation(
    state: FloatProvider,
    spec: DecayAnimationSpec,
    sequentialAnimation: Boolean,
    block: (CancelHandler) -> Unit,
) = state.animateDecay(spec, sequentialAnimation) { block(this) }

/** AnimationState.animateTo with the frame block taking the scope as its argument. */
suspend fun animateTo(
    state: FloatProvider,
    targetValue: Float,
    spec: AnimationSpec,
    sequentialAnimation: Boolean,
    block: (CancelHandler) -> Unit,
) = state.animateTo(targetValue, spec, sequentialAnimation) { block(this) }

/** A copy of the state with the velocity left over. */
fun FloatProvider.withValues(velocityLeft: Float): FloatProvider = copy(velocity = velocityLeft)
