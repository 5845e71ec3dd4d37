package video.scene

import android.util.Size
import kotlin.math.max

data class SceneParams(
    val viewportSize: Size?,
    val videoSize: Size?,
) {
    // Width-to-height ratio of the viewport
    private val fitScale = lazy {
        // A zero height gives 0 instead of dividing by zero, which the checks below treat as
        // unknown.
        if (viewportSize == null || viewportSize.height == 0) {
            0f
        } else {
            viewportSize.width.toFloat() / viewportSize.height
        }
    }

    // Width-to-height ratio of the video
    private val fillScale = lazy {
        if (videoSize == null || videoSize.height == 0) {
            0f
        } else {
            videoSize.width.toFloat() / videoSize.height
        }
    }

    /**
     * Always 1, the FIT scale.
     */
    private val baseScale = lazy { 1f }

    // Zoom needed for the video to cover the whole viewport
    private val translationX = lazy {
        val fit = fitScale.value
        val fill = fillScale.value
        // Always at least 1 once both ratios are known. With a 16:9 viewport (1.78) and 4:3 video
        // (1.33): max(1.33, 0.75) = 1.33.
        if (fit == 0f || fill == 0f) 1f else max(fit / fill, fill / fit)
    }

    // Both sizes are known and non-empty
    private val animating = lazy {
        fitScale.value > 0f && fillScale.value > 0f
    }

    fun getFitScale(): Float = fitScale.value

    fun getFillScale(): Float = fillScale.value

    fun getBaseScale(): Float = baseScale.value

    fun getTranslationX(): Float = translationX.value

    fun isAnimating(): Boolean = animating.value
}
