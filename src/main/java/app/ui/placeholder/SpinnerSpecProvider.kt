/*
 * Supplies infinitely repeating float animation specs with a 200 ms delay before each tween. Kind
 * 0 runs 600 ms and reverses direction on each cycle; any other kind runs 1,700 ms and restarts
 * from the start value. The companion holds one instance of each.
 */
package app.ui.placeholder

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

class SpinnerSpecProvider(private val kind: Int) : () -> AnimationSpec<Float> {

    override fun invoke(): AnimationSpec<Float> = when (kind) {
        0 -> infiniteRepeatable(
            tween(durationMillis = 600, delayMillis = 200),
            repeatMode = RepeatMode.Reverse
        )

        else -> infiniteRepeatable(
            tween(durationMillis = 1_700, delayMillis = 200),
            repeatMode = RepeatMode.Restart
        )
    }

    companion object {
        val reverseSpec = SpinnerSpecProvider(kind = 0)
        val restartSpec = SpinnerSpecProvider(kind = 1)
    }
}
