package app.nav

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Sums the pan of pointer events until it exceeds [threshold].
 * Multi-touch events cross the threshold at once.
 */
private class DragThresholdTracker(private val threshold: Float) {
    private var totalOffset = Offset.Zero
    private var thresholdCrossed = false

    /**
     * @return true once the threshold has been crossed
     */
    fun updateThreshold(event: PointerEvent): Boolean {
        // Once crossed, it stays crossed for the life of this tracker.
        if (thresholdCrossed) return true
        if (event.changes.size > 1) {
            // Multi-touch should jump out fast.
            thresholdCrossed = true
            return true
        }
        // Pans are summed as vectors, so moving back and forth cancels out before the distance
        // check.
        totalOffset += event.calculatePan()
        thresholdCrossed = totalOffset.getDistance() > threshold
        return thresholdCrossed
    }
}
