/*
 * Holds fixed width-to-height ratios as Float values: 4:3, 16:9, 9:16 and 1:1.
 */
package app.ratio

data class AspectRatio(
    val ratio4To3: Float = 1.33333333333f,
    val ratio16To9: Float = 1.77777777777f,
    val ratio9To16: Float = 0.5625f,
    private val ratio1To1: Float = 1f,
)
