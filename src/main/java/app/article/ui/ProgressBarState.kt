package app.article.ui

/**
 * A clip's playback progress in milliseconds. The fractions are NaN while the duration is unknown
 * (0), and then no bar is drawn.
 */
data class ProgressBarState(
    val position: Long = 0L,
    val duration: Long = 0L,
    val bufferedPosition: Long = 0L,
) {
    val progressFraction: Float
        get() = position.toFloat() / duration.toFloat()

    val bufferedFraction: Float
        get() = bufferedPosition.toFloat() / duration.toFloat()
}
