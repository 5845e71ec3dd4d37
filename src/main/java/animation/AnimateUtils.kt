/*
 * Runs a one-dimensional float animation frame by frame and passes each frame's change through a
 * Scaler to onFrame. It returns how much of initialValue was not applied, plus the final animation
 * state. animateValue caps progress at initialValue. animateAndClamp clamps each frame to
 * flingBehaviorLimit, and clamps the leftover velocity to the starting velocity. Both keep
 * lastValue as the running total applied so far. Both stop early through applyAndStopOnCancel.
 */
package animation

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.copy
import app.pixels.Scaler
import java.util.concurrent.CancellationException
import kotlin.math.abs
import motion.AnimationSpec
import motion.DecayAnimationSpec
import motion.animateTo
import motion.callerAnimation

suspend fun animateValue(
    scaler: Scaler,
    initialValue: Float,
    provider: AnimationState<Float, AnimationVector1D>,
    spec: DecayAnimationSpec,
    onFrame: (Float) -> Unit
) : AnimationResult {
    var lastValue = 0f
    callerAnimation(
        provider, spec, provider.velocity != 0f
    ) { handler ->
        // Never move past the initial value.
        val target = if (abs(initialValue) >= abs(handler.value)) handler.value else initialValue
        // Only the change since the previous frame is passed, so frame values 30 then 45 send 30
        // and then 15.
        applyAndStopOnCancel(handler, scaler, onFrame, target - lastValue)
        lastValue = target
    }
    // If initialValue is 100 and 60 was applied, remainingOffset is 40.
    return AnimationResult(
        remainingOffset = initialValue - lastValue,
        endState = provider
    )
}

suspend fun animateAndClamp(
    scaler: Scaler,
    initialValue: Float,
    flingBehaviorLimit: Float,
    provider: AnimationState<Float, AnimationVector1D>,
    animationSpec: AnimationSpec,
    onFrame: (Float) -> Unit
) : AnimationResult {
    var lastValue = 0f
    // This is read before the animation changes provider.velocity, because it later serves as the
    // clamp limit.
    val startVelocity = provider.velocity
    animateTo(
        provider, initialValue, animationSpec, provider.velocity != 0f
    ) { handler ->
        val target = clampToLimit(handler.value, flingBehaviorLimit)
        applyAndStopOnCancel(handler, scaler, onFrame, target - lastValue)
        lastValue = target
    }
    // The velocity left over may not point past the starting velocity.
    val velocityLeft = clampToLimit(provider.velocity, startVelocity)
    return AnimationResult(
        remainingOffset = initialValue - lastValue,
        endState = provider.copy(velocity = velocityLeft)
    )
}

/**
 * Sends the scaled amount to onFrame. If scaling throws CancellationException, onFrame still gets
 * 0f and the animation is cancelled. The animation is also cancelled when the scaled amount
 * differs from the requested one by more than 0.5: requesting 10 but getting 8 cancels it.
 */
fun applyAndStopOnCancel(
    handler: AnimationScope<Float, AnimationVector1D>,
    scaler: Scaler,
    onFrame: (Float) -> Unit,
    value: Float
) {
    val scaledConsumed = try {
        scaler.scale(value)
    } catch (cancellation: CancellationException) {
        handler.cancelAnimation()
        0f
    }
    onFrame(scaledConsumed)
    if (abs(value - scaledConsumed) > 0.5f) {
        handler.cancelAnimation()
    }
}

val DefaultStiffness = 400f

/**
 * The sign of limit gives the direction that is capped, and a zero limit always yields 0. For
 * example, (5, 3) gives 3, (-5, -3) gives -3, and (5, -3) stays 5.
 */
fun clampToLimit(value: Float, limit: Float): Float = when {
    limit == 0f -> 0f
    limit > 0 && value > limit -> limit
    limit < 0 && value < limit -> limit
    else -> value
}
