/*
 * Visibility and scale type for the scale button as one view event.
 */
package viewstate

import video.scene.ScaleType

data class ScaleButtonState(
    val isVisible: Boolean,
    val scaleType: ScaleType
) : ViewEvent {
    companion object {
        /**
         * Hidden with CROP scaling.
         */
        val DEFAULT = ScaleButtonState(scaleType = ScaleType.CROP, isVisible = false)
    }
}
