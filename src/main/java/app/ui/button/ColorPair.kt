/*
 * Pairs two Long colors: LoadingButton fills with endColor and draws content in startColor.
 */
package app.ui.button

class ColorPair(
    val startColor: Long,
    val endColor: Long
)
