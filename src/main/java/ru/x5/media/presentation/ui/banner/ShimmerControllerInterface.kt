package ru.x5.media.presentation.ui.banner

/**
 * Shows or hides the loading shimmer of a banner while its media loads.
 */
internal interface ShimmerController {
    fun show()

    fun hide()
}
