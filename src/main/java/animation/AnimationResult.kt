package animation

import motion.FloatProvider

/** What an animation left: the offset it did not apply and the state it ended in. */
class AnimationResult(
    val remainingOffset: Float,
    val endState: FloatProvider,
)
