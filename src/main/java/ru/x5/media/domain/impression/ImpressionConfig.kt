package ru.x5.media.domain.impression

/**
 * Visible-area thresholds of the technical and the paid impression ([ImpressionTracker]).
 */
object ImpressionConfig {
    /** Technical impression: any visible part of the block (GUESS: 1%). */
    const val techVisibleThresholdFraction: Float = 0.01f

    /** Paid impression: half of the block visible (as the analytics ImpressionConfig default). */
    const val paidVisibleThresholdFraction: Float = 0.5f
}
