package animation

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

/** What an animation left: the offset it did not apply and the state it ended in. */
class AnimationResult(
    val remainingOffset: Float,
    val endState: AnimationState<Float, AnimationVector1D>,
)
